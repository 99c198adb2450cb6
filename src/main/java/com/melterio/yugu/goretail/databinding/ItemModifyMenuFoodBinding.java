/*
 * Binds the item_modify_menu_food layout to typed view fields. The inflate methods build the view
 * tree from the layout resource and hand its root to bind. bind finds every required child by id
 * and passes them to the private constructor. The root must be a ShapeConstraintLayout, and it
 * also serves as clItem, so clItem and getRoot() return the same object. A missing child makes
 * bind throw a NullPointerException naming that id, so any instance that is returned holds all
 * eight public views.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;

public final class ItemModifyMenuFoodBinding implements ViewBinding {
  /**
   * Outer view of the layout; it is private and reachable only through getRoot().
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ShapeConstraintLayout clItem;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView imChooseState;

  @NonNull
  public final ImageView imProduct;

  @NonNull
  public final ShapeTextView tvEmptyImg;

  @NonNull
  public final ShapeTextView tvPrice;

  @NonNull
  public final AutoFitTextView tvProductName;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of these arguments is
   * null.
   */
  private ItemModifyMenuFoodBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ShapeConstraintLayout clItem,
      @NonNull Group contentGroup, @NonNull ImageView imChooseState, @NonNull ImageView imProduct,
      @NonNull ShapeTextView tvEmptyImg, @NonNull ShapeTextView tvPrice,
      @NonNull AutoFitTextView tvProductName) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.clItem = clItem;
    this.contentGroup = contentGroup;
    this.imChooseState = imChooseState;
    this.imProduct = imProduct;
    this.tvEmptyImg = tvEmptyImg;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModifyMenuFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params, so the
    // row has no sizing from a container until one is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModifyMenuFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it; the third argument
    // stays false and attaching is done by the addView call below.
    View root = inflater.inflate(R.layout.item_modify_menu_food, parent, false);
    // When attachToParent is true, parent must be non-null, or this call throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModifyMenuFoodBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      // This is not a lookup but the root itself, cast; a root of any other type fails here with a
      // ClassCastException rather than the missing-id error.
      ShapeConstraintLayout clItem = (ShapeConstraintLayout) rootView;

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.imChooseState;
      ImageView imChooseState = ViewBindings.findChildViewById(rootView, id);
      if (imChooseState == null) {
        break missingId;
      }

      id = R.id.imProduct;
      ImageView imProduct = ViewBindings.findChildViewById(rootView, id);
      if (imProduct == null) {
        break missingId;
      }

      id = R.id.tvEmptyImg;
      ShapeTextView tvEmptyImg = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyImg == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      ShapeTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      AutoFitTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      return new ItemModifyMenuFoodBinding((ShapeConstraintLayout) rootView, clHeader, clItem,
          contentGroup, imChooseState, imProduct, tvEmptyImg, tvPrice, tvProductName);
    }
    // id still holds the id of the lookup that broke out. For example, if clHeader was found but
    // contentGroup was not, id is R.id.contentGroup and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
