/*
 * Gives typed access to the item_detail_promotion layout: a ConstraintLayout root holding a
 * Guideline, an ImageView and three TextViews. Both inflate overloads pass the new root to bind.
 * bind finds the five children in a fixed order, starting with guideLine080 and imIcon. It returns
 * a binding only when all five are present and otherwise throws with the first missing id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ItemDetailPromotionBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the view bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like the visible views, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideLine080;

  @NonNull
  public final ImageView imIcon;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvPromotionName;

  @NonNull
  public final TextView tvPromotionValue;

  /**
   * Private, so instances come only from bind after all five children were found, which keeps
   * every public field non-null.
   */
  private ItemDetailPromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine080, @NonNull ImageView imIcon, @NonNull TextView tvDetail,
      @NonNull TextView tvPromotionName, @NonNull TextView tvPromotionValue) {
    this.rootView = rootView;
    this.guideLine080 = guideLine080;
    this.imIcon = imIcon;
    this.tvDetail = tvDetail;
    this.tvPromotionName = tvPromotionName;
    this.tvPromotionValue = tvPromotionValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root comes back rather than parent; the manual addView needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_detail_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailPromotionBinding bind(@NonNull View rootView) {
    // Look up each required child in order; break out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.guideLine080;
      Guideline guideLine080 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine080 == null) {
        break missingId;
      }

      id = R.id.imIcon;
      ImageView imIcon = ViewBindings.findChildViewById(rootView, id);
      if (imIcon == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvPromotionName;
      TextView tvPromotionName = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionName == null) {
        break missingId;
      }

      id = R.id.tvPromotionValue;
      TextView tvPromotionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionValue == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemDetailPromotionBinding((ConstraintLayout) rootView, guideLine080, imIcon,
          tvDetail, tvPromotionName, tvPromotionValue);
    }
    // If both imIcon and tvDetail are absent, id stays R.id.imIcon, because the search stops there
    // and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
