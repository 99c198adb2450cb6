/*
 * Binds the dialog_payment_refund layout. inflate builds the tree from that resource and hands it
 * to bind. bind resolves twenty children into final fields: two NestedScrollViews, four
 * RecyclerViews, several shape text views, two shape linear layouts and a close image. Any missing
 * child aborts binding with a NullPointerException naming that id, so a returned binding always
 * has every field set. getRoot returns the ShapeConstraintLayout that bind cast the root to.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class DialogPaymentRefundBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ShapeConstraintLayout, so the layout must use that class at
   * its top.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeImageView ivClose;

  @NonNull
  public final ShapeLinearLayout llAmount;

  /**
   * Bound from the id ll_navigation, not llNavigation. Renaming that id in the layout would make
   * bind throw here even though the field name stays the same.
   */
  @NonNull
  public final ShapeLinearLayout llNavigation;

  /**
   * The two NestedScrollView fields are separate scroll containers. bind finds each by its own id,
   * and neither depends on the other.
   */
  @NonNull
  public final NestedScrollView nsvRood;

  @NonNull
  public final NestedScrollView nsvTransaction;

  /**
   * Four RecyclerViews are exposed as bare views. This binding attaches no adapter, layout manager
   * or data to them.
   */
  @NonNull
  public final RecyclerView rvFoods;

  @NonNull
  public final RecyclerView rvRefundFoods;

  @NonNull
  public final RecyclerView rvRefundTransaction;

  @NonNull
  public final RecyclerView rvTransactions;

  /**
   * The shape text views and plain TextViews differ only in class. bind checks each against the
   * class declared here, so swapping a layout element between them changes what the lookup can
   * return.
   */
  @NonNull
  public final ShapeTextView tvCanRefundAmount;

  @NonNull
  public final ShapeTextView tvFoodShowMore;

  @NonNull
  public final ShapeTextView tvNext;

  @NonNull
  public final ShapeTextView tvRefundAmount;

  @NonNull
  public final TextView tvRefundFood;

  @NonNull
  public final ShapeTextView tvRefundHint;

  @NonNull
  public final TextView tvRefundMoney;

  @NonNull
  public final TextView tvRefundTransaction;

  @NonNull
  public final ShapeTextView tvRefundTransactionHint;

  @NonNull
  public final ShapeTextView tvTitle;

  @NonNull
  public final ShapeTextView tvTransactionShowMore;

  /**
   * Private, so only bind constructs instances, and only after every one of the twenty arguments
   * was found.
   */
  private DialogPaymentRefundBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeImageView ivClose, @NonNull ShapeLinearLayout llAmount,
      @NonNull ShapeLinearLayout llNavigation, @NonNull NestedScrollView nsvRood,
      @NonNull NestedScrollView nsvTransaction, @NonNull RecyclerView rvFoods,
      @NonNull RecyclerView rvRefundFoods, @NonNull RecyclerView rvRefundTransaction,
      @NonNull RecyclerView rvTransactions, @NonNull ShapeTextView tvCanRefundAmount,
      @NonNull ShapeTextView tvFoodShowMore, @NonNull ShapeTextView tvNext,
      @NonNull ShapeTextView tvRefundAmount, @NonNull TextView tvRefundFood,
      @NonNull ShapeTextView tvRefundHint, @NonNull TextView tvRefundMoney,
      @NonNull TextView tvRefundTransaction, @NonNull ShapeTextView tvRefundTransactionHint,
      @NonNull ShapeTextView tvTitle, @NonNull ShapeTextView tvTransactionShowMore) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llAmount = llAmount;
    this.llNavigation = llNavigation;
    this.nsvRood = nsvRood;
    this.nsvTransaction = nsvTransaction;
    this.rvFoods = rvFoods;
    this.rvRefundFoods = rvRefundFoods;
    this.rvRefundTransaction = rvRefundTransaction;
    this.rvTransactions = rvTransactions;
    this.tvCanRefundAmount = tvCanRefundAmount;
    this.tvFoodShowMore = tvFoodShowMore;
    this.tvNext = tvNext;
    this.tvRefundAmount = tvRefundAmount;
    this.tvRefundFood = tvRefundFood;
    this.tvRefundHint = tvRefundHint;
    this.tvRefundMoney = tvRefundMoney;
    this.tvRefundTransaction = tvRefundTransaction;
    this.tvRefundTransactionHint = tvRefundTransactionHint;
    this.tvTitle = tvTitle;
    this.tvTransactionShowMore = tvTransactionShowMore;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot to a container or dialog window
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that attachment happens solely through addView below. A true
    // attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_payment_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child throws with the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogPaymentRefundBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ivClose;
      // findChildViewById looks only beneath rootView, not at rootView itself.
      ShapeImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llAmount;
      ShapeLinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.ll_navigation;
      // The only lookup in this file whose resource id name differs from its field name. Any error
      // message will therefore show ll_navigation.
      ShapeLinearLayout llNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llNavigation == null) {
        break missingId;
      }

      id = R.id.nsvRood;
      NestedScrollView nsvRood = ViewBindings.findChildViewById(rootView, id);
      if (nsvRood == null) {
        break missingId;
      }

      id = R.id.nsvTransaction;
      NestedScrollView nsvTransaction = ViewBindings.findChildViewById(rootView, id);
      if (nsvTransaction == null) {
        break missingId;
      }

      id = R.id.rvFoods;
      RecyclerView rvFoods = ViewBindings.findChildViewById(rootView, id);
      if (rvFoods == null) {
        break missingId;
      }

      id = R.id.rvRefundFoods;
      RecyclerView rvRefundFoods = ViewBindings.findChildViewById(rootView, id);
      if (rvRefundFoods == null) {
        break missingId;
      }

      id = R.id.rvRefundTransaction;
      RecyclerView rvRefundTransaction = ViewBindings.findChildViewById(rootView, id);
      if (rvRefundTransaction == null) {
        break missingId;
      }

      id = R.id.rvTransactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      id = R.id.tvCanRefundAmount;
      // The view must be a ShapeTextView. A plain TextView at this id would fail the inferred cast
      // with ClassCastException rather than being reported as missing.
      ShapeTextView tvCanRefundAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCanRefundAmount == null) {
        break missingId;
      }

      id = R.id.tvFoodShowMore;
      ShapeTextView tvFoodShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodShowMore == null) {
        break missingId;
      }

      id = R.id.tvNext;
      ShapeTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvRefundAmount;
      ShapeTextView tvRefundAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundAmount == null) {
        break missingId;
      }

      id = R.id.tvRefundFood;
      TextView tvRefundFood = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundFood == null) {
        break missingId;
      }

      id = R.id.tvRefundHint;
      ShapeTextView tvRefundHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundHint == null) {
        break missingId;
      }

      id = R.id.tvRefundMoney;
      TextView tvRefundMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundMoney == null) {
        break missingId;
      }

      id = R.id.tvRefundTransaction;
      TextView tvRefundTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundTransaction == null) {
        break missingId;
      }

      id = R.id.tvRefundTransactionHint;
      ShapeTextView tvRefundTransactionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundTransactionHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ShapeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTransactionShowMore;
      ShapeTextView tvTransactionShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionShowMore == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters, which follow the same order as
      // the lookups above.
      return new DialogPaymentRefundBinding((ShapeConstraintLayout) rootView, ivClose, llAmount,
          llNavigation, nsvRood, nsvTransaction, rvFoods, rvRefundFoods, rvRefundTransaction,
          rvTransactions, tvCanRefundAmount, tvFoodShowMore, tvNext, tvRefundAmount, tvRefundFood,
          tvRefundHint, tvRefundMoney, tvRefundTransaction, tvRefundTransactionHint, tvTitle,
          tvTransactionShowMore);
    }
    // id is the first id that failed. With ivClose and tvTitle both absent, the message names
    // ivClose, because lookups stop at the first failure. getResourceName supplies the text for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
