/*
 * Binds the item_product_manager_categories_node layout's views to typed fields for a category row
 * with a checkbox, a choice marker, a name, an option value and a next icon. The inflate overloads
 * create the tree and pass its root to bind. bind checks every required child in a fixed order.
 * The root ConstraintLayout is also exposed as clRoot.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ItemProductManagerCategoriesNodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbBox;

  /**
   * This is a child found by id, separate from the root and from clRoot.
   */
  @NonNull
  public final ConstraintLayout clDetail;

  /**
   * This is the same object getRoot returns, because bind casts the root into it instead of
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView imChose;

  @NonNull
  public final ImageView ivOptionNext;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOptionValue;

  private ItemProductManagerCategoriesNodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbBox, @NonNull ConstraintLayout clDetail,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView imChose, @NonNull ImageView ivOptionNext,
      @NonNull TextView tvName, @NonNull TextView tvOptionValue) {
    this.rootView = rootView;
    this.cbBox = cbBox;
    this.clDetail = clDetail;
    this.clRoot = clRoot;
    this.imChose = imChose;
    this.ivOptionNext = ivOptionNext;
    this.tvName = tvName;
    this.tvOptionValue = tvOptionValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductManagerCategoriesNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductManagerCategoriesNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params; attaching is left to the step below, which requires a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_manager_categories_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductManagerCategoriesNodeBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one jumps to the error below.
    int id;
    missingId: {
      // The checkbox is looked up under R.id.cb_box, while its field is cbBox. The layout must
      // keep that id.
      id = R.id.cb_box;
      CheckBox cbBox = ViewBindings.findChildViewById(rootView, id);
      if (cbBox == null) {
        break missingId;
      }

      id = R.id.clDetail;
      ConstraintLayout clDetail = ViewBindings.findChildViewById(rootView, id);
      if (clDetail == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by cast; no id is set
      // here. A root of another class throws ClassCastException after cbBox and clDetail have
      // already been found.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.imChose;
      ImageView imChose = ViewBindings.findChildViewById(rootView, id);
      if (imChose == null) {
        break missingId;
      }

      id = R.id.ivOptionNext;
      ImageView ivOptionNext = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionNext == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOptionValue;
      TextView tvOptionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionValue == null) {
        break missingId;
      }

      // The cast root fills both rootView and clRoot, so those two fields always refer to one
      // view.
      return new ItemProductManagerCategoriesNodeBinding((ConstraintLayout) rootView, cbBox,
          clDetail, clRoot, imChose, ivOptionNext, tvName, tvOptionValue);
    }
    // id holds the lookup that returned null, so the message names that missing view. For example,
    // a layout without tvOptionValue reports that id only if all earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
