/*
 * Holds typed references to the views of the quick product-creation layout, so callers reach each
 * child as a field instead of searching by id. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up every required child by id in a fixed order and builds the
 * holder only once all of them are found. Every reference is fixed at construction, and getRoot
 * returns the same root view for the life of the object. If any child is absent, bind throws
 * rather than returning a partly filled holder.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.EditTextTipsItem;
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar;

public final class ActivityCreateNewProductFastBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot, which returns the
   * concrete ShapeLinearLayout type instead of a plain View.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ComActionTopBar catbHeader;

  @NonNull
  public final ConstraintLayout clCategories;

  @NonNull
  public final LinearLayout clItemPrice;

  @NonNull
  public final ConstraintLayout clStock;

  @NonNull
  public final EditTextTipsItem ettiName;

  @NonNull
  public final LinearLayout llUnit;

  @NonNull
  public final TextView tvCategoriesName;

  @NonNull
  public final TextView tvCategoriesTitleHint;

  @NonNull
  public final ShapeTextView tvCost;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvStockTitleHint;

  @NonNull
  public final TextView tvUnit;

  private ActivityCreateNewProductFastBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ComActionTopBar catbHeader, @NonNull ConstraintLayout clCategories,
      @NonNull LinearLayout clItemPrice, @NonNull ConstraintLayout clStock,
      @NonNull EditTextTipsItem ettiName, @NonNull LinearLayout llUnit,
      @NonNull TextView tvCategoriesName, @NonNull TextView tvCategoriesTitleHint,
      @NonNull ShapeTextView tvCost, @NonNull TextView tvItemPrice, @NonNull TextView tvMsg,
      @NonNull TextView tvStockName, @NonNull TextView tvStockTitleHint, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.catbHeader = catbHeader;
    this.clCategories = clCategories;
    this.clItemPrice = clItemPrice;
    this.clStock = clStock;
    this.ettiName = ettiName;
    this.llUnit = llUnit;
    this.tvCategoriesName = tvCategoriesName;
    this.tvCategoriesTitleHint = tvCategoriesTitleHint;
    this.tvCost = tvCost;
    this.tvItemPrice = tvItemPrice;
    this.tvMsg = tvMsg;
    this.tvStockName = tvStockName;
    this.tvStockTitleHint = tvStockTitleHint;
    this.tvUnit = tvUnit;
  }

  /**
   * Narrows the ViewBinding return type, so callers get the ShapeLinearLayout without casting.
   */
  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere. The caller must attach it itself.
   */
  @NonNull
  public static ActivityCreateNewProductFastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateNewProductFastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the inflated root itself. With
    // true it would return the parent, and bind would then search and cast the wrong view. A
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_create_new_product_fast, parent, false);
    // Attaching happens by hand after inflation, so the view handed to bind is the layout root
    // whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateNewProductFastBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    // Lookups run in this order. If several views are absent, the error names the earliest one,
    // and catbHeader is checked first. findChildViewById searches beneath rootView, so the root
    // view itself never satisfies one of these ids.
    missingId: {
      id = R.id.catbHeader;
      ComActionTopBar catbHeader = ViewBindings.findChildViewById(rootView, id);
      if (catbHeader == null) {
        break missingId;
      }

      id = R.id.clCategories;
      ConstraintLayout clCategories = ViewBindings.findChildViewById(rootView, id);
      if (clCategories == null) {
        break missingId;
      }

      id = R.id.clItemPrice;
      LinearLayout clItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (clItemPrice == null) {
        break missingId;
      }

      id = R.id.clStock;
      ConstraintLayout clStock = ViewBindings.findChildViewById(rootView, id);
      if (clStock == null) {
        break missingId;
      }

      id = R.id.ettiName;
      EditTextTipsItem ettiName = ViewBindings.findChildViewById(rootView, id);
      if (ettiName == null) {
        break missingId;
      }

      id = R.id.llUnit;
      LinearLayout llUnit = ViewBindings.findChildViewById(rootView, id);
      if (llUnit == null) {
        break missingId;
      }

      id = R.id.tvCategoriesName;
      TextView tvCategoriesName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoriesName == null) {
        break missingId;
      }

      id = R.id.tvCategoriesTitleHint;
      TextView tvCategoriesTitleHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoriesTitleHint == null) {
        break missingId;
      }

      id = R.id.tvCost;
      ShapeTextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvItemPrice;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvStockName;
      TextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tvStockTitleHint;
      TextView tvStockTitleHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStockTitleHint == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast runs only after every child has been found. A root of a different class fails
      // here with ClassCastException, not with the missing-view error.
      return new ActivityCreateNewProductFastBinding((ShapeLinearLayout) rootView, catbHeader,
          clCategories, clItemPrice, clStock, ettiName, llUnit, tvCategoriesName,
          tvCategoriesTitleHint, tvCost, tvItemPrice, tvMsg, tvStockName, tvStockTitleHint, tvUnit);
    }
    // Reached only through a break, so id names the first absent view. getResourceName gives the
    // full package:id/name form. For example, if only tvUnit is absent, the message ends in
    // ":id/tvUnit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
