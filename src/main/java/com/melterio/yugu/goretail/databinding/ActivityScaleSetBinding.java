/*
 * Binds activity_scale_set: an ImageView, a ShapeTextView and two TextViews under a
 * ConstraintLayout root. inflate creates the tree, and bind collects the four views by ID into a
 * fixed-field binding. It throws with the resource name of the first view it cannot find.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ActivityScaleSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ShapeTextView tvEnable;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, so every field is set to a view confirmed present.
   */
  private ActivityScaleSetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imClose,
      @NonNull ShapeTextView tvEnable, @NonNull TextView tvReset, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imClose = imClose;
    this.tvEnable = tvEnable;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScaleSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScaleSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the optional parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_scale_set, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScaleSetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run imClose, tvEnable, tvReset, tvTitle; id holds the view being tried, so a break
    // leaves it at the first one not found.
    missingId: {
      id = R.id.imClose;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.tvEnable;
      // tvEnable is typed as ShapeTextView; a plain TextView with this ID would throw
      // ClassCastException on assignment instead of breaking out.
      ShapeTextView tvEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvEnable == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // With all four found, the root is cast to ConstraintLayout and packed with them.
      return new ActivityScaleSetBinding((ConstraintLayout) rootView, imClose, tvEnable, tvReset,
          tvTitle);
    }
    // E.g. if tvReset is absent, the message ends in id/tvReset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
