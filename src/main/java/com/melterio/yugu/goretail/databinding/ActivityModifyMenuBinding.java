/*
 * Binds the three required child views of the activity_modify_menu layout, two FrameLayouts and a
 * Guideline, to typed fields under a ConstraintLayout root. inflate builds the tree and hands it
 * to bind. bind looks up each child by ID in order and throws, naming the first ID not found.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

@SuppressWarnings("rawtypes")
public final class ActivityModifyMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBasic;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final Guideline guideLine030;

  /**
   * Private: only bind constructs an instance, after all three lookups succeed.
   */
  private ActivityModifyMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBasic, @NonNull FrameLayout flContent,
      @NonNull Guideline guideLine030) {
    this.rootView = rootView;
    this.flBasic = flBasic;
    this.flContent = flContent;
    this.guideLine030 = guideLine030;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, root stays the layout's own ConstraintLayout even when a parent is
    // given. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyMenuBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that view's ID, so the exception names it. For
    // example, if flContent is missing, id stays R.id.flContent and guideLine030 is never looked
    // up.
    missingId: {
      id = R.id.flBasic;
      FrameLayout flBasic = ViewBindings.findChildViewById(rootView, id);
      if (flBasic == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // The Guideline is required like the FrameLayouts, so a layout without it makes bind throw.
      id = R.id.guideLine030;
      Guideline guideLine030 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine030 == null) {
        break missingId;
      }

      return new ActivityModifyMenuBinding((ConstraintLayout) rootView, flBasic, flContent,
          guideLine030);
    }
    // The message carries the full resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
