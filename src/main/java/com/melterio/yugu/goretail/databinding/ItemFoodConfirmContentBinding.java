/*
 * Binds the item_food_confirm_content layout, a ConstraintLayout containing three included
 * sections that are each exposed as their own binding type: promotion, remark and side. bind finds
 * each included root by ID, checks that it is present and then passes it to that section's bind.
 * Building this holder therefore builds all three nested holders, in the order promotion, remark,
 * side. The first missing section ID ends the lookup with a NullPointerException naming it.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ItemFoodConfirmContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each nested binding owns the views of its included section; callers reach, for example, the
   * promotion switch through this field rather than through a lookup of their own.
   */
  @NonNull
  public final ItemFoodConfirmPromotionBinding viewContentPromotion;

  @NonNull
  public final ItemFoodConfirmRemarkBinding viewContentRemark;

  @NonNull
  public final ItemFoodConfirmSideBinding viewContentSide;

  private ItemFoodConfirmContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemFoodConfirmPromotionBinding viewContentPromotion,
      @NonNull ItemFoodConfirmRemarkBinding viewContentRemark,
      @NonNull ItemFoodConfirmSideBinding viewContentSide) {
    this.rootView = rootView;
    this.viewContentPromotion = viewContentPromotion;
    this.viewContentRemark = viewContentRemark;
    this.viewContentSide = viewContentSide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodConfirmContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodConfirmContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_food_confirm_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodConfirmContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.viewContentPromotion;
      // The included root is found as a plain View; the nested bind then casts it to
      // ConstraintLayout as its own root type.
      View viewContentPromotion = ViewBindings.findChildViewById(rootView, id);
      if (viewContentPromotion == null) {
        break missingId;
      }
      // The nested bind runs before the next section is searched, so a missing iosSwitch or
      // tvPromotionName inside the promotion section throws from there before remark and side are
      // checked.
      ItemFoodConfirmPromotionBinding binding_viewContentPromotion = ItemFoodConfirmPromotionBinding.bind(viewContentPromotion);

      id = R.id.viewContentRemark;
      View viewContentRemark = ViewBindings.findChildViewById(rootView, id);
      if (viewContentRemark == null) {
        break missingId;
      }
      // The remark section requires tvRemark inside itself and throws naming it if that view is
      // absent.
      ItemFoodConfirmRemarkBinding binding_viewContentRemark = ItemFoodConfirmRemarkBinding.bind(viewContentRemark);

      id = R.id.viewContentSide;
      View viewContentSide = ViewBindings.findChildViewById(rootView, id);
      if (viewContentSide == null) {
        break missingId;
      }
      // The side section checks nine children of its own, one of them a further nested line
      // binding.
      ItemFoodConfirmSideBinding binding_viewContentSide = ItemFoodConfirmSideBinding.bind(viewContentSide);

      // Reached only when all three sections and their own children have resolved.
      return new ItemFoodConfirmContentBinding((ConstraintLayout) rootView,
          binding_viewContentPromotion, binding_viewContentRemark, binding_viewContentSide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
