/*
 * Binds an order-history row: one ImageView and four TextViews found by id under a
 * ConstraintLayout root. The inflate overloads build the row and hand it to bind. bind checks each
 * view in turn and throws, naming the first id that is absent.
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

import com.melterio.yugu.goretail.R;

public final class ItemMemberOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imIcon;

  @NonNull
  public final TextView tvAmo;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvStatus;

  /**
   * Reached only from bind once all five views are found.
   */
  private ItemMemberOrderHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imIcon, @NonNull TextView tvAmo, @NonNull TextView tvDate,
      @NonNull TextView tvOrderNo, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.imIcon = imIcon;
    this.tvAmo = tvAmo;
    this.tvDate = tvDate;
    this.tvOrderNo = tvOrderNo;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container-specific layout params
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The parent, when given, only supplies the layout params,
    // and adding it is done below.
    View root = inflater.inflate(R.layout.item_member_order_history, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberOrderHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order of checks is imIcon, tvAmo, tvDate, tvOrderNo, tvStatus. For example, a row lacking
      // tvDate reports tvDate even if tvStatus is missing too.
      id = R.id.imIcon;
      ImageView imIcon = ViewBindings.findChildViewById(rootView, id);
      if (imIcon == null) {
        break missingId;
      }

      id = R.id.tvAmo;
      TextView tvAmo = ViewBindings.findChildViewById(rootView, id);
      if (tvAmo == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even though every
      // child was found.
      return new ItemMemberOrderHistoryBinding((ConstraintLayout) rootView, imIcon, tvAmo, tvDate,
          tvOrderNo, tvStatus);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
