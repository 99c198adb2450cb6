/*
 * Binds the item_product_food_node layout's views to typed fields for a product card: header,
 * image, no-image placeholder, price, auto-fitting name and a name hint. The inflate overloads
 * create the tree and hand its root to bind. bind checks each required child and builds the
 * instance. The root CardView is exposed both by getRoot and as cvContent.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;

public final class ItemProductFoodNodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is a header container found as a child of the card, not the card itself.
   */
  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * This is the same object as rootView, because bind stores the cast root here instead of
   * searching for it.
   */
  @NonNull
  public final CardView cvContent;

  @NonNull
  public final ImageView imChose;

  @NonNull
  public final RadiusImageView imProduct;

  @NonNull
  public final LinearLayout llNotImg;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final AutoFitTextView tvProductName;

  @NonNull
  public final TextView tvProductNameHint;

  private ItemProductFoodNodeBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clHeader, @NonNull CardView cvContent, @NonNull ImageView imChose,
      @NonNull RadiusImageView imProduct, @NonNull LinearLayout llNotImg, @NonNull TextView tvPrice,
      @NonNull AutoFitTextView tvProductName, @NonNull TextView tvProductNameHint) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.cvContent = cvContent;
    this.imChose = imChose;
    this.imProduct = imProduct;
    this.llNotImg = llNotImg;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvProductNameHint = tvProductNameHint;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductFoodNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductFoodNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; false leaves attachment to the addView call below.
    // That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_food_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductFoodNodeBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one jumps to the error below.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break reports the first child in this order that
      // is absent.
      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      // This is placed between lookups but sets no id, so it never triggers the missing-view path.
      // A root that is not a CardView throws ClassCastException here instead, before the later
      // children are checked.
      CardView cvContent = (CardView) rootView;

      id = R.id.imChose;
      ImageView imChose = ViewBindings.findChildViewById(rootView, id);
      if (imChose == null) {
        break missingId;
      }

      id = R.id.imProduct;
      RadiusImageView imProduct = ViewBindings.findChildViewById(rootView, id);
      if (imProduct == null) {
        break missingId;
      }

      id = R.id.llNotImg;
      LinearLayout llNotImg = ViewBindings.findChildViewById(rootView, id);
      if (llNotImg == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      // The declared AutoFitTextView type fixes the cast of the generic lookup. The layout must
      // use that class under this id.
      AutoFitTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductNameHint;
      TextView tvProductNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvProductNameHint == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. It ends up as the same object held by
      // cvContent.
      return new ItemProductFoodNodeBinding((CardView) rootView, clHeader, cvContent, imChose,
          imProduct, llNotImg, tvPrice, tvProductName, tvProductNameHint);
    }
    // This is reached only by a break; the message names the id of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
