/*
 * Builds typed access to the view_print_set_header layout by holding its root ConstraintLayout and
 * three required child views as final fields. Both inflate overloads create the view tree and pass
 * it to bind, which looks up each child by id and constructs the binding. bind can also be called
 * on its own for a tree that was inflated elsewhere, with the same checks.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.melterio.yugu.goretail.R;

public final class ViewPrintSetHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clItem;

  @NonNull
  public final Space spaceView;

  @NonNull
  public final TextView tvTitle;

  private ViewPrintSetHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clItem, @NonNull Space spaceView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.spaceView = spaceView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrintSetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrintSetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so parent only supplies layout params; the manual
    // addView below then requires a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.view_print_set_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrintSetHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so a break leaves id naming the first absent view;
    // with clItem and spaceView present but tvTitle absent, the thrown message ends in id/tvTitle.
    missingId: {
      id = R.id.clItem;
      ShapeConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.spaceView;
      Space spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise bind throws
      // ClassCastException instead of the missing-view error.
      return new ViewPrintSetHeaderBinding((ConstraintLayout) rootView, clItem, spaceView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
