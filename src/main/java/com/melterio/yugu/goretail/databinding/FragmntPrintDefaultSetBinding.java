/*
 * Gives the print settings page a typed handle on its twelve option rows and its scrolling root.
 * inflate builds the view tree, optionally adds it to a parent, and passes it to bind. bind
 * resolves every row by id in field order and calls the private constructor only after all of them
 * are found. The rows come in two kinds: five ComOptionItem rows followed by seven
 * ComSwitchOptionItem rows, and the lookups keep that grouping. Each inflate or bind call makes a
 * new holder; none is reused.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.option.ComOptionItem;
import com.melterio.yugu.goretail.widget.option.ComSwitchOptionItem;

/**
 * Holds the views of R.layout.fragmnt_print_default_set, the default printing settings page.
 * Once bind returns, every field is non-null, because bind throws instead of building a partial
 * binding.
 */
public final class FragmntPrintDefaultSetBinding implements ViewBinding {
  /**
   * The ScrollView root that getRoot hands out; all twelve rows sit somewhere beneath it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * First of the five ComOptionItem rows; field order here is also the order bind checks them in.
   */
  @NonNull
  public final ComOptionItem coiAutoConfirmTicket;

  @NonNull
  public final ComOptionItem coiAutoOrderCancelNotice;

  @NonNull
  public final ComOptionItem coiAutoOrderTransferNotice;

  @NonNull
  public final ComOptionItem coiAutoReceipt;

  @NonNull
  public final ComOptionItem coiAutoSmallTicket;

  /**
   * First of the seven ComSwitchOptionItem rows; a view with one of these ids but another class
   * fails the typed lookup in bind with ClassCastException.
   */
  @NonNull
  public final ComSwitchOptionItem csoiConfirmBill;

  @NonNull
  public final ComSwitchOptionItem csoiOtherOrder;

  @NonNull
  public final ComSwitchOptionItem csoiPayCard;

  @NonNull
  public final ComSwitchOptionItem csoiPaymentBill;

  @NonNull
  public final ComSwitchOptionItem csoiPaymentTicket;

  @NonNull
  public final ComSwitchOptionItem csoiTicketOrderNo;

  @NonNull
  public final ComSwitchOptionItem csoiTicketTag;

  /**
   * Only bind calls this, and the thirteen arguments are stored unchecked. Their order must match
   * the call at the end of bind's block: neighbouring parameters share a type, so a swap would
   * still compile and quietly mix up rows.
   */
  private FragmntPrintDefaultSetBinding(@NonNull ScrollView rootView,
      @NonNull ComOptionItem coiAutoConfirmTicket, @NonNull ComOptionItem coiAutoOrderCancelNotice,
      @NonNull ComOptionItem coiAutoOrderTransferNotice, @NonNull ComOptionItem coiAutoReceipt,
      @NonNull ComOptionItem coiAutoSmallTicket, @NonNull ComSwitchOptionItem csoiConfirmBill,
      @NonNull ComSwitchOptionItem csoiOtherOrder, @NonNull ComSwitchOptionItem csoiPayCard,
      @NonNull ComSwitchOptionItem csoiPaymentBill, @NonNull ComSwitchOptionItem csoiPaymentTicket,
      @NonNull ComSwitchOptionItem csoiTicketOrderNo, @NonNull ComSwitchOptionItem csoiTicketTag) {
    this.rootView = rootView;
    this.coiAutoConfirmTicket = coiAutoConfirmTicket;
    this.coiAutoOrderCancelNotice = coiAutoOrderCancelNotice;
    this.coiAutoOrderTransferNotice = coiAutoOrderTransferNotice;
    this.coiAutoReceipt = coiAutoReceipt;
    this.coiAutoSmallTicket = coiAutoSmallTicket;
    this.csoiConfirmBill = csoiConfirmBill;
    this.csoiOtherOrder = csoiOtherOrder;
    this.csoiPayCard = csoiPayCard;
    this.csoiPaymentBill = csoiPaymentBill;
    this.csoiPaymentTicket = csoiPaymentTicket;
    this.csoiTicketOrderNo = csoiTicketOrderNo;
    this.csoiTicketTag = csoiTicketTag;
  }

  /**
   * Returns the narrower ScrollView type, so callers can use scroll methods on the root without
   * casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Detached form: the root is added nowhere, so the caller attaches getRoot() itself.
   */
  @NonNull
  public static FragmntPrintDefaultSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; passing true with a null parent ends in
   * a NullPointerException from addView.
   */
  @NonNull
  public static FragmntPrintDefaultSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind always gets the layout
    // root. Attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.fragmnt_print_default_set, parent, false);
    // Example: inflate(inflater, container, true) inflates against container, adds the ScrollView
    // as its last child, then binds it. With false, container only shapes the root's layout
    // params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds all twelve ids beneath rootView, not only one made by
   * inflate here.
   */
  @NonNull
  public static FragmntPrintDefaultSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // A break is the only way to reach the throw after this block, because the block itself ends
    // in a return.
    missingId: {
      // Each step stores the id first, so after a break the variable names the lookup that failed.
      id = R.id.coiAutoConfirmTicket;
      ComOptionItem coiAutoConfirmTicket = ViewBindings.findChildViewById(rootView, id);
      if (coiAutoConfirmTicket == null) {
        break missingId;
      }

      id = R.id.coiAutoOrderCancelNotice;
      ComOptionItem coiAutoOrderCancelNotice = ViewBindings.findChildViewById(rootView, id);
      if (coiAutoOrderCancelNotice == null) {
        break missingId;
      }

      id = R.id.coiAutoOrderTransferNotice;
      ComOptionItem coiAutoOrderTransferNotice = ViewBindings.findChildViewById(rootView, id);
      if (coiAutoOrderTransferNotice == null) {
        break missingId;
      }

      id = R.id.coiAutoReceipt;
      ComOptionItem coiAutoReceipt = ViewBindings.findChildViewById(rootView, id);
      if (coiAutoReceipt == null) {
        break missingId;
      }

      id = R.id.coiAutoSmallTicket;
      ComOptionItem coiAutoSmallTicket = ViewBindings.findChildViewById(rootView, id);
      if (coiAutoSmallTicket == null) {
        break missingId;
      }

      id = R.id.csoiConfirmBill;
      ComSwitchOptionItem csoiConfirmBill = ViewBindings.findChildViewById(rootView, id);
      if (csoiConfirmBill == null) {
        break missingId;
      }

      id = R.id.csoiOtherOrder;
      ComSwitchOptionItem csoiOtherOrder = ViewBindings.findChildViewById(rootView, id);
      if (csoiOtherOrder == null) {
        break missingId;
      }

      id = R.id.csoiPayCard;
      ComSwitchOptionItem csoiPayCard = ViewBindings.findChildViewById(rootView, id);
      if (csoiPayCard == null) {
        break missingId;
      }

      id = R.id.csoiPaymentBill;
      ComSwitchOptionItem csoiPaymentBill = ViewBindings.findChildViewById(rootView, id);
      if (csoiPaymentBill == null) {
        break missingId;
      }

      id = R.id.csoiPaymentTicket;
      ComSwitchOptionItem csoiPaymentTicket = ViewBindings.findChildViewById(rootView, id);
      if (csoiPaymentTicket == null) {
        break missingId;
      }

      id = R.id.csoiTicketOrderNo;
      ComSwitchOptionItem csoiTicketOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (csoiTicketOrderNo == null) {
        break missingId;
      }

      id = R.id.csoiTicketTag;
      ComSwitchOptionItem csoiTicketTag = ViewBindings.findChildViewById(rootView, id);
      if (csoiTicketTag == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ScrollView.
      return new FragmntPrintDefaultSetBinding((ScrollView) rootView, coiAutoConfirmTicket,
          coiAutoOrderCancelNotice, coiAutoOrderTransferNotice, coiAutoReceipt, coiAutoSmallTicket,
          csoiConfirmBill, csoiOtherOrder, csoiPayCard, csoiPaymentBill, csoiPaymentTicket,
          csoiTicketOrderNo, csoiTicketTag);
    }
    // Only reached when a lookup returned null. Lookups run in field order, so only the first
    // missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: in a layout missing csoiPayCard, seven lookups succeed and the eighth breaks out.
    // The message names csoiPayCard through getResourceName, and the later rows are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
