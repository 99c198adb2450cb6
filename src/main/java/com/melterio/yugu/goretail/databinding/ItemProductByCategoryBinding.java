/*
 * Binds the item_product_by_category layout's views to typed fields for a product tile with image,
 * name, price, a choice marker and a no-image label. The inflate overloads build the tree and hand
 * its root to bind. bind checks each required child in order. Unlike several sibling bindings,
 * every public field here comes from a child lookup; the root is reachable only through getRoot.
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
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ItemProductByCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a child found by id, distinct from the root, even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clProductImg;

  @NonNull
  public final ImageView imChose;

  @NonNull
  public final RadiusImageView imProductImage;

  @NonNull
  public final ShapeTextView tvNotImg;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  private ItemProductByCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProductImg, @NonNull ImageView imChose,
      @NonNull RadiusImageView imProductImage, @NonNull ShapeTextView tvNotImg,
      @NonNull TextView tvProductName, @NonNull TextView tvProductPrice) {
    this.rootView = rootView;
    this.clProductImg = clProductImg;
    this.imChose = imChose;
    this.imProductImage = imProductImage;
    this.tvNotImg = tvNotImg;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductByCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductByCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params; it is attached below only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_by_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductByCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one jumps to the error below.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first absent view. For
    // example, if imChose and tvProductPrice are both missing, only imChose is reported, because
    // its lookup runs earlier.
    missingId: {
      id = R.id.clProductImg;
      ConstraintLayout clProductImg = ViewBindings.findChildViewById(rootView, id);
      if (clProductImg == null) {
        break missingId;
      }

      id = R.id.imChose;
      ImageView imChose = ViewBindings.findChildViewById(rootView, id);
      if (imChose == null) {
        break missingId;
      }

      id = R.id.imProductImage;
      // The generic lookup is cast to RadiusImageView at this assignment. A plain ImageView under
      // that id would throw ClassCastException, not reach the missing-view path.
      RadiusImageView imProductImage = ViewBindings.findChildViewById(rootView, id);
      if (imProductImage == null) {
        break missingId;
      }

      id = R.id.tvNotImg;
      // This is typed as ShapeTextView, so the layout must use that widget class under this id.
      ShapeTextView tvNotImg = ViewBindings.findChildViewById(rootView, id);
      if (tvNotImg == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductPrice;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found. A root that is not a
      // ConstraintLayout passes the checks and then throws ClassCastException.
      return new ItemProductByCategoryBinding((ConstraintLayout) rootView, clProductImg, imChose,
          imProductImage, tvNotImg, tvProductName, tvProductPrice);
    }
    // The resource name of the id that failed goes into the message, which helps spot which layout
    // variant lacks the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
