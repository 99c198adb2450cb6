/*
 * Holds typed references to the nine child views of the item_reprint_food layout under a
 * LinearLayout root: a choice image, eight text views and one ShapeTextView. Inflating goes
 * through inflate and then bind, and bind can also wrap an existing view. bind resolves the ids in
 * a fixed order, from img_choose to tv_yanjia, and constructs the binding only once every one is
 * found. A single missing view aborts the whole bind with an exception that names that view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ItemReprintFoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgChoose;

  @NonNull
  public final TextView tvCountModel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPeicaiName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvVariantName;

  @NonNull
  public final ShapeTextView tvYanjia;

  /**
   * Ten parameters in the order bind passes them; adding a view means changing the field list,
   * this signature and the call in bind together.
   */
  private ItemReprintFoodBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgChoose,
      @NonNull TextView tvCountModel, @NonNull TextView tvName, @NonNull TextView tvPeicaiName,
      @NonNull TextView tvPrice, @NonNull TextView tvQty, @NonNull TextView tvRemark,
      @NonNull TextView tvVariantName, @NonNull ShapeTextView tvYanjia) {
    this.rootView = rootView;
    this.imgChoose = imgChoose;
    this.tvCountModel = tvCountModel;
    this.tvName = tvName;
    this.tvPeicaiName = tvPeicaiName;
    this.tvPrice = tvPrice;
    this.tvQty = tvQty;
    this.tvRemark = tvRemark;
    this.tvVariantName = tvVariantName;
    this.tvYanjia = tvYanjia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReprintFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReprintFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout parameters here; attaching happens
    // separately below, so the root and not the parent reaches bind.
    View root = inflater.inflate(R.layout.item_reprint_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReprintFoodBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.img_choose;
      ImageView imgChoose = ViewBindings.findChildViewById(rootView, id);
      if (imgChoose == null) {
        break missingId;
      }

      id = R.id.tv_count_model;
      TextView tvCountModel = ViewBindings.findChildViewById(rootView, id);
      if (tvCountModel == null) {
        break missingId;
      }

      id = R.id.tv_name;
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

      // Unlike the ids around it, this one is camelCase; lookups use the R.id name exactly, so it
      // must match the layout's id as written.
      id = R.id.tvVariantName;
      TextView tvVariantName = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantName == null) {
        break missingId;
      }

      id = R.id.tv_yanjia;
      // Typed as ShapeTextView, so the view under tv_yanjia must be of that class or the
      // assignment throws a ClassCastException.
      ShapeTextView tvYanjia = ViewBindings.findChildViewById(rootView, id);
      if (tvYanjia == null) {
        break missingId;
      }

      return new ItemReprintFoodBinding((LinearLayout) rootView, imgChoose, tvCountModel, tvName,
          tvPeicaiName, tvPrice, tvQty, tvRemark, tvVariantName, tvYanjia);
    }
    // getResourceName returns the full package:type/entry form, so a missing tv_price yields a
    // message ending in id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
