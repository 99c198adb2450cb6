/*
 * Binds a transaction row whose root is a LinearLayout: it inflates or wraps that root, resolves
 * one image and four text views by ID, and stores them in final fields. The root doubles as the
 * itemBg field, so getRoot() and itemBg return the same object. All paths go through bind, which
 * returns a fully populated binding or throws naming the first missing ID.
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

import com.melterio.yugu.goretail.R;

public final class ItemTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgType;

  /**
   * Same LinearLayout as rootView; bind assigns it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout itemBg;

  @NonNull
  public final TextView tvAllPrice;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvGuadanNo;

  @NonNull
  public final TextView tvOrderType;

  private ItemTransactionBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgType,
      @NonNull LinearLayout itemBg, @NonNull TextView tvAllPrice, @NonNull TextView tvCreateTime,
      @NonNull TextView tvGuadanNo, @NonNull TextView tvOrderType) {
    this.rootView = rootView;
    this.imgType = imgType;
    this.itemBg = itemBg;
    this.tvAllPrice = tvAllPrice;
    this.tvCreateTime = tvCreateTime;
    this.tvGuadanNo = tvGuadanNo;
    this.tvOrderType = tvOrderType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the row's own root, which bind
    // requires. When attachToParent is true, the row is attached afterwards with addView, so the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.img_type;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      // The root cast sits between lookups. If img_type is missing, the error names that ID; if
      // img_type is found but the root is not a LinearLayout, this line throws ClassCastException
      // before any further check.
      LinearLayout itemBg = (LinearLayout) rootView;

      id = R.id.tv_all_price;
      TextView tvAllPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAllPrice == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      // The lookup order decides which ID is reported when several are missing; only the first
      // failure is seen.
      id = R.id.tv_guadan_no;
      TextView tvGuadanNo = ViewBindings.findChildViewById(rootView, id);
      if (tvGuadanNo == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      return new ItemTransactionBinding((LinearLayout) rootView, imgType, itemBg, tvAllPrice,
          tvCreateTime, tvGuadanNo, tvOrderType);
    }
    // For example, if img_type, tv_all_price and tv_create_time resolve but tv_guadan_no does not,
    // id is the tv_guadan_no ID. Its resource name is what appears in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
