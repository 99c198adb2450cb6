/*
 * Binds the item_food_confirm_promotion layout, a ConstraintLayout holding an IosSwitchView toggle
 * and a promotion name text. It is used on its own through inflate, or as the promotion section
 * nested in ItemFoodConfirmContentBinding, which passes its included view to bind. bind looks up
 * the switch first and then the name, and throws naming whichever is missing first.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.IosSwitchView;

public final class ItemFoodConfirmPromotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IosSwitchView iosSwitch;

  @NonNull
  public final TextView tvPromotionName;

  private ItemFoodConfirmPromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull IosSwitchView iosSwitch, @NonNull TextView tvPromotionName) {
    this.rootView = rootView;
    this.iosSwitch = iosSwitch;
    this.tvPromotionName = tvPromotionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodConfirmPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodConfirmPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_food_confirm_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodConfirmPromotionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iosSwitch;
      // The generic lookup takes its type from the assignment, so a view with this ID that is not
      // an IosSwitchView throws ClassCastException rather than the missing-ID error.
      IosSwitchView iosSwitch = ViewBindings.findChildViewById(rootView, id);
      if (iosSwitch == null) {
        break missingId;
      }

      id = R.id.tvPromotionName;
      TextView tvPromotionName = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionName == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type would
      // be.
      return new ItemFoodConfirmPromotionBinding((ConstraintLayout) rootView, iosSwitch,
          tvPromotionName);
    }
    // This line is reachable only through a break, so id always holds the ID of the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
