/*
 * Gives typed access to the views of the item_food_confirm_side_v2 layout, whose root is a
 * ShapeLinearLayout. inflate creates the tree and hands its root to bind. bind looks up seven
 * child views in a fixed order, and the first id not found makes it throw. The root is cast only
 * when the binding is constructed, after every lookup has succeeded.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.melterio.yugu.goretail.R;

public final class ItemFoodConfirmSideV2Binding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * Found by id among the root's children, not taken from the root. It is therefore a different
   * view from rootView, even though both are ShapeLinearLayouts.
   */
  @NonNull
  public final ShapeLinearLayout clItem;

  @NonNull
  public final ConstraintLayout clQua;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSideName;

  private ItemFoodConfirmSideV2Binding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeLinearLayout clItem, @NonNull ConstraintLayout clQua, @NonNull ImageView ivAdd,
      @NonNull ImageView ivSub, @NonNull TextView tvNum, @NonNull TextView tvPrice,
      @NonNull TextView tvSideName) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.clQua = clQua;
    this.ivAdd = ivAdd;
    this.ivSub = ivSub;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvSideName = tvSideName;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodConfirmSideV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodConfirmSideV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is added to parent afterwards, and only
    // when asked to; attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_food_confirm_side_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodConfirmSideV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup records its id before searching. On the first null result, the break leaves id
    // set to that view, which the exception below reports.
    missingId: {
      id = R.id.clItem;
      // findChildViewById searches only the root's children, so an id set on the root view itself
      // would not be found and would end up in the missing-view exception.
      ShapeLinearLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.clQua;
      ConstraintLayout clQua = ViewBindings.findChildViewById(rootView, id);
      if (clQua == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivSub;
      ImageView ivSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSideName;
      TextView tvSideName = ViewBindings.findChildViewById(rootView, id);
      if (tvSideName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ShapeLinearLayout. The lookups above do not
      // depend on the root's concrete type.
      return new ItemFoodConfirmSideV2Binding((ShapeLinearLayout) rootView, clItem, clQua, ivAdd,
          ivSub, tvNum, tvPrice, tvSideName);
    }
    // Turns the recorded id into its package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
