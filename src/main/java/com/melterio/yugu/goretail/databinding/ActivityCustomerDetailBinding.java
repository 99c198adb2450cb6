/*
 * Binds the customer detail layout. It covers a header container, two Guidelines, a close image, a
 * text view and three included sub-layouts. Each included sub-layout is wrapped in its own binding
 * class, created inside bind as soon as its container view is found. Callers therefore reach the
 * included layouts' views through those nested bindings, not through this class. Lookups stop at
 * the first absent id, and that id is reported in the exception.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ActivityCustomerDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * Guidelines are required like any other view, so the layout must keep both ids or bind fails.
   */
  @NonNull
  public final Guideline guideLine033;

  @NonNull
  public final Guideline guideLine066;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final TextView tvUse;

  /**
   * Binding for the included basics layout. It is built by ViewCustomerBasicsBinding.bind on the
   * view found under viewCustomerBasic.
   */
  @NonNull
  public final ViewCustomerBasicsBinding viewCustomerBasic;

  @NonNull
  public final ViewCustomerCreditBinding viewCustomerCredit;

  @NonNull
  public final ViewCustomerOperateHistoryBinding viewCustomerOperateHistory;

  /**
   * Receives the three nested bindings already built, not their raw container views.
   */
  private ActivityCustomerDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull Guideline guideLine033,
      @NonNull Guideline guideLine066, @NonNull ImageView imClose, @NonNull TextView tvUse,
      @NonNull ViewCustomerBasicsBinding viewCustomerBasic,
      @NonNull ViewCustomerCreditBinding viewCustomerCredit,
      @NonNull ViewCustomerOperateHistoryBinding viewCustomerOperateHistory) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.guideLine033 = guideLine033;
    this.guideLine066 = guideLine066;
    this.imClose = imClose;
    this.tvUse = tvUse;
    this.viewCustomerBasic = viewCustomerBasic;
    this.viewCustomerCredit = viewCustomerCredit;
    this.viewCustomerOperateHistory = viewCustomerOperateHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_customer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    missingId: {
      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.guideLine033;
      Guideline guideLine033 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine033 == null) {
        break missingId;
      }

      id = R.id.guideLine066;
      Guideline guideLine066 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine066 == null) {
        break missingId;
      }

      id = R.id.imClose;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.tvUse;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.viewCustomerBasic;
      // Looked up as a plain View, because only its presence is checked here. The nested bind on
      // the next line deals with its contents.
      View viewCustomerBasic = ViewBindings.findChildViewById(rootView, id);
      if (viewCustomerBasic == null) {
        break missingId;
      }
      // This runs before the next lookup, so anything the nested bind throws ends binding before
      // viewCustomerCredit is even searched for. The id variable is not updated for views inside
      // the included layout.
      ViewCustomerBasicsBinding binding_viewCustomerBasic = ViewCustomerBasicsBinding.bind(viewCustomerBasic);

      id = R.id.viewCustomerCredit;
      View viewCustomerCredit = ViewBindings.findChildViewById(rootView, id);
      if (viewCustomerCredit == null) {
        break missingId;
      }
      // Same pattern as the basics layout: find the container, then bind it immediately.
      ViewCustomerCreditBinding binding_viewCustomerCredit = ViewCustomerCreditBinding.bind(viewCustomerCredit);

      id = R.id.viewCustomerOperateHistory;
      View viewCustomerOperateHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewCustomerOperateHistory == null) {
        break missingId;
      }
      ViewCustomerOperateHistoryBinding binding_viewCustomerOperateHistory = ViewCustomerOperateHistoryBinding.bind(viewCustomerOperateHistory);

      // The cast runs only after all three nested bindings exist. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityCustomerDetailBinding((ConstraintLayout) rootView, clHeader,
          guideLine033, guideLine066, imClose, tvUse, binding_viewCustomerBasic,
          binding_viewCustomerCredit, binding_viewCustomerOperateHistory);
    }
    // Only ids looked up directly in this method can appear in this message. For example, a
    // missing viewCustomerCredit container gives a message ending in ":id/viewCustomerCredit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
