/*
 * Wraps the footer_online_order layout, exposing its subtotal and total TextViews as fields.
 * Either inflate method builds the views and sends the root to bind, which finds both children by
 * ID and returns an instance tied to that ConstraintLayout root. Callers then write the amounts
 * into the two fields.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class FooterOnlineOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvTotal;

  private FooterOnlineOrderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSubtotal,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.tvSubtotal = tvSubtotal;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterOnlineOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false flag give a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterOnlineOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params while leaving attachment
    // to the branch below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.footer_online_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterOnlineOrderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Lookups run subtotal first, then total; if only tvTotal is absent, id is R.id.tvTotal when
      // the block is left, so that name is reported.
      id = R.id.tvSubtotal;
      TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Both children were found, so the instance holds non-null views; the cast needs a
      // ConstraintLayout root.
      return new FooterOnlineOrderBinding((ConstraintLayout) rootView, tvSubtotal, tvTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
