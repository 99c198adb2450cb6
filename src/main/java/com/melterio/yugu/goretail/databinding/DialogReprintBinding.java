/*
 * Gives typed access to the views of the dialog_reprint layout. An inflate overload creates the
 * layout and passes its root to bind. bind looks up each required child in a fixed order, throws
 * on the first missing one, and otherwise builds a binding whose final fields all point into that
 * one view tree. Callers then show the tree through getRoot and handle the two lists and the text
 * buttons through the public fields.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.option.ComOptionItem;

public final class DialogReprintBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clHeader;

  @NonNull
  public final ComOptionItem coiAllDocket;

  @NonNull
  public final ComOptionItem coiReceipt;

  @NonNull
  public final ShapeLinearLayout llBottomAction;

  /**
   * Space here is the androidx.legacy.widget class, not android.widget.Space, so the layout must
   * use the same class or the assignment in bind fails.
   */
  @NonNull
  public final Space refundSpace;

  @NonNull
  public final RecyclerView rvFood;

  /**
   * A second list beside rvFood; the two are separate views, and each needs its own adapter from
   * the calling code.
   */
  @NonNull
  public final RecyclerView rvReprintTransaction;

  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final ShapeTextView tvEmail;

  @NonNull
  public final ShapeTextView tvPrint;

  @NonNull
  public final ShapeTextView tvRefund;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogReprintBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clHeader, @NonNull ComOptionItem coiAllDocket,
      @NonNull ComOptionItem coiReceipt, @NonNull ShapeLinearLayout llBottomAction,
      @NonNull Space refundSpace, @NonNull RecyclerView rvFood,
      @NonNull RecyclerView rvReprintTransaction, @NonNull ShapeTextView tvCancel,
      @NonNull ShapeTextView tvEmail, @NonNull ShapeTextView tvPrint,
      @NonNull ShapeTextView tvRefund) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.coiAllDocket = coiAllDocket;
    this.coiReceipt = coiReceipt;
    this.llBottomAction = llBottomAction;
    this.refundSpace = refundSpace;
    this.rvFood = rvFood;
    this.rvReprintTransaction = rvReprintTransaction;
    this.tvCancel = tvCancel;
    this.tvEmail = tvEmail;
    this.tvPrint = tvPrint;
    this.tvRefund = tvRefund;
  }

  /**
   * Returns the root as ShapeConstraintLayout, the type bind casts it to.
   */
  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root; parent, when
    // given, still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_reprint, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReprintBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups stop at the first missing view; for example, if tvEmail and tvPrint are both absent,
    // id holds R.id.tvEmail and only that name reaches the message.
    missingId: {
      id = R.id.clHeader;
      ShapeConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.coiAllDocket;
      ComOptionItem coiAllDocket = ViewBindings.findChildViewById(rootView, id);
      if (coiAllDocket == null) {
        break missingId;
      }

      id = R.id.coiReceipt;
      ComOptionItem coiReceipt = ViewBindings.findChildViewById(rootView, id);
      if (coiReceipt == null) {
        break missingId;
      }

      id = R.id.llBottomAction;
      ShapeLinearLayout llBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAction == null) {
        break missingId;
      }

      id = R.id.refundSpace;
      Space refundSpace = ViewBindings.findChildViewById(rootView, id);
      if (refundSpace == null) {
        break missingId;
      }

      id = R.id.rvFood;
      RecyclerView rvFood = ViewBindings.findChildViewById(rootView, id);
      if (rvFood == null) {
        break missingId;
      }

      // The id is spelled rv_reprint_transaction while the field is rvReprintTransaction, so
      // renaming either the id or the field must be matched here.
      id = R.id.rv_reprint_transaction;
      RecyclerView rvReprintTransaction = ViewBindings.findChildViewById(rootView, id);
      if (rvReprintTransaction == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      ShapeTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvPrint;
      ShapeTextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      id = R.id.tvRefund;
      ShapeTextView tvRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the layout's root to be a
      // ShapeConstraintLayout.
      return new DialogReprintBinding((ShapeConstraintLayout) rootView, clHeader, coiAllDocket,
          coiReceipt, llBottomAction, refundSpace, rvFood, rvReprintTransaction, tvCancel, tvEmail,
          tvPrint, tvRefund);
    }
    // Only reached through a break, with id still holding the value set by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
