/*
 * Wraps the top-up detail layout, whose ConstraintLayout root holds an image, a bottom action bar
 * and a print text view, and exposes those three views as final fields. Callers either inflate the
 * layout through one of the two inflate methods or pass an already inflated root to bind. Both
 * paths end in bind, which looks up every child and builds the instance only when all three are
 * found.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ViewTopUpDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imContent;

  @NonNull
  public final ShapeLinearLayout llBottomAction;

  @NonNull
  public final ShapeTextView tvPrint;

  private ViewTopUpDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imContent,
      @NonNull ShapeLinearLayout llBottomAction, @NonNull ShapeTextView tvPrint) {
    this.rootView = rootView;
    this.imContent = imContent;
    this.llBottomAction = llBottomAction;
    this.tvPrint = tvPrint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopUpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopUpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params suited to it, but false keeps
    // it from attaching the root. Attaching is then done by hand below, so a non-null parent is
    // needed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_top_up_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopUpDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, on a break, id names the view that was not
      // found. If imContent is absent, the exception names R.id.imContent even when the other two
      // views exist.
      id = R.id.imContent;
      ImageView imContent = ViewBindings.findChildViewById(rootView, id);
      if (imContent == null) {
        break missingId;
      }

      id = R.id.llBottomAction;
      ShapeLinearLayout llBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAction == null) {
        break missingId;
      }

      id = R.id.tvPrint;
      ShapeTextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      return new ViewTopUpDetailBinding((ConstraintLayout) rootView, imContent, llBottomAction,
          tvPrint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
