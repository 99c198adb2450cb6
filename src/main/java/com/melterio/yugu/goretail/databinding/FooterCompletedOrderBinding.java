/*
 * Gives typed access to the views of the footer_completed_order layout. Either inflate overload
 * inflates the layout and passes its root to bind, and bind is public too, so a root inflated
 * elsewhere can go straight to it. bind looks up all twenty-two required child views in field
 * order. It calls the private constructor only when none is missing; otherwise it throws, naming
 * the first missing id. Apart from the root and those view references, all kept in final fields,
 * the binding holds no state, and the root must be a LinearLayout.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class FooterCompletedOrderBinding implements ViewBinding {
  /**
   * The layout root, private and exposed only by getRoot; it is the exact view given to bind, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clInvoiceDate;

  @NonNull
  public final ConstraintLayout clInvoiceNo;

  @NonNull
  public final ConstraintLayout clOrderType;

  @NonNull
  public final ConstraintLayout clRounding;

  /**
   * Each field is found by the id of the same name in bind, so renaming an id in the layout means
   * renaming the field, its lookup and the constructor parameter together.
   */
  @NonNull
  public final TextView tvInvoice;

  @NonNull
  public final TextView tvInvoiceDate;

  @NonNull
  public final TextView tvInvoiceDateTitle;

  @NonNull
  public final TextView tvInvoiceTitle;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderDateTitle;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvOrderTypeTitle;

  @NonNull
  public final TextView tvRounding;

  @NonNull
  public final TextView tvRoundingTitle;

  @NonNull
  public final TextView tvServedBy;

  @NonNull
  public final TextView tvServedByTitle;

  @NonNull
  public final TextView tvTableNoMin;

  @NonNull
  public final TextView tvTableNoTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalTitle;

  @NonNull
  public final TextView tvTransactionNo;

  @NonNull
  public final TextView tvTransactionNoTitle;

  /**
   * Stores the views without further checks. With eighteen TextView parameters in a row, a swapped
   * argument in the call from bind would still compile but wire the wrong view to a field, so the
   * order must match the field order.
   */
  private FooterCompletedOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clInvoiceDate, @NonNull ConstraintLayout clInvoiceNo,
      @NonNull ConstraintLayout clOrderType, @NonNull ConstraintLayout clRounding,
      @NonNull TextView tvInvoice, @NonNull TextView tvInvoiceDate,
      @NonNull TextView tvInvoiceDateTitle, @NonNull TextView tvInvoiceTitle,
      @NonNull TextView tvOrderDate, @NonNull TextView tvOrderDateTitle,
      @NonNull TextView tvOrderType, @NonNull TextView tvOrderTypeTitle,
      @NonNull TextView tvRounding, @NonNull TextView tvRoundingTitle,
      @NonNull TextView tvServedBy, @NonNull TextView tvServedByTitle,
      @NonNull TextView tvTableNoMin, @NonNull TextView tvTableNoTitle, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalTitle, @NonNull TextView tvTransactionNo,
      @NonNull TextView tvTransactionNoTitle) {
    this.rootView = rootView;
    this.clInvoiceDate = clInvoiceDate;
    this.clInvoiceNo = clInvoiceNo;
    this.clOrderType = clOrderType;
    this.clRounding = clRounding;
    this.tvInvoice = tvInvoice;
    this.tvInvoiceDate = tvInvoiceDate;
    this.tvInvoiceDateTitle = tvInvoiceDateTitle;
    this.tvInvoiceTitle = tvInvoiceTitle;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderDateTitle = tvOrderDateTitle;
    this.tvOrderType = tvOrderType;
    this.tvOrderTypeTitle = tvOrderTypeTitle;
    this.tvRounding = tvRounding;
    this.tvRoundingTitle = tvRoundingTitle;
    this.tvServedBy = tvServedBy;
    this.tvServedByTitle = tvServedByTitle;
    this.tvTableNoMin = tvTableNoMin;
    this.tvTableNoTitle = tvTableNoTitle;
    this.tvTotal = tvTotal;
    this.tvTotalTitle = tvTotalTitle;
    this.tvTransactionNo = tvTransactionNo;
    this.tvTransactionNoTitle = tvTransactionNoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to apply to and
   * the view is left unattached; the caller adds getRoot() where it needs it.
   */
  @NonNull
  public static FooterCompletedOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterCompletedOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when attachment is wanted, keeps the inflater's return value the
    // layout root rather than parent, which is what bind needs; parent still shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.footer_completed_order, parent, false);
    // Attachment happens by hand after inflation; parent must be non-null when attachToParent is
    // true, or addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below rootView, not rootView itself, and returns null when no view
   * has the id. A view of the wrong class under a typed id fails with ClassCastException at its
   * assignment instead of reaching the missing-id message.
   */
  @NonNull
  public static FooterCompletedOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clInvoiceDate;
      ConstraintLayout clInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (clInvoiceDate == null) {
        break missingId;
      }

      id = R.id.clInvoiceNo;
      ConstraintLayout clInvoiceNo = ViewBindings.findChildViewById(rootView, id);
      if (clInvoiceNo == null) {
        break missingId;
      }

      id = R.id.clOrderType;
      ConstraintLayout clOrderType = ViewBindings.findChildViewById(rootView, id);
      if (clOrderType == null) {
        break missingId;
      }

      id = R.id.clRounding;
      ConstraintLayout clRounding = ViewBindings.findChildViewById(rootView, id);
      if (clRounding == null) {
        break missingId;
      }

      id = R.id.tvInvoice;
      TextView tvInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoice == null) {
        break missingId;
      }

      id = R.id.tvInvoiceDate;
      TextView tvInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceDate == null) {
        break missingId;
      }

      id = R.id.tvInvoiceDateTitle;
      TextView tvInvoiceDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceDateTitle == null) {
        break missingId;
      }

      id = R.id.tvInvoiceTitle;
      TextView tvInvoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderDate;
      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tvOrderDateTitle;
      TextView tvOrderDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDateTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tvOrderTypeTitle;
      TextView tvOrderTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvRounding;
      TextView tvRounding = ViewBindings.findChildViewById(rootView, id);
      if (tvRounding == null) {
        break missingId;
      }

      id = R.id.tvRoundingTitle;
      TextView tvRoundingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundingTitle == null) {
        break missingId;
      }

      id = R.id.tvServedBy;
      TextView tvServedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvServedBy == null) {
        break missingId;
      }

      id = R.id.tvServedByTitle;
      TextView tvServedByTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServedByTitle == null) {
        break missingId;
      }

      id = R.id.tvTableNoMin;
      TextView tvTableNoMin = ViewBindings.findChildViewById(rootView, id);
      if (tvTableNoMin == null) {
        break missingId;
      }

      id = R.id.tvTableNoTitle;
      TextView tvTableNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTableNoTitle == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalTitle;
      TextView tvTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTitle == null) {
        break missingId;
      }

      id = R.id.tvTransactionNo;
      TextView tvTransactionNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionNo == null) {
        break missingId;
      }

      id = R.id.tvTransactionNoTitle;
      TextView tvTransactionNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionNoTitle == null) {
        break missingId;
      }

      // Runs only after all twenty-two lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FooterCompletedOrderBinding((LinearLayout) rootView, clInvoiceDate, clInvoiceNo,
          clOrderType, clRounding, tvInvoice, tvInvoiceDate, tvInvoiceDateTitle, tvInvoiceTitle,
          tvOrderDate, tvOrderDateTitle, tvOrderType, tvOrderTypeTitle, tvRounding, tvRoundingTitle,
          tvServedBy, tvServedByTitle, tvTableNoMin, tvTableNoTitle, tvTotal, tvTotalTitle,
          tvTransactionNo, tvTransactionNoTitle);
    }
    // Reached only by a break, so id is the lookup that failed, and getResourceName gives it in
    // package:type/name form. For example, if tvRounding and tvTotal were both absent, the block
    // stops at tvRounding and the message ends with :id/tvRounding.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding means callers never get an instance with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
