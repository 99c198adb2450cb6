/*
 * Holds typed references to the views of the dialog_refund_order layout so callers can reach them
 * without repeated id lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind finds each required child by id, stops at the first one that is absent and throws,
 * and otherwise passes every view to the private constructor. The object then keeps the root and
 * each child in final fields, so one binding always points at one inflated view tree. Callers
 * place the tree with getRoot and work on individual views through the public fields.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.topbar.ComStartTopBar;

/**
 * Implements ViewBinding so that code working with any binding can get the root view through
 * getRoot.
 */
public final class DialogRefundOrderBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which returns it as its own layout type
   * rather than as a plain View.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ComStartTopBar ctbHeader;

  @NonNull
  public final Group groupCustomer;

  @NonNull
  public final Group groupRefundCustomer;

  @NonNull
  public final Group groupRefunded;

  @NonNull
  public final Guideline guideLine050;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final ShapeLinearLayout llOrderData;

  @NonNull
  public final ShapeLinearLayout llRefundData;

  @NonNull
  public final LinearLayout llRefundTotal;

  /**
   * Both lists are bare RecyclerView references; no adapter or layout manager is set here, so the
   * code using the binding must attach them.
   */
  @NonNull
  public final RecyclerView rvOrderFood;

  @NonNull
  public final RecyclerView rvRefundFood;

  @NonNull
  public final ShapeTextView tvAll;

  @NonNull
  public final ShapeTextView tvCard;

  @NonNull
  public final ShapeTextView tvCash;

  @NonNull
  public final ShapeTextView tvCustomer;

  @NonNull
  public final TextView tvCustomerDisc;

  @NonNull
  public final TextView tvCustomerDiscHint;

  @NonNull
  public final TextView tvOrderSubTotalHint;

  @NonNull
  public final TextView tvPaymentTotal;

  @NonNull
  public final TextView tvPaymentTotalHint;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvRefundCustomerDisc;

  @NonNull
  public final TextView tvRefundCustomerDiscHint;

  @NonNull
  public final TextView tvRefundSubTotal;

  @NonNull
  public final TextView tvRefundSubTotalHint;

  @NonNull
  public final TextView tvRefundTotal;

  @NonNull
  public final TextView tvRefundTotalHint;

  @NonNull
  public final TextView tvRefundedHint;

  @NonNull
  public final TextView tvSubTotal;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, which means
   * every argument was found under the same rootView.
   */
  private DialogRefundOrderBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ComStartTopBar ctbHeader, @NonNull Group groupCustomer,
      @NonNull Group groupRefundCustomer, @NonNull Group groupRefunded,
      @NonNull Guideline guideLine050, @NonNull LinearLayout llAction,
      @NonNull ShapeLinearLayout llOrderData, @NonNull ShapeLinearLayout llRefundData,
      @NonNull LinearLayout llRefundTotal, @NonNull RecyclerView rvOrderFood,
      @NonNull RecyclerView rvRefundFood, @NonNull ShapeTextView tvAll, @NonNull ShapeTextView tvCard,
      @NonNull ShapeTextView tvCash, @NonNull ShapeTextView tvCustomer,
      @NonNull TextView tvCustomerDisc, @NonNull TextView tvCustomerDiscHint,
      @NonNull TextView tvOrderSubTotalHint, @NonNull TextView tvPaymentTotal,
      @NonNull TextView tvPaymentTotalHint, @NonNull TextView tvRefund,
      @NonNull TextView tvRefundCustomerDisc,
      @NonNull TextView tvRefundCustomerDiscHint, @NonNull TextView tvRefundSubTotal,
      @NonNull TextView tvRefundSubTotalHint, @NonNull TextView tvRefundTotal,
      @NonNull TextView tvRefundTotalHint, @NonNull TextView tvRefundedHint,
      @NonNull TextView tvSubTotal) {
    // Arguments are stored as given, without checks; the null checks all happen in bind before
    // this runs.
    this.rootView = rootView;
    this.ctbHeader = ctbHeader;
    this.groupCustomer = groupCustomer;
    this.groupRefundCustomer = groupRefundCustomer;
    this.groupRefunded = groupRefunded;
    this.guideLine050 = guideLine050;
    this.llAction = llAction;
    this.llOrderData = llOrderData;
    this.llRefundData = llRefundData;
    this.llRefundTotal = llRefundTotal;
    this.rvOrderFood = rvOrderFood;
    this.rvRefundFood = rvRefundFood;
    this.tvAll = tvAll;
    this.tvCard = tvCard;
    this.tvCash = tvCash;
    this.tvCustomer = tvCustomer;
    this.tvCustomerDisc = tvCustomerDisc;
    this.tvCustomerDiscHint = tvCustomerDiscHint;
    this.tvOrderSubTotalHint = tvOrderSubTotalHint;
    this.tvPaymentTotal = tvPaymentTotal;
    this.tvPaymentTotalHint = tvPaymentTotalHint;
    this.tvRefund = tvRefund;
    this.tvRefundCustomerDisc = tvRefundCustomerDisc;
    this.tvRefundCustomerDiscHint = tvRefundCustomerDiscHint;
    this.tvRefundSubTotal = tvRefundSubTotal;
    this.tvRefundSubTotalHint = tvRefundSubTotalHint;
    this.tvRefundTotal = tvRefundTotal;
    this.tvRefundTotalHint = tvRefundTotalHint;
    this.tvRefundedHint = tvRefundedHint;
    this.tvSubTotal = tvSubTotal;
  }

  /**
   * Returns the same root that was passed to bind; its static type lets callers use the root's own
   * methods without a cast.
   */
  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * parameters derived from a parent.
   */
  @NonNull
  public static DialogRefundOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRefundOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; a non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.dialog_refund_order, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Expects the root of dialog_refund_order: rootView is cast to ShapeConstraintLayout on success,
   * so another root type fails with ClassCastException, and each child is looked up beneath it by
   * id.
   */
  @NonNull
  public static DialogRefundOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Checks run in field order and only the first absent view is reported; for example, if both
    // tvAll and tvSubTotal are missing, id still holds R.id.tvAll at the break and the message
    // names that one.
    missingId: {
      id = R.id.ctbHeader;
      // findChildViewById returns null when no view under rootView has this id; the result is
      // typed by the assignment, so a view of the wrong class under this id fails here with
      // ClassCastException rather than as a null.
      ComStartTopBar ctbHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctbHeader == null) {
        break missingId;
      }

      id = R.id.groupCustomer;
      Group groupCustomer = ViewBindings.findChildViewById(rootView, id);
      if (groupCustomer == null) {
        break missingId;
      }

      id = R.id.groupRefundCustomer;
      Group groupRefundCustomer = ViewBindings.findChildViewById(rootView, id);
      if (groupRefundCustomer == null) {
        break missingId;
      }

      id = R.id.groupRefunded;
      Group groupRefunded = ViewBindings.findChildViewById(rootView, id);
      if (groupRefunded == null) {
        break missingId;
      }

      id = R.id.guideLine050;
      Guideline guideLine050 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine050 == null) {
        break missingId;
      }

      id = R.id.llAction;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.llOrderData;
      ShapeLinearLayout llOrderData = ViewBindings.findChildViewById(rootView, id);
      if (llOrderData == null) {
        break missingId;
      }

      id = R.id.llRefundData;
      ShapeLinearLayout llRefundData = ViewBindings.findChildViewById(rootView, id);
      if (llRefundData == null) {
        break missingId;
      }

      id = R.id.llRefundTotal;
      LinearLayout llRefundTotal = ViewBindings.findChildViewById(rootView, id);
      if (llRefundTotal == null) {
        break missingId;
      }

      id = R.id.rvOrderFood;
      RecyclerView rvOrderFood = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderFood == null) {
        break missingId;
      }

      id = R.id.rvRefundFood;
      RecyclerView rvRefundFood = ViewBindings.findChildViewById(rootView, id);
      if (rvRefundFood == null) {
        break missingId;
      }

      id = R.id.tvAll;
      ShapeTextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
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

      id = R.id.tvCustomerDisc;
      TextView tvCustomerDisc = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerDisc == null) {
        break missingId;
      }

      id = R.id.tvCustomerDiscHint;
      TextView tvCustomerDiscHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerDiscHint == null) {
        break missingId;
      }

      id = R.id.tvOrderSubTotalHint;
      TextView tvOrderSubTotalHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSubTotalHint == null) {
        break missingId;
      }

      id = R.id.tvPaymentTotal;
      TextView tvPaymentTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTotal == null) {
        break missingId;
      }

      id = R.id.tvPaymentTotalHint;
      TextView tvPaymentTotalHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTotalHint == null) {
        break missingId;
      }

      id = R.id.tvRefund;
      TextView tvRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tvRefundCustomerDisc;
      TextView tvRefundCustomerDisc = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundCustomerDisc == null) {
        break missingId;
      }

      id = R.id.tvRefundCustomerDiscHint;
      TextView tvRefundCustomerDiscHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundCustomerDiscHint == null) {
        break missingId;
      }

      id = R.id.tvRefundSubTotal;
      TextView tvRefundSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundSubTotal == null) {
        break missingId;
      }

      id = R.id.tvRefundSubTotalHint;
      TextView tvRefundSubTotalHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundSubTotalHint == null) {
        break missingId;
      }

      id = R.id.tvRefundTotal;
      TextView tvRefundTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundTotal == null) {
        break missingId;
      }

      id = R.id.tvRefundTotalHint;
      TextView tvRefundTotalHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundTotalHint == null) {
        break missingId;
      }

      id = R.id.tvRefundedHint;
      TextView tvRefundedHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundedHint == null) {
        break missingId;
      }

      id = R.id.tvSubTotal;
      TextView tvSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so each constructor argument is non-null.
      return new DialogRefundOrderBinding((ShapeConstraintLayout) rootView, ctbHeader,
          groupCustomer, groupRefundCustomer, groupRefunded, guideLine050, llAction, llOrderData,
          llRefundData, llRefundTotal, rvOrderFood, rvRefundFood, tvAll, tvCard, tvCash, tvCustomer,
          tvCustomerDisc, tvCustomerDiscHint, tvOrderSubTotalHint, tvPaymentTotal,
          tvPaymentTotalHint, tvRefund, tvRefundCustomerDisc, tvRefundCustomerDiscHint,
          tvRefundSubTotal, tvRefundSubTotalHint, tvRefundTotal, tvRefundTotalHint, tvRefundedHint,
          tvSubTotal);
    }
    // Runs only after a break, since the block otherwise returns; it turns the numeric id kept by
    // the failed step into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
