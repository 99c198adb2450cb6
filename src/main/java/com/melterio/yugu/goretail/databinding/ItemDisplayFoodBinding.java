/*
 * Holds direct references to the views of the item_display_food layout so callers can fill in one
 * row's texts without repeated lookups. Callers either inflate the layout with one of the inflate
 * overloads or wrap an existing view with bind. Both paths end in bind, which finds every required
 * child by ID and builds an immutable holder. If any child is absent, bind throws a
 * NullPointerException naming the first missing ID instead of returning a partial holder.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ItemDisplayFoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child lookup: bind takes this from the root itself, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout llItemBg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPeicaiName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPromotionName;

  @NonNull
  public final TextView tvPromotionPrice;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvUnitPrice;

  @NonNull
  public final TextView tvVariantName;

  @NonNull
  public final ShapeTextView tvYanjia;

  private ItemDisplayFoodBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItemBg,
      @NonNull TextView tvName, @NonNull TextView tvPeicaiName, @NonNull TextView tvPrice,
      @NonNull TextView tvPromotionName, @NonNull TextView tvPromotionPrice,
      @NonNull TextView tvQty, @NonNull TextView tvRemark, @NonNull TextView tvUnitPrice,
      @NonNull TextView tvVariantName, @NonNull ShapeTextView tvYanjia) {
    this.rootView = rootView;
    this.llItemBg = llItemBg;
    this.tvName = tvName;
    this.tvPeicaiName = tvPeicaiName;
    this.tvPrice = tvPrice;
    this.tvPromotionName = tvPromotionName;
    this.tvPromotionPrice = tvPromotionPrice;
    this.tvQty = tvQty;
    this.tvRemark = tvRemark;
    this.tvUnitPrice = tvUnitPrice;
    this.tvVariantName = tvVariantName;
    this.tvYanjia = tvYanjia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisplayFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied; use the
    // three-argument form when the row goes into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisplayFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build layout params from the
    // parent while still returning the layout's own root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_display_food, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisplayFoodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first view that was not found, and later views are never searched.
    missingId: {
      // The cast throws ClassCastException, not the missing-ID error, if the layout root is not a
      // LinearLayout.
      LinearLayout llItemBg = (LinearLayout) rootView;
      id = R.id.tv_name;
      // findChildViewById searches rootView's children and returns null when none has this ID,
      // which triggers the break below.
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_peicai_name;
      TextView tvPeicaiName = ViewBindings.findChildViewById(rootView, id);
      if (tvPeicaiName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_promotion_name;
      TextView tvPromotionName = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionName == null) {
        break missingId;
      }

      id = R.id.tv_promotion_price;
      TextView tvPromotionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionPrice == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvUnitPrice;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      id = R.id.tvVariantName;
      TextView tvVariantName = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantName == null) {
        break missingId;
      }

      id = R.id.tv_yanjia;
      // The generic lookup takes its type from the assignment, so a view with this ID that is not
      // a ShapeTextView fails here with ClassCastException.
      ShapeTextView tvYanjia = ViewBindings.findChildViewById(rootView, id);
      if (tvYanjia == null) {
        break missingId;
      }

      // Reached only when all ten child lookups have succeeded, so every public field is non-null,
      // as annotated.
      return new ItemDisplayFoodBinding((LinearLayout) rootView, llItemBg, tvName, tvPeicaiName,
          tvPrice, tvPromotionName, tvPromotionPrice, tvQty, tvRemark, tvUnitPrice, tvVariantName,
          tvYanjia);
    }
    // getResourceName turns the stored ID into its package:type/entry form; for example, a missing
    // tv_price gives a name ending in id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
