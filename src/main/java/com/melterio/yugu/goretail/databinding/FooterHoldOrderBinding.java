/*
 * Wraps the footer_hold_order layout, exposing its nineteen required child views as typed final
 * fields on a LinearLayout root. inflate creates the layout without attaching it during inflation
 * and hands the root to bind. bind is public too, so a root inflated elsewhere can be passed
 * straight in. bind checks each id in field order and builds the binding only when every view is
 * found; otherwise it throws, naming the first missing one. No state besides the root and the view
 * references is held.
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

public final class FooterHoldOrderBinding implements ViewBinding {
  /**
   * Private root, handed out only through getRoot; it is the same object passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clNote;

  @NonNull
  public final ConstraintLayout clOrderType;

  /**
   * emptyViewNote is held as plain View, so bind accepts any view class under that id. The
   * TextView and ConstraintLayout lookups fail with ClassCastException if their id is on a view of
   * a different class.
   */
  @NonNull
  public final View emptyViewNote;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceTitle;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNoteTitle;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderDateTitle;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvOrderTypeTitle;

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
   * Private, so bind is the only way to build an instance and every field has passed a null check.
   * Sixteen parameters are TextView, so a reordered argument in bind would compile but wire the
   * wrong view.
   */
  private FooterHoldOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clNote, @NonNull ConstraintLayout clOrderType,
      @NonNull View emptyViewNote, @NonNull TextView tvBalance, @NonNull TextView tvBalanceTitle,
      @NonNull TextView tvNote, @NonNull TextView tvNoteTitle, @NonNull TextView tvOrderDate,
      @NonNull TextView tvOrderDateTitle, @NonNull TextView tvOrderType,
      @NonNull TextView tvOrderTypeTitle, @NonNull TextView tvServedBy,
      @NonNull TextView tvServedByTitle, @NonNull TextView tvTableNoMin,
      @NonNull TextView tvTableNoTitle, @NonNull TextView tvTotal, @NonNull TextView tvTotalTitle,
      @NonNull TextView tvTransactionNo, @NonNull TextView tvTransactionNoTitle) {
    this.rootView = rootView;
    this.clNote = clNote;
    this.clOrderType = clOrderType;
    this.emptyViewNote = emptyViewNote;
    this.tvBalance = tvBalance;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvNote = tvNote;
    this.tvNoteTitle = tvNoteTitle;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderDateTitle = tvOrderDateTitle;
    this.tvOrderType = tvOrderType;
    this.tvOrderTypeTitle = tvOrderTypeTitle;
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
   * No parent: the root's layout_ attributes get no container to apply to, and the caller must
   * attach getRoot() itself.
   */
  @NonNull
  public static FooterHoldOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterHoldOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the inflater's return value equal to the layout root while
    // still letting parent shape the root's layout params.
    View root = inflater.inflate(R.layout.footer_hold_order, parent, false);
    // With attachToParent true, parent must not be null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids; findChildViewById looks below rootView
   * only, so an id on rootView itself is not matched.
   */
  @NonNull
  public static FooterHoldOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clNote;
      ConstraintLayout clNote = ViewBindings.findChildViewById(rootView, id);
      if (clNote == null) {
        break missingId;
      }

      id = R.id.clOrderType;
      ConstraintLayout clOrderType = ViewBindings.findChildViewById(rootView, id);
      if (clOrderType == null) {
        break missingId;
      }

      // A plain View is still required; a layout without emptyViewNote fails here like any other
      // missing view.
      id = R.id.emptyViewNote;
      View emptyViewNote = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewNote == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceTitle;
      TextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvNoteTitle;
      TextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTitle == null) {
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

      // The LinearLayout cast runs only after all nineteen lookups pass, so a root of another type
      // throws ClassCastException here rather than the missing-view exception.
      return new FooterHoldOrderBinding((LinearLayout) rootView, clNote, clOrderType, emptyViewNote,
          tvBalance, tvBalanceTitle, tvNote, tvNoteTitle, tvOrderDate, tvOrderDateTitle,
          tvOrderType, tvOrderTypeTitle, tvServedBy, tvServedByTitle, tvTableNoMin, tvTableNoTitle,
          tvTotal, tvTotalTitle, tvTransactionNo, tvTransactionNoTitle);
    }
    // For example, if clNote and clOrderType exist but emptyViewNote does not, the block exits at
    // the third check and the message ends with emptyViewNote's resource name in package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate need no null check on
    // the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
