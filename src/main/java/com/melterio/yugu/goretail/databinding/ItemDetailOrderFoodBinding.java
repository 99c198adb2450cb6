/*
 * Gives typed access to the item_detail_order_food layout: a LinearLayout root with one Guideline,
 * eleven TextViews of which tvQua is a ShapeTextView, and a nested ViewLineBinding for the child
 * with id line. The inflate overloads pass the inflated root to bind. bind checks children in a
 * fixed order and throws at the first one missing. Two members differ from the rest. line holds a
 * binding for a sub-tree rather than a view. llRoot is not looked up at all: it is the root view
 * itself.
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

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ItemDetailOrderFoodBinding implements ViewBinding {
  /**
   * Returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline guideLine078;

  /**
   * A binding, not a view; the views inside the line child are reached through it.
   */
  @NonNull
  public final ViewLineBinding line;

  /**
   * The same object as rootView, since bind takes it by casting the root instead of searching for
   * it.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvCountModel;

  @NonNull
  public final TextView tvDetail;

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

  /**
   * Private; bind calls it only after every required lookup and the nested bind have succeeded.
   */
  private ItemDetailOrderFoodBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guideLine078, @NonNull ViewLineBinding line,
      @NonNull LinearLayout llRoot, @NonNull TextView tvCountModel, @NonNull TextView tvDetail,
      @NonNull TextView tvFoodName, @NonNull TextView tvPrice, @NonNull TextView tvPromotionName,
      @NonNull TextView tvPromotionPrice, @NonNull ShapeTextView tvQua, @NonNull TextView tvRemark,
      @NonNull TextView tvRetailPrice, @NonNull TextView tvSideName, @NonNull TextView tvVariantName) {
    this.rootView = rootView;
    this.guideLine078 = guideLine078;
    this.line = line;
    this.llRoot = llRoot;
    this.tvCountModel = tvCountModel;
    this.tvDetail = tvDetail;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailOrderFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailOrderFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root, not parent, reaches bind; attaching by hand below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_detail_order_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailOrderFoodBinding bind(@NonNull View rootView) {
    // Look up each required child in order; break out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.guideLine078;
      Guideline guideLine078 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine078 == null) {
        break missingId;
      }

      id = R.id.line;
      // Typed as plain View because it is only handed to ViewLineBinding.bind; if it is absent,
      // bind breaks out the same way as for any other child.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      // Runs before the remaining ids are checked, and nothing here catches what it throws, so a
      // failure inside the nested layout escapes with its own error instead of the message below.
      ViewLineBinding binding_line = ViewLineBinding.bind(line);

      // Cast from the root rather than looked up, so a non-LinearLayout root throws
      // ClassCastException before any TextView is searched for.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tvCountModel;
      TextView tvCountModel = ViewBindings.findChildViewById(rootView, id);
      if (tvCountModel == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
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
      // Assigning to a ShapeTextView adds a cast, so a plain TextView under this id throws
      // ClassCastException.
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

      // The cast repeats the llRoot cast, so the root field and llRoot end up as the same object.
      return new ItemDetailOrderFoodBinding((LinearLayout) rootView, guideLine078, binding_line,
          llRoot, tvCountModel, tvDetail, tvFoodName, tvPrice, tvPromotionName, tvPromotionPrice,
          tvQua, tvRemark, tvRetailPrice, tvSideName, tvVariantName);
    }
    // Reached only by a break; if tvPrice is the first absent view, id holds R.id.tvPrice and the
    // message ends with its name in package:id/tvPrice form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
