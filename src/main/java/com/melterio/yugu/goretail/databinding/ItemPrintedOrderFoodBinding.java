/*
 * Binds the item_printed_order_food layout's views to typed fields for one row that shows a food
 * line, its prices, promotion, remark, quantity and void label. The inflate overloads create the
 * tree and hand its root to bind. bind checks every required child in turn and fails on the first
 * missing one. The root LinearLayout is exposed twice, as getRoot and as llRoot. The child line is
 * wrapped in its own ViewLineBinding rather than kept as a raw view.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ItemPrintedOrderFoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The row's swipe container, found as a child of the root and held as EasySwipeMenuLayout. If
   * the view under that id is another class, the generic lookup result fails its cast at
   * assignment.
   */
  @NonNull
  public final EasySwipeMenuLayout esmlItem;

  @NonNull
  public final Guideline guideLine078;

  /**
   * This is a nested binding built by ViewLineBinding.bind from the child view with id line, not
   * the view itself. Callers reach that view's parts through this object.
   */
  @NonNull
  public final ViewLineBinding line;

  @NonNull
  public final LinearLayout llContent;

  /**
   * This is the same object as rootView; bind assigns it by casting the root, so llRoot and
   * getRoot are interchangeable.
   */
  @NonNull
  public final LinearLayout llRoot;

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

  @NonNull
  public final TextView tvVoid;

  private ItemPrintedOrderFoodBinding(@NonNull LinearLayout rootView,
      @NonNull EasySwipeMenuLayout esmlItem, @NonNull Guideline guideLine078,
      @NonNull ViewLineBinding line, @NonNull LinearLayout llContent, @NonNull LinearLayout llRoot,
      @NonNull TextView tvCountModel, @NonNull TextView tvFoodName, @NonNull TextView tvPrice,
      @NonNull TextView tvPromotionName, @NonNull TextView tvPromotionPrice,
      @NonNull ShapeTextView tvQua, @NonNull TextView tvRemark, @NonNull TextView tvRetailPrice,
      @NonNull TextView tvSideName, @NonNull TextView tvVariantName, @NonNull TextView tvVoid) {
    this.rootView = rootView;
    this.esmlItem = esmlItem;
    this.guideLine078 = guideLine078;
    this.line = line;
    this.llContent = llContent;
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
    this.tvVariantName = tvVariantName;
    this.tvVoid = tvVoid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrintedOrderFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrintedOrderFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; false defers attachment to the optional addView
    // below. If attachToParent is true with a null parent, addView throws.
    View root = inflater.inflate(R.layout.item_printed_order_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrintedOrderFoodBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one jumps to the error below.
    int id;
    // Before each lookup id is set, so when a break exits the block, id names the view that was
    // not found. The order of lookups decides which absent view is reported when several are
    // missing. For example, if both tvPrice and tvVoid are gone, only tvPrice is named.
    missingId: {
      id = R.id.esmlItem;
      EasySwipeMenuLayout esmlItem = ViewBindings.findChildViewById(rootView, id);
      if (esmlItem == null) {
        break missingId;
      }

      id = R.id.guideLine078;
      Guideline guideLine078 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine078 == null) {
        break missingId;
      }

      id = R.id.line;
      // The lookup is typed as plain View, because only the null check happens here. The typed
      // wrapping is done by ViewLineBinding.bind on the next step.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      // The nested bind runs only after the null check passes, so a missing line view is reported
      // by this method, not by the nested one.
      ViewLineBinding binding_line = ViewLineBinding.bind(line);

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The root is taken by cast, since findChildViewById looks only at descendants, so it could
      // never return the root itself. No id is set here, so this step cannot trigger the
      // missing-view path. A root of another class throws ClassCastException instead.
      LinearLayout llRoot = (LinearLayout) rootView;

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
      // The declared type ShapeTextView fixes the cast for the generic lookup. Changing the widget
      // class in the layout without changing it here breaks binding at runtime.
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

      id = R.id.tvVoid;
      TextView tvVoid = ViewBindings.findChildViewById(rootView, id);
      if (tvVoid == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. It is the same object already stored in
      // llRoot.
      return new ItemPrintedOrderFoodBinding((LinearLayout) rootView, esmlItem, guideLine078,
          binding_line, llContent, llRoot, tvCountModel, tvFoodName, tvPrice, tvPromotionName,
          tvPromotionPrice, tvQua, tvRemark, tvRetailPrice, tvSideName, tvVariantName, tvVoid);
    }
    // This is reached only through a break. The name comes from the id of the last lookup
    // attempted, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
