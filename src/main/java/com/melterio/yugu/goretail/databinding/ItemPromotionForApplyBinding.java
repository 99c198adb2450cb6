/*
 * Gives typed access to the views of the item_promotion_for_apply layout: a ConstraintLayout root
 * with a delete image, a detail row and three text views. Both inflate overloads end in bind,
 * which finds every child by id before it calls the private constructor. A built object therefore
 * never has a null field, and a missing child throws instead of yielding a partial binding.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ItemPromotionForApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imDelete;

  @NonNull
  public final LinearLayout llPromotionDetail;

  @NonNull
  public final TextView tvApplyTotalPrice;

  @NonNull
  public final TextView tvPromotionDetail;

  @NonNull
  public final TextView tvPromotionName;

  /**
   * Private so that bind is the only caller; the assignments need no null checks because bind has
   * already found every view.
   */
  private ItemPromotionForApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imDelete, @NonNull LinearLayout llPromotionDetail,
      @NonNull TextView tvApplyTotalPrice, @NonNull TextView tvPromotionDetail,
      @NonNull TextView tvPromotionName) {
    this.rootView = rootView;
    this.imDelete = imDelete;
    this.llPromotionDetail = llPromotionDetail;
    this.tvApplyTotalPrice = tvApplyTotalPrice;
    this.tvPromotionDetail = tvPromotionDetail;
    this.tvPromotionName = tvPromotionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromotionForApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromotionForApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand, so bind always gets the layout's own
    // root and not the parent. The parent still supplies layout parameters, and a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_promotion_for_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromotionForApplyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.imDelete;
      ImageView imDelete = ViewBindings.findChildViewById(rootView, id);
      if (imDelete == null) {
        break missingId;
      }

      id = R.id.llPromotionDetail;
      LinearLayout llPromotionDetail = ViewBindings.findChildViewById(rootView, id);
      if (llPromotionDetail == null) {
        break missingId;
      }

      id = R.id.tvApplyTotalPrice;
      TextView tvApplyTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvPromotionDetail;
      TextView tvPromotionDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionDetail == null) {
        break missingId;
      }

      id = R.id.tvPromotionName;
      TextView tvPromotionName = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionName == null) {
        break missingId;
      }

      // The cast comes after all five lookups, so a root of another type passes them and then
      // fails here with a ClassCastException.
      return new ItemPromotionForApplyBinding((ConstraintLayout) rootView, imDelete,
          llPromotionDetail, tvApplyTotalPrice, tvPromotionDetail, tvPromotionName);
    }
    // Example: with imDelete present and llPromotionDetail absent, id still holds
    // R.id.llPromotionDetail at the break, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
