/*
 * Binds the activity_tabs_manager layout to fields. clRoot is the ConstraintLayout root itself,
 * and the other five are children found by id: a FrameLayout, an ImageView, a MagicIndicator and
 * two TextView objects. inflate builds the view tree and passes its root to bind, which resolves
 * the children in order and throws on the first one missing.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityTabsManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clRoot is the same object as rootView, since bind assigns the cast root to both, so getRoot
   * and clRoot return one view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final MagicIndicator miPlan;

  @NonNull
  public final TextView tvCancelMove;

  @NonNull
  public final TextView tvTitle;

  private ActivityTabsManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flContent,
      @NonNull ImageView imClose, @NonNull MagicIndicator miPlan, @NonNull TextView tvCancelMove,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flContent = flContent;
    this.imClose = imClose;
    this.miPlan = miPlan;
    this.tvCancelMove = tvCancelMove;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabsManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabsManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the returned view. parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_tabs_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabsManagerBinding bind(@NonNull View rootView) {
    // The root view itself is the clRoot layout.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;
    // On a missing view, id holds its resource id for the error message.
    int id;
    // clRoot comes from the cast above rather than from a lookup, since findChildViewById searches
    // the children of rootView and would not match rootView itself. That cast runs before any
    // lookup, so a root that is not a ConstraintLayout fails with a ClassCastException even when
    // every child exists.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.imClose;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.miPlan;
      MagicIndicator miPlan = ViewBindings.findChildViewById(rootView, id);
      if (miPlan == null) {
        break missingId;
      }

      id = R.id.tvCancelMove;
      TextView tvCancelMove = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelMove == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here. Both casts yield the same object, which is also the
      // value stored in clRoot.
      return new ActivityTabsManagerBinding((ConstraintLayout) rootView, clRoot, flContent, imClose,
          miPlan, tvCancelMove, tvTitle);
    }
    // For example, if miPlan is absent, the message ends with the full resource name of miPlan,
    // and tvCancelMove and tvTitle are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
