/*
 * Binds the item_food_confirm_promotion_v2 layout, a ConstraintLayout root whose one bound child
 * is a ComSwitchOptionItem found by the csoiItem ID. Unlike ItemFoodConfirmPromotionBinding, which
 * exposes a switch and a name text separately, this holder exposes one composite widget.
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
import com.melterio.yugu.goretail.widget.option.ComSwitchOptionItem;

public final class ItemFoodConfirmPromotionV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child reference; it is found by ID under the root, not taken from the root itself.
   */
  @NonNull
  public final ComSwitchOptionItem csoiItem;

  private ItemFoodConfirmPromotionV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ComSwitchOptionItem csoiItem) {
    this.rootView = rootView;
    this.csoiItem = csoiItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodConfirmPromotionV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodConfirmPromotionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_food_confirm_promotion_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodConfirmPromotionV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break here can only mean csoiItem is absent, so the error always
    // names that ID.
    missingId: {
      id = R.id.csoiItem;
      ComSwitchOptionItem csoiItem = ViewBindings.findChildViewById(rootView, id);
      if (csoiItem == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the child has
      // been found.
      return new ItemFoodConfirmPromotionV2Binding((ConstraintLayout) rootView, csoiItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
