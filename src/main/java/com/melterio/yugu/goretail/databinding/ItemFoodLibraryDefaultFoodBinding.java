/*
 * Gives typed access to the views of the item_food_library_default_food layout, whose root is a
 * ShapeConstraintLayout. inflate builds the tree and hands its root to bind. bind looks up six
 * child views by id and also stores the root itself as clItem. The first id not found aborts
 * binding with a NullPointerException naming it. Because getRoot() and clItem return the same
 * object, state set through one is visible through the other.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;

public final class ItemFoodLibraryDefaultFoodBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * Alias of rootView, cast from the root in bind rather than found by id. There is therefore no
   * id lookup that could fail for it.
   */
  @NonNull
  public final ShapeConstraintLayout clItem;

  @NonNull
  public final ShapeLinearLayout clSoldOut;

  @NonNull
  public final ImageView imProduct;

  @NonNull
  public final ShapeTextView tvEmptyImg;

  @NonNull
  public final ShapeTextView tvPrice;

  @NonNull
  public final AutoFitTextView tvProductName;

  private ItemFoodLibraryDefaultFoodBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ShapeConstraintLayout clItem,
      @NonNull ShapeLinearLayout clSoldOut, @NonNull ImageView imProduct,
      @NonNull ShapeTextView tvEmptyImg, @NonNull ShapeTextView tvPrice,
      @NonNull AutoFitTextView tvProductName) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.clItem = clItem;
    this.clSoldOut = clSoldOut;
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
  public static ItemFoodLibraryDefaultFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodLibraryDefaultFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned root is the layout root. When attachToParent is
    // true, the view is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_food_library_default_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodLibraryDefaultFoodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in order: clHeader, then the root cast, then the remaining five ids. id always
    // holds the most recent id tried, so a break reports that view.
    missingId: {
      id = R.id.clHeader;
      // findChildViewById searches the root's children and returns null when the id is absent.
      // This means the root's own id is never matched here.
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      // Placed between lookups but independent of them: it throws ClassCastException immediately
      // if the root is not a ShapeConstraintLayout, before clSoldOut is checked.
      ShapeConstraintLayout clItem = (ShapeConstraintLayout) rootView;

      id = R.id.clSoldOut;
      ShapeLinearLayout clSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (clSoldOut == null) {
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
      // The result is cast to AutoFitTextView on assignment. A view with this id of a different
      // class throws ClassCastException rather than reaching the null check.
      AutoFitTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // The root was already cast successfully for clItem, so this second cast of the same object
      // cannot fail.
      return new ItemFoodLibraryDefaultFoodBinding((ShapeConstraintLayout) rootView, clHeader,
          clItem, clSoldOut, imProduct, tvEmptyImg, tvPrice, tvProductName);
    }
    // Converts the failing id into its package:type/name string. For example, if the first five
    // ids resolve and tvProductName is absent, the message names tvProductName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
