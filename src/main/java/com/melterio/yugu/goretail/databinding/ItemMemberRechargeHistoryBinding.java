/*
 * Binds a recharge-history row: one ImageView and four TextViews under a ConstraintLayout root.
 * Inflation always goes through bind. bind looks each view up in a fixed order and throws, naming
 * the first id it cannot find. A returned binding thus never holds a null view field.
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

public final class ItemMemberRechargeHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imIcon;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTotalAmo;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Only bind constructs this, after every one of the five lookups has returned a view.
   */
  private ItemMemberRechargeHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imIcon, @NonNull TextView tvBalance, @NonNull TextView tvDate,
      @NonNull TextView tvTotalAmo, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.imIcon = imIcon;
    this.tvBalance = tvBalance;
    this.tvDate = tvDate;
    this.tvTotalAmo = tvTotalAmo;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row stays detached, and its root's layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. The parent only shapes the layout params, and
    // the add is done explicitly below.
    View root = inflater.inflate(R.layout.item_member_recharge_history, parent, false);
    if (attachToParent) {
      // With attachToParent set to true, parent must not be null, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberRechargeHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run imIcon, tvBalance, tvDate, tvTotalAmo, tvTypeName. For example, if tvTotalAmo
      // is missing, the first three succeed, the break leaves id at R.id.tvTotalAmo, and
      // tvTypeName is never searched.
      id = R.id.imIcon;
      ImageView imIcon = ViewBindings.findChildViewById(rootView, id);
      if (imIcon == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTotalAmo;
      TextView tvTotalAmo = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmo == null) {
        break missingId;
      }

      id = R.id.tvTypeName;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new ItemMemberRechargeHistoryBinding((ConstraintLayout) rootView, imIcon, tvBalance,
          tvDate, tvTotalAmo, tvTypeName);
    }
    // Only reached by a break, so id is the missing view's id. It is turned into a resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
