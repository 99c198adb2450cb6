/*
 * Binds the item_price_level layout: a ShapeConstraintLayout root, a second ShapeConstraintLayout
 * found by ID, a delete image, a LinearLayout and three text views. The inflate overloads build
 * the tree and hand the root to bind. bind resolves each ID in turn and throws a
 * NullPointerException naming the first one that is missing. An instance is therefore only created
 * with all six child views present.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.melterio.yugu.goretail.R;

public final class ItemPriceLevelBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Looked up by ID among the root's descendants, so it is a separate view from rootView even
   * though both share a type.
   */
  @NonNull
  public final ShapeConstraintLayout constraint;

  @NonNull
  public final ImageView imDelete;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private ItemPriceLevelBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout constraint, @NonNull ImageView imDelete,
      @NonNull LinearLayout llDetail, @NonNull TextView tvAdd, @NonNull TextView tvName,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.imDelete = imDelete;
    this.llDetail = llDetail;
    this.tvAdd = tvAdd;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. A true attachToParent adds it afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_price_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceLevelBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      id = R.id.constraint;
      ShapeConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.imDelete;
      ImageView imDelete = ViewBindings.findChildViewById(rootView, id);
      if (imDelete == null) {
        break missingId;
      }

      // This ID uses the name ll_detail while the field is llDetail. A lookup and its field need
      // not share the same spelling.
      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes. A root that is not a
      // ShapeConstraintLayout throws ClassCastException here.
      return new ItemPriceLevelBinding((ShapeConstraintLayout) rootView, constraint, imDelete,
          llDetail, tvAdd, tvName, tvPrice);
    }
    // id holds the first ID whose lookup returned null. For example, a missing tvAdd stops the
    // block after constraint, imDelete and ll_detail are found, and tvName and tvPrice are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
