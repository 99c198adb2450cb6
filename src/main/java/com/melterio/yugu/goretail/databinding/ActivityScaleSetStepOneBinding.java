/*
 * Binds the activity_scale_set_step_one layout to typed fields. inflate loads the layout and
 * passes its root to bind. bind finds each required child by id and builds the binding only when
 * all four are present. Callers use the public fields for the views and getRoot for the
 * ConstraintLayout root.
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

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ActivityScaleSetStepOneBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. It comes from a cast in bind, so a root of another type fails
   * there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space centerSpace;

  @NonNull
  public final ShapeTextView tvNext;

  @NonNull
  public final ShapeTextView tvReturn;

  @NonNull
  public final TextView tvTitle;

  private ActivityScaleSetStepOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space centerSpace, @NonNull ShapeTextView tvNext, @NonNull ShapeTextView tvReturn,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.centerSpace = centerSpace;
    this.tvNext = tvNext;
    this.tvReturn = tvReturn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScaleSetStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScaleSetStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only supplies layout params. Attaching happens below, and only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.activity_scale_set_step_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScaleSetStepOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it holds the failing view's id. If tvReturn
    // and tvTitle are both missing, the message names tvReturn alone.
    missingId: {
      id = R.id.centerSpace;
      Space centerSpace = ViewBindings.findChildViewById(rootView, id);
      if (centerSpace == null) {
        break missingId;
      }

      id = R.id.tvNext;
      ShapeTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvReturn;
      ShapeTextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityScaleSetStepOneBinding((ConstraintLayout) rootView, centerSpace, tvNext,
          tvReturn, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException carrying the view's resource name, not as
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
