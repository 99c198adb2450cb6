/*
 * Binds one row layout whose root is a LinearLayout. It exposes a ConstraintLayout, three
 * Guidelines, three ImageViews and four TextViews as public fields. Either inflate overload builds
 * the view tree and passes it to bind. bind looks up every child by id and stops at the first one
 * that is missing. Each instance is built only through bind, so every field refers to a view that
 * was present when bind ran.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ItemLabelManagementFoodBinding implements ViewBinding {
  /**
   * The inflated root itself, handed back by getRoot. Every looked-up view sits somewhere below
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clQua;

  /**
   * The three Guideline fields are plain views found by id like the rest. bind checks them as
   * strictly as the widgets, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideLine035;

  @NonNull
  public final Guideline guideLine050;

  @NonNull
  public final Guideline guideLine075;

  @NonNull
  public final ImageView imDelete;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  private ItemLabelManagementFoodBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clQua, @NonNull Guideline guideLine035,
      @NonNull Guideline guideLine050, @NonNull Guideline guideLine075,
      @NonNull ImageView imDelete, @NonNull ImageView ivAdd, @NonNull ImageView ivSub,
      @NonNull TextView tvCode, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.clQua = clQua;
    this.guideLine035 = guideLine035;
    this.guideLine050 = guideLine050;
    this.guideLine075 = guideLine075;
    this.imDelete = imDelete;
    this.ivAdd = ivAdd;
    this.ivSub = ivSub;
    this.tvCode = tvCode;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelManagementFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params from the row's root element are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelManagementFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent is
    // still passed so the root's layout params are built for that container type.
    View root = inflater.inflate(R.layout.item_label_management_food, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelManagementFoodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if only tvCode is absent, the lookups from clQua through ivSub succeed, id then
      // holds R.id.tvCode at the break, and tvName, tvNum and tvPrice are never searched.
      id = R.id.clQua;
      ConstraintLayout clQua = ViewBindings.findChildViewById(rootView, id);
      if (clQua == null) {
        break missingId;
      }

      id = R.id.guideLine035;
      Guideline guideLine035 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine035 == null) {
        break missingId;
      }

      id = R.id.guideLine050;
      Guideline guideLine050 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine050 == null) {
        break missingId;
      }

      id = R.id.guideLine075;
      Guideline guideLine075 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine075 == null) {
        break missingId;
      }

      id = R.id.imDelete;
      ImageView imDelete = ViewBindings.findChildViewById(rootView, id);
      if (imDelete == null) {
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

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      // The cast assumes the layout's root is a LinearLayout. Any other root type gives a
      // ClassCastException here, after all the lookups have passed.
      return new ItemLabelManagementFoodBinding((LinearLayout) rootView, clQua, guideLine035,
          guideLine050, guideLine075, imDelete, ivAdd, ivSub, tvCode, tvName, tvNum, tvPrice);
    }
    // Turns the numeric id into its resource name, so the message names the view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
