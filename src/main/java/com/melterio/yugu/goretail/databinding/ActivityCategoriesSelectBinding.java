/*
 * Binds the activity_categories_select layout, whose ConstraintLayout root holds a FrameLayout,
 * two Guidelines and an ImageView. inflate passes the new root to bind. bind treats the root
 * itself as clRoot and looks up the other four children by id, throwing on the first that is
 * absent.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ActivityCategoriesSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the private rootView, taken from the root without a lookup, so getRoot and
   * clRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flContent;

  /**
   * A Guideline found by id like any other child; bind fails if either guideline is missing.
   */
  @NonNull
  public final Guideline guideline20;

  @NonNull
  public final Guideline guideline80;

  @NonNull
  public final ImageView imClose;

  private ActivityCategoriesSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flContent,
      @NonNull Guideline guideline20, @NonNull Guideline guideline80,
      @NonNull ImageView imClose) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flContent = flContent;
    this.guideline20 = guideline20;
    this.guideline80 = guideline80;
    this.imClose = imClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoriesSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached, and there is no parent to supply the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoriesSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the layout root is returned. When attachToParent is true, the root is
    // then added to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_categories_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoriesSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // No id is involved, so clRoot can never be the missing view. A root that is not a
      // ConstraintLayout fails this cast with a ClassCastException before any lookup.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The first id assigned, so any break from here on has a real id to report.
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.guideline20;
      Guideline guideline20 = ViewBindings.findChildViewById(rootView, id);
      if (guideline20 == null) {
        break missingId;
      }

      id = R.id.guideline80;
      Guideline guideline80 = ViewBindings.findChildViewById(rootView, id);
      if (guideline80 == null) {
        break missingId;
      }

      id = R.id.imClose;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      return new ActivityCategoriesSelectBinding((ConstraintLayout) rootView, clRoot, flContent,
          guideline20, guideline80, imClose);
    }
    // id names the first view found missing, checked in the order flContent, guideline20,
    // guideline80, imClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
