/*
 * Wraps the item_payment_refund_foods layout. Its ConstraintLayout root is exposed a second time
 * as clContent, alongside a ShapeImageView, a LinearLayout and four ShapeTextViews. inflate builds
 * the view tree and delegates to bind. bind casts the root, resolves each child ID in turn, and
 * either returns a fully populated instance or throws a NullPointerException naming the first
 * missing ID.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ItemPaymentRefundFoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, taken from the root by a cast in bind rather than found by ID.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ShapeImageView ivSelect;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final ShapeTextView tvFoodName;

  @NonNull
  public final ShapeTextView tvFoodPrice;

  @NonNull
  public final ShapeTextView tvFoodSide;

  @NonNull
  public final ShapeTextView tvVariantName;

  private ItemPaymentRefundFoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ShapeImageView ivSelect,
      @NonNull LinearLayout llDetail, @NonNull ShapeTextView tvFoodName,
      @NonNull ShapeTextView tvFoodPrice, @NonNull ShapeTextView tvFoodSide,
      @NonNull ShapeTextView tvVariantName) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivSelect = ivSelect;
    this.llDetail = llDetail;
    this.tvFoodName = tvFoodName;
    this.tvFoodPrice = tvFoodPrice;
    this.tvFoodSide = tvFoodSide;
    this.tvVariantName = tvVariantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentRefundFoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentRefundFoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. If attachToParent is true, the root is added to parent
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_payment_refund_foods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentRefundFoodsBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException even when every child view exists.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.ivSelect;
      ShapeImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.llDetail;
      // Child lookups search the root's descendants, so these views may sit at any depth below it.
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.tvFoodName;
      ShapeTextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tvFoodPrice;
      ShapeTextView tvFoodPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodPrice == null) {
        break missingId;
      }

      id = R.id.tvFoodSide;
      ShapeTextView tvFoodSide = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodSide == null) {
        break missingId;
      }

      id = R.id.tvVariantName;
      ShapeTextView tvVariantName = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantName == null) {
        break missingId;
      }

      return new ItemPaymentRefundFoodsBinding((ConstraintLayout) rootView, clContent, ivSelect,
          llDetail, tvFoodName, tvFoodPrice, tvFoodSide, tvVariantName);
    }
    // If tvFoodSide is the first absent view, id equals R.id.tvFoodSide here. getResourceName
    // turns it into the package:id/tvFoodSide form used in the message, and tvVariantName is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
