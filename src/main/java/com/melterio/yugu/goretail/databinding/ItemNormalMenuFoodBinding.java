/*
 * Binds the views of the item_normal_menu_food layout into one holder object. The inflate methods
 * build the view tree from that layout resource and pass its root to bind, which looks up each
 * required child by id and stops at the first one that is missing. A caller inflates or binds once
 * per item view and then reads the public fields instead of searching the tree again. The root
 * must be a ShapeConstraintLayout, and it is exposed both through getRoot and through clItem,
 * because bind reuses the root for clItem instead of searching for a child with that id.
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

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;

public final class ItemNormalMenuFoodBinding implements ViewBinding {
  /**
   * Private; getRoot returns it, and it is the same instance that clItem holds.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * This is the root view itself, not a separate child, because bind assigns it from the cast
   * root.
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
  public final TextView tvNewHint;

  @NonNull
  public final ShapeTextView tvPrice;

  @NonNull
  public final AutoFitTextView tvProductName;

  private ItemNormalMenuFoodBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ShapeConstraintLayout clItem,
      @NonNull ShapeLinearLayout clSoldOut, @NonNull ImageView imProduct,
      @NonNull ShapeTextView tvEmptyImg, @NonNull TextView tvNewHint, @NonNull ShapeTextView tvPrice,
      @NonNull AutoFitTextView tvProductName) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.clItem = clItem;
    this.clSoldOut = clSoldOut;
    this.imProduct = imProduct;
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
  public static ItemNormalMenuFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build layout params from,
    // so the caller sets params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNormalMenuFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the explicit addView below. With attachToParent true, the parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_normal_menu_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same inflated root is bound whether or not it was attached, so the returned binding's
    // getRoot is that view.
    return bind(root);
  }

  @NonNull
  public static ItemNormalMenuFoodBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each failed lookup breaks out while id still holds the id just
    // searched, so the message after the block names the first missing view. Success returns from
    // inside the block.
    missingId: {
      id = R.id.clHeader;
      // findChildViewById searches the root's descendants, not the root itself. A null result
      // means the layout has no view with this id.
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      // There is no lookup and so no id check here. The root is cast directly, and a root that is
      // not a ShapeConstraintLayout throws ClassCastException.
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

      // The root is cast again for the private field, so this field and clItem refer to one
      // object.
      return new ItemNormalMenuFoodBinding((ShapeConstraintLayout) rootView, clHeader, clItem,
          clSoldOut, imProduct, tvEmptyImg, tvNewHint, tvPrice, tvProductName);
    }
    // getResourceName turns the recorded id into its resource name for the message. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
