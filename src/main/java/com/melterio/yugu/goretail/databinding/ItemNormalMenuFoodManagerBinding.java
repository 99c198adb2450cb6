/*
 * Binds the views of the item_normal_menu_food_manager layout into one holder. inflate builds the
 * view tree from that layout, optionally adds it to a parent, and passes the root to bind. bind
 * looks up each of the nine named children by id in a fixed order and throws on the first one that
 * is missing, so the constructor is only reached with every field non-null. Unlike
 * ItemNormalMenuFoodBinding, clItem here is a real child found by id, separate from the
 * ShapeConstraintLayout root.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;

public final class ItemNormalMenuFoodManagerBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * This is a child of the root found by its own id, so the layout must nest a second shape layout
   * with id clItem under the root.
   */
  @NonNull
  public final ShapeConstraintLayout clItem;

  @NonNull
  public final ImageView imProduct;

  @NonNull
  public final ImageView ivClearImg;

  /**
   * This field holds an androidx.legacy Space. The element with id spaceView must be of that
   * class, or the assignment of the generic lookup result throws ClassCastException.
   */
  @NonNull
  public final Space spaceView;

  @NonNull
  public final ShapeTextView tvEmptyImg;

  @NonNull
  public final TextView tvNewHint;

  @NonNull
  public final ShapeTextView tvPrice;

  @NonNull
  public final AutoFitTextView tvProductName;

  private ItemNormalMenuFoodManagerBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ShapeConstraintLayout clItem,
      @NonNull ImageView imProduct, @NonNull ImageView ivClearImg, @NonNull Space spaceView,
      @NonNull ShapeTextView tvEmptyImg, @NonNull TextView tvNewHint, @NonNull ShapeTextView tvPrice,
      @NonNull AutoFitTextView tvProductName) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.clItem = clItem;
    this.imProduct = imProduct;
    this.ivClearImg = ivClearImg;
    this.spaceView = spaceView;
    this.tvEmptyImg = tvEmptyImg;
    this.tvNewHint = tvNewHint;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNormalMenuFoodManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut inflates with no parent and no attach, which leaves the root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNormalMenuFoodManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens separately below. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_normal_menu_food_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNormalMenuFoodManagerBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being searched, so a break leaves the first missing
    // id for the message below the block.
    missingId: {
      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.clItem;
      // clItem is looked up like any other child, not taken from the root as in
      // ItemNormalMenuFoodBinding.
      ShapeConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.imProduct;
      ImageView imProduct = ViewBindings.findChildViewById(rootView, id);
      if (imProduct == null) {
        break missingId;
      }

      id = R.id.ivClearImg;
      ImageView ivClearImg = ViewBindings.findChildViewById(rootView, id);
      if (ivClearImg == null) {
        break missingId;
      }

      id = R.id.spaceView;
      Space spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tvEmptyImg;
      ShapeTextView tvEmptyImg = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyImg == null) {
        break missingId;
      }

      id = R.id.tvNewHint;
      TextView tvNewHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNewHint == null) {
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

      // This return is reached only after all nine lookups succeed. The cast throws
      // ClassCastException if the root is not a ShapeConstraintLayout.
      return new ItemNormalMenuFoodManagerBinding((ShapeConstraintLayout) rootView, clHeader, clItem,
          imProduct, ivClearImg, spaceView, tvEmptyImg, tvNewHint, tvPrice, tvProductName);
    }
    // The id is resolved to its resource name so the exception says which layout element is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
