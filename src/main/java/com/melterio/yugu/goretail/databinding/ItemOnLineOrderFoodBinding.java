/*
 * Binds the item_on_line_order_food layout, a ConstraintLayout row with two ImageViews and five
 * text views. tvQua is a ShapeTextView and the other text views are plain TextViews. inflate
 * creates the row and passes it to bind, which resolves each child by id and stops at the first
 * missing one with a NullPointerException that names it. Otherwise bind returns a holder whose
 * fields are all non-null.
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

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ItemOnLineOrderFoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imChoose;

  @NonNull
  public final ImageView imFood;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * The layout element with id tvQua must be a ShapeTextView or a subclass. A plain TextView there
   * makes the assignment of the lookup result throw ClassCastException.
   */
  @NonNull
  public final ShapeTextView tvQua;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSide;

  private ItemOnLineOrderFoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imChoose, @NonNull ImageView imFood, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull ShapeTextView tvQua, @NonNull TextView tvRemark,
      @NonNull TextView tvSide) {
    this.rootView = rootView;
    this.imChoose = imChoose;
    this.imFood = imFood;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvQua = tvQua;
    this.tvRemark = tvRemark;
    this.tvSide = tvSide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnLineOrderFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent and without attaching, and the caller adds the row wherever
    // it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnLineOrderFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, while attaching is
    // done only by the explicit addView. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_on_line_order_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnLineOrderFoodBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out of this block leaves the id of the first
    // missing view for the error message.
    missingId: {
      id = R.id.imChoose;
      ImageView imChoose = ViewBindings.findChildViewById(rootView, id);
      if (imChoose == null) {
        break missingId;
      }

      id = R.id.imFood;
      ImageView imFood = ViewBindings.findChildViewById(rootView, id);
      if (imFood == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvQua;
      // This is the only lookup whose result type is a ShapeTextView rather than a platform view
      // class.
      ShapeTextView tvQua = ViewBindings.findChildViewById(rootView, id);
      if (tvQua == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvSide;
      TextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      // This return is reached only when all seven children were found, and the root must be a
      // ConstraintLayout for the cast to succeed.
      return new ItemOnLineOrderFoodBinding((ConstraintLayout) rootView, imChoose, imFood, tvName,
          tvPrice, tvQua, tvRemark, tvSide);
    }
    // The resource name of the missing id is appended to a fixed prefix to build the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
