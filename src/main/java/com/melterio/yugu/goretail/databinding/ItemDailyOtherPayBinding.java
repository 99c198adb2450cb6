/*
 * Gives typed access to the item_daily_other_pay layout: a LinearLayout root holding three
 * TextViews, tvCount, tvName and tvTotal. The inflate overloads build the tree and hand its root
 * to bind. bind returns a binding only when all three views are found. Otherwise it throws
 * NullPointerException naming the first absent id, in the order count, name, total.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ItemDailyOtherPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private; bind calls it only after all three lookups succeed, so no field is ever null.
   */
  private ItemDailyOtherPayBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCount,
      @NonNull TextView tvName, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyOtherPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyOtherPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, because attach is false; parent only shapes the
    // layout params, and attaching below needs it to be non-null.
    View root = inflater.inflate(R.layout.item_daily_other_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyOtherPayBinding bind(@NonNull View rootView) {
    // Look up each required child in order; break out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemDailyOtherPayBinding((LinearLayout) rootView, tvCount, tvName, tvTotal);
    }
    // If both tvName and tvTotal are absent, id holds R.id.tvName, since the search stops there
    // and tvTotal is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
