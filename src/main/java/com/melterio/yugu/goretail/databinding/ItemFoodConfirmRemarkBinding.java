/*
 * Binds the item_food_confirm_remark layout, exposing its ConstraintLayout root a second time as
 * clRemarkItem next to the tvRemark text view. ItemFoodConfirmContentBinding calls bind with its
 * included remark view, so a missing tvRemark there surfaces as this method's
 * NullPointerException.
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

public final class ItemFoodConfirmRemarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object that getRoot() returns; bind takes it from the root rather than from an ID lookup.
   */
  @NonNull
  public final ConstraintLayout clRemarkItem;

  @NonNull
  public final TextView tvRemark;

  private ItemFoodConfirmRemarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRemarkItem, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.clRemarkItem = clRemarkItem;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodConfirmRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodConfirmRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_food_confirm_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodConfirmRemarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast reads no ID and happens before id is first set, so a root of the wrong type
      // throws ClassCastException here and never reaches the missing-ID path.
      ConstraintLayout clRemarkItem = (ConstraintLayout) rootView;

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // Reached only when tvRemark was found; the root is cast again for the private root field,
      // and clRemarkItem refers to the same object.
      return new ItemFoodConfirmRemarkBinding((ConstraintLayout) rootView, clRemarkItem, tvRemark);
    }
    // The only break follows the tvRemark lookup, so the name produced here is always that of
    // tvRemark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
