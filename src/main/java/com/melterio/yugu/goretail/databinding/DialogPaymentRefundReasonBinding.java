/*
 * Gives typed access to the views of the dialog_payment_refund_reason layout: one image view, one
 * ShapeLinearLayout, one RecyclerView and seven text views under a ShapeConstraintLayout root.
 * Callers either inflate the layout, which then calls bind, or pass an existing tree to bind. bind
 * builds the holder only when all ten views are found, so no field of a built instance is null.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

/**
 * Each public field is final and set once in the constructor, so a binding stays tied to the one
 * tree it was bound to.
 */
public final class DialogPaymentRefundReasonBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the return type to
   * ShapeConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeImageView ivClose;

  @NonNull
  public final ShapeLinearLayout llAmount;

  @NonNull
  public final RecyclerView rvReason;

  @NonNull
  public final ShapeTextView tvCanRefundAmount;

  @NonNull
  public final ShapeTextView tvCard;

  @NonNull
  public final ShapeTextView tvCash;

  @NonNull
  public final ShapeTextView tvCustomer;

  @NonNull
  public final ShapeTextView tvOtherReason;

  @NonNull
  public final ShapeTextView tvRefundAmount;

  @NonNull
  public final ShapeTextView tvTitle;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private DialogPaymentRefundReasonBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeImageView ivClose, @NonNull ShapeLinearLayout llAmount,
      @NonNull RecyclerView rvReason, @NonNull ShapeTextView tvCanRefundAmount,
      @NonNull ShapeTextView tvCard, @NonNull ShapeTextView tvCash, @NonNull ShapeTextView tvCustomer,
      @NonNull ShapeTextView tvOtherReason, @NonNull ShapeTextView tvRefundAmount,
      @NonNull ShapeTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llAmount = llAmount;
    this.rvReason = rvReason;
    this.tvCanRefundAmount = tvCanRefundAmount;
    this.tvCard = tvCard;
    this.tvCash = tvCash;
    this.tvCustomer = tvCustomer;
    this.tvOtherReason = tvOtherReason;
    this.tvRefundAmount = tvRefundAmount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentRefundReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentRefundReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a given parent only supplies layout params and the explicit
    // addView below does the attaching; a true attachToParent therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_payment_refund_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentRefundReasonBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Example: if rvReason is absent, ivClose and llAmount were already found, id holds
    // R.id.rvReason when the block is left, and the later seven views are never looked up.
    missingId: {
      id = R.id.ivClose;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null instead of throwing when no view matches.
      ShapeImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llAmount;
      ShapeLinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.rvReason;
      RecyclerView rvReason = ViewBindings.findChildViewById(rootView, id);
      if (rvReason == null) {
        break missingId;
      }

      id = R.id.tvCanRefundAmount;
      ShapeTextView tvCanRefundAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCanRefundAmount == null) {
        break missingId;
      }

      id = R.id.tvCard;
      ShapeTextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tvCash;
      ShapeTextView tvCash = ViewBindings.findChildViewById(rootView, id);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.tvCustomer;
      ShapeTextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tvOtherReason;
      ShapeTextView tvOtherReason = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherReason == null) {
        break missingId;
      }

      id = R.id.tvRefundAmount;
      ShapeTextView tvRefundAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundAmount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ShapeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a root of another type fails here
      // with ClassCastException rather than with the missing-view error.
      return new DialogPaymentRefundReasonBinding((ShapeConstraintLayout) rootView, ivClose,
          llAmount, rvReason, tvCanRefundAmount, tvCard, tvCash, tvCustomer, tvOtherReason,
          tvRefundAmount, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
