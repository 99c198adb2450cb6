/*
 * Binds a transferred-order food row: it inflates the row or wraps a given root and resolves
 * twelve required children by ID. One child, line, is not stored as a raw view. Its found view is
 * passed to ViewLineBinding.bind, and the resulting nested binding is kept in the line field.
 * Every path goes through bind, which either returns a binding with all fields set or throws
 * NullPointerException naming the first ID it could not find. The root is a plain
 * ConstraintLayout, while tvQua must be a ShapeTextView.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ItemTransferredOrderFoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine078;

  /**
   * Holds a nested binding for the included line layout rather than a View; bind builds it from
   * the child found under R.id.line.
   */
  @NonNull
  public final ViewLineBinding line;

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

  /**
   * The only field typed as ShapeTextView; the lookup assigns to this type directly.
   */
  @NonNull
  public final ShapeTextView tvQua;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRetailPrice;

  @NonNull
  public final TextView tvSideName;

  /**
   * One of two text views absent from the shorter transferred-food row; bind requires it here like
   * every other child.
   */
  @NonNull
  public final TextView tvTransferDetail;

  @NonNull
  public final TextView tvVariantName;

  private ItemTransferredOrderFoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine078, @NonNull ViewLineBinding line,
      @NonNull TextView tvCountModel, @NonNull TextView tvFoodName, @NonNull TextView tvPrice,
      @NonNull TextView tvPromotionName, @NonNull TextView tvPromotionPrice,
      @NonNull ShapeTextView tvQua, @NonNull TextView tvRemark, @NonNull TextView tvRetailPrice,
      @NonNull TextView tvSideName, @NonNull TextView tvTransferDetail,
      @NonNull TextView tvVariantName) {
    this.rootView = rootView;
    this.guideLine078 = guideLine078;
    this.line = line;
    this.tvCountModel = tvCountModel;
    this.tvFoodName = tvFoodName;
    this.tvPrice = tvPrice;
    this.tvPromotionName = tvPromotionName;
    this.tvPromotionPrice = tvPromotionPrice;
    this.tvQua = tvQua;
    this.tvRemark = tvRemark;
    this.tvRetailPrice = tvRetailPrice;
    this.tvSideName = tvSideName;
    this.tvTransferDetail = tvTransferDetail;
    this.tvVariantName = tvVariantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferredOrderFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach; the row gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferredOrderFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the row's own root for bind; when attachToParent is
    // true, addView attaches it afterwards, so the parent must be non-null.
    View root = inflater.inflate(R.layout.item_transferred_order_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferredOrderFoodBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Twelve IDs are checked in this order, and the first null exits the block. Only the earliest
    // missing child is reported, even if later ones are also missing.
    missingId: {
      id = R.id.guideLine078;
      Guideline guideLine078 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine078 == null) {
        break missingId;
      }

      id = R.id.line;
      // The included view is fetched as a plain View because it is wrapped below rather than
      // stored directly.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      // Runs only after the line view is known to be non-null. The nested binding is built before
      // the remaining lookups, so it is created even if a later ID is missing.
      ViewLineBinding binding_line = ViewLineBinding.bind(line);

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

      id = R.id.tvTransferDetail;
      TextView tvTransferDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferDetail == null) {
        break missingId;
      }

      id = R.id.tvVariantName;
      TextView tvVariantName = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantName == null) {
        break missingId;
      }

      // The root is cast only after every lookup and the nested bind have succeeded, so a root
      // that is not a ConstraintLayout fails here with ClassCastException.
      return new ItemTransferredOrderFoodBinding((ConstraintLayout) rootView, guideLine078,
          binding_line, tvCountModel, tvFoodName, tvPrice, tvPromotionName, tvPromotionPrice, tvQua,
          tvRemark, tvRetailPrice, tvSideName, tvTransferDetail, tvVariantName);
    }
    // For example, if everything up to tvTransferDetail resolves but tvVariantName is absent, id
    // holds the tvVariantName ID, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
