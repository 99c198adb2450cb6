/*
 * Binds the item_prepaid_order_food layout: a ConstraintLayout root, a Guideline, nine TextViews
 * and one ShapeTextView. The root is held only in the private field and returned by getRoot. Both
 * inflate overloads end in bind. bind fetches each child by ID in a fixed order, and the first
 * failed lookup jumps to a throw that names that ID. When all eleven lookups succeed, the
 * constructor stores every view, so no field of an instance is ever null.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ItemPrepaidOrderFoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper that draws nothing. It is still required, so a layout
   * without it fails bind like any other missing view.
   */
  @NonNull
  public final Guideline guideLine078;

  @NonNull
  public final TextView tvCountModel;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPromotionName;

  @NonNull
  public final TextView tvPromotionPrice;

  @NonNull
  public final ShapeTextView tvQua;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRetailPrice;

  @NonNull
  public final TextView tvSideName;

  @NonNull
  public final TextView tvVariantName;

  private ItemPrepaidOrderFoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine078, @NonNull TextView tvCountModel, @NonNull TextView tvFoodName,
      @NonNull TextView tvPrice, @NonNull TextView tvPromotionName,
      @NonNull TextView tvPromotionPrice, @NonNull ShapeTextView tvQua, @NonNull TextView tvRemark,
      @NonNull TextView tvRetailPrice, @NonNull TextView tvSideName,
      @NonNull TextView tvVariantName) {
    this.rootView = rootView;
    this.guideLine078 = guideLine078;
    this.tvCountModel = tvCountModel;
    this.tvFoodName = tvFoodName;
    this.tvPrice = tvPrice;
    this.tvPromotionName = tvPromotionName;
    this.tvPromotionPrice = tvPromotionPrice;
    this.tvQua = tvQua;
    this.tvRemark = tvRemark;
    this.tvRetailPrice = tvRetailPrice;
    this.tvSideName = tvSideName;
    this.tvVariantName = tvVariantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrepaidOrderFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrepaidOrderFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. When attachToParent is true the root is added by hand,
    // and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_prepaid_order_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrepaidOrderFoodBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the ID of the missing view.
    int id;
    // Each lookup assigns id first, so a break at any point leaves id equal to the ID that came
    // back null.
    missingId: {
      id = R.id.guideLine078;
      Guideline guideLine078 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine078 == null) {
        break missingId;
      }

      id = R.id.tvCountModel;
      TextView tvCountModel = ViewBindings.findChildViewById(rootView, id);
      if (tvCountModel == null) {
        break missingId;
      }

      id = R.id.tvFoodName;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPromotionName;
      TextView tvPromotionName = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionName == null) {
        break missingId;
      }

      id = R.id.tvPromotionPrice;
      TextView tvPromotionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionPrice == null) {
        break missingId;
      }

      id = R.id.tvQua;
      // tvQua is requested as a ShapeTextView, so the view found under this ID must be of that
      // type.
      ShapeTextView tvQua = ViewBindings.findChildViewById(rootView, id);
      if (tvQua == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvRetailPrice;
      TextView tvRetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailPrice == null) {
        break missingId;
      }

      id = R.id.tvSideName;
      TextView tvSideName = ViewBindings.findChildViewById(rootView, id);
      if (tvSideName == null) {
        break missingId;
      }

      id = R.id.tvVariantName;
      TextView tvVariantName = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantName == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException instead of the missing-view
      // exception.
      return new ItemPrepaidOrderFoodBinding((ConstraintLayout) rootView, guideLine078,
          tvCountModel, tvFoodName, tvPrice, tvPromotionName, tvPromotionPrice, tvQua, tvRemark,
          tvRetailPrice, tvSideName, tvVariantName);
    }
    // For example, if tvPromotionName is missing, the block breaks after guideLine078,
    // tvCountModel, tvFoodName and tvPrice are found. The message then carries that ID's name, and
    // the remaining six lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
