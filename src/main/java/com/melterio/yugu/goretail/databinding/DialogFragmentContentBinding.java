/*
 * Binds the dialog_fragment_content layout, exposing its top bar and content frame under a
 * ShapeConstraintLayout root. inflate inflates the layout, optionally adds it to a parent, and
 * passes the root to bind. bind looks up each child by id and builds the binding through the
 * private constructor. If either child is absent, it throws a NullPointerException naming that id.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.topbar.ComTopBar;

public final class DialogFragmentContentBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ComTopBar ctbHeader;

  @NonNull
  public final ShapeFrameLayout flContent;

  private DialogFragmentContentBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ComTopBar ctbHeader, @NonNull ShapeFrameLayout flContent) {
    this.rootView = rootView;
    this.ctbHeader = ctbHeader;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root rather than the
    // parent. addView then attaches it, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_fragment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentContentBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ctbHeader;
      ComTopBar ctbHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctbHeader == null) {
        break missingId;
      }

      // Lookups run in field order, so if both children are missing, ctbHeader is the id reported,
      // because the block exits at the first null.
      id = R.id.flContent;
      ShapeFrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ShapeConstraintLayout; otherwise bind throws
      // ClassCastException instead of the missing-view error.
      return new DialogFragmentContentBinding((ShapeConstraintLayout) rootView, ctbHeader,
          flContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
