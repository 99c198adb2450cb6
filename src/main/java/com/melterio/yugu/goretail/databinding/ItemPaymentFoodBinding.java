/*
 * Binds the item_payment_food layout to typed fields: a guideline, a nested binding for the line
 * view, the root again as llRoot, and nine TextViews plus one ShapeTextView. Both inflate
 * overloads pass the inflated root to bind. bind looks up the IDs in a fixed order and stops at
 * the first one absent from the view tree. Only when every lookup succeeds is the private
 * constructor called, so every field of an instance is non-null.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ItemPaymentFoodBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final Guideline guideLine078;

  /**
   * A nested binding, not a raw View: bind finds the view under R.id.line and hands it to
   * ViewLineBinding.bind, so that view's own children are resolved by that binding rather than
   * here.
   */
  @NonNull
  public final ViewLineBinding line;

  /**
   * The same object as rootView. It is assigned in bind by a cast, not by a lookup.
   */
  @NonNull
  public final ShapeLinearLayout llRoot;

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
  public final TextView tvVariantDetail;

  private ItemPaymentFoodBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull Guideline guideLine078, @NonNull ViewLineBinding line,
      @NonNull ShapeLinearLayout llRoot, @NonNull TextView tvCountModel,
      @NonNull TextView tvFoodName, @NonNull TextView tvPrice,
      @NonNull TextView tvPromotionName, @NonNull TextView tvPromotionPrice,
      @NonNull ShapeTextView tvQua, @NonNull TextView tvRemark,
      @NonNull TextView tvRetailPrice, @NonNull TextView tvSideName,
      @NonNull TextView tvVariantDetail) {
    this.rootView = rootView;
    this.guideLine078 = guideLine078;
    this.line = line;
    this.llRoot = llRoot;
    this.tvCountModel = tvCountModel;
    this.tvFoodName = tvFoodName;
    this.tvPrice = tvPrice;
    this.tvPromotionName = tvPromotionName;
    this.tvPromotionPrice = tvPromotionPrice;
    this.tvQua = tvQua;
    this.tvRemark = tvRemark;
    this.tvRetailPrice = tvRetailPrice;
    this.tvSideName = tvSideName;
    this.tvVariantDetail = tvVariantDetail;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater. When it is true the root is added by hand
    // afterwards, so a null parent then fails at addView.
    View root = inflater.inflate(R.layout.item_payment_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentFoodBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the ID of the missing view.
    int id;
    // Labelled block. Any break skips the constructor and falls through to the throw below, with
    // id holding the ID of the view that was not found.
    missingId: {
      id = R.id.guideLine078;
      Guideline guideLine078 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine078 == null) {
        break missingId;
      }

      id = R.id.line;
      // The view is kept as a plain View because the next step wraps it. If it is missing, the
      // break happens before ViewLineBinding.bind is ever called.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      ViewLineBinding binding_line = ViewLineBinding.bind(line);

      // The cast happens after guideLine078 and line are found. A root that is not a
      // ShapeLinearLayout throws ClassCastException here rather than the missing-view exception.
      ShapeLinearLayout llRoot = (ShapeLinearLayout) rootView;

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

      id = R.id.tvVariantDetail;
      TextView tvVariantDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantDetail == null) {
        break missingId;
      }

      return new ItemPaymentFoodBinding((ShapeLinearLayout) rootView, guideLine078, binding_line,
          llRoot, tvCountModel, tvFoodName, tvPrice, tvPromotionName, tvPromotionPrice, tvQua,
          tvRemark, tvRetailPrice, tvSideName, tvVariantDetail);
    }
    // For example, a layout lacking only tvRemark passes the first eight lookups and breaks with
    // id equal to R.id.tvRemark. The message then names that resource, and tvRetailPrice,
    // tvSideName and tvVariantDetail are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
