/*
 * Binds a food row whose root is a ShapeConstraintLayout. It holds ten required children: a
 * Guideline, eight TextViews and one ShapeTextView. Both inflate overloads hand the inflated root
 * to bind, which resolves each child by ID in a fixed order. If any child is absent, bind throws
 * NullPointerException with that child's resource name; otherwise the private constructor stores
 * every view in a final field. getRoot() is typed as ShapeConstraintLayout, so callers get the
 * shape-specific root without casting.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ItemTransferFoodBinding implements ViewBinding {
  /**
   * Declared as ShapeConstraintLayout rather than plain ConstraintLayout; bind casts the root to
   * this type, so the layout root must be one.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * A Guideline is a view in the hierarchy, so it is looked up and required like the text views; a
   * layout without it fails bind.
   */
  @NonNull
  public final Guideline guideLine078;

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
   * Typed as ShapeTextView, not TextView; the lookup assigns straight to this type, so the view
   * with this ID must be a ShapeTextView.
   */
  @NonNull
  public final ShapeTextView tvQua;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRetailPrice;

  @NonNull
  public final TextView tvSideName;

  private ItemTransferFoodBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull Guideline guideLine078, @NonNull TextView tvCountModel,
      @NonNull TextView tvFoodName, @NonNull TextView tvPrice, @NonNull TextView tvPromotionName,
      @NonNull TextView tvPromotionPrice, @NonNull ShapeTextView tvQua,
      @NonNull TextView tvRemark, @NonNull TextView tvRetailPrice, @NonNull TextView tvSideName) {
    this.rootView = rootView;
    this.guideLine078 = guideLine078;
    this.tvCountModel = tvCountModel;
    this.tvFoodName = tvFoodName;
    this.tvPrice = tvPrice;
    this.tvPromotionName = tvPromotionName;
    this.tvPromotionPrice = tvPromotionPrice;
    this.tvQua = tvQua;
    this.tvRemark = tvRemark;
    this.tvRetailPrice = tvRetailPrice;
    this.tvSideName = tvSideName;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no container and leaves the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the row root, not the parent; with attachToParent
    // true the row is added by hand below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_transfer_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferFoodBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Ten lookups run top to bottom, and each null breaks out at once. A layout missing several of
    // these views therefore reports only the earliest one in this order.
    missingId: {
      id = R.id.guideLine078;
      Guideline guideLine078 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine078 == null) {
        break missingId;
      }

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

      // This is the only lookup assigned to a ShapeTextView variable, so the view with this ID has
      // to be of that type.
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

      // The root cast is the last step, so a root that is not a ShapeConstraintLayout is detected
      // only after all ten children were found, as ClassCastException.
      return new ItemTransferFoodBinding((ShapeConstraintLayout) rootView, guideLine078,
          tvCountModel, tvFoodName, tvPrice, tvPromotionName, tvPromotionPrice, tvQua, tvRemark,
          tvRetailPrice, tvSideName);
    }
    // For example, if the first six lookups succeed and tvQua is absent, id still holds the tvQua
    // ID. Its resource name is then reported in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
