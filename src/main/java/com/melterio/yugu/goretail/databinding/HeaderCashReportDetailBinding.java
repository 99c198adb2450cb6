/*
 * Binds the views of the header_cash_report_detail layout to typed, non-null fields so callers can
 * fill and toggle them through one object. Both inflate overloads inflate the layout and pass its
 * root to bind, which checks 38 child IDs in a fixed order and builds the instance only when every
 * one is found. If any is absent, bind throws a NullPointerException naming the first missing ID.
 * Most fields are TextViews; besides them the binding holds a Space, three ShapeConstraintLayout
 * containers, two ConstraintLayout Groups and several ShapeTextViews. The root itself must be a
 * ConstraintLayout.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

/**
 * Only bind can create an instance because the constructor is private, so every public field below
 * is guaranteed non-null once a binding exists.
 */
public final class HeaderCashReportDetailBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; this is the view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Space draws nothing but is still required: bind throws if the layout lacks it, just as for
   * any visible view.
   */
  @NonNull
  public final Space centerSpace;

  /**
   * clAction, clDrawer and clStore are ShapeConstraintLayout containers, so the shape library's
   * API is usable on them without a cast.
   */
  @NonNull
  public final ShapeConstraintLayout clAction;

  @NonNull
  public final ShapeConstraintLayout clDrawer;

  @NonNull
  public final ShapeConstraintLayout clStore;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so one call can show or hide several views at once.
   */
  @NonNull
  public final Group groupEnd;

  /**
   * A second Group with its own referenced IDs; these are declared in the layout, so which views
   * it toggles cannot be read from this class.
   */
  @NonNull
  public final Group groupStoreEnd;

  /**
   * Each value TextView here has a separate ...Hint TextView, so setting text or visibility on one
   * never touches its partner.
   */
  @NonNull
  public final TextView tvActual;

  @NonNull
  public final TextView tvActualHint;

  @NonNull
  public final TextView tvCashDrawer;

  @NonNull
  public final TextView tvCashIn;

  @NonNull
  public final TextView tvCashInHint;

  @NonNull
  public final TextView tvCashOut;

  @NonNull
  public final TextView tvCashOutHint;

  @NonNull
  public final TextView tvCashPayment;

  @NonNull
  public final TextView tvCashPaymentHint;

  /**
   * Typed as ShapeTextView rather than TextView, like tvCashTitle and tvEndShift, so shape styling
   * calls need no cast.
   */
  @NonNull
  public final ShapeTextView tvCashRecord;

  @NonNull
  public final TextView tvCashRefund;

  @NonNull
  public final TextView tvCashRefundHint;

  @NonNull
  public final ShapeTextView tvCashTitle;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvDeviceHint;

  @NonNull
  public final TextView tvDifference;

  @NonNull
  public final TextView tvDifferenceHint;

  @NonNull
  public final ShapeTextView tvEndShift;

  @NonNull
  public final TextView tvEndShiftBy;

  @NonNull
  public final TextView tvEndShiftByHint;

  /**
   * tvEndShiftTime, tvStartShiftTime and tvCashDrawer have no matching Hint field, unlike most
   * value views in this class.
   */
  @NonNull
  public final TextView tvEndShiftTime;

  @NonNull
  public final TextView tvExpected;

  @NonNull
  public final TextView tvExpectedHint;

  @NonNull
  public final TextView tvShiftID;

  @NonNull
  public final TextView tvShiftIDHint;

  @NonNull
  public final TextView tvStartCash;

  @NonNull
  public final TextView tvStartCashHint;

  @NonNull
  public final TextView tvStartShiftBy;

  @NonNull
  public final TextView tvStartShiftByHint;

  @NonNull
  public final TextView tvStartShiftTime;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final TextView tvStoreHint;

  /**
   * Takes 39 arguments: the root plus the 38 views bind finds. Because most parameters are
   * TextView, the compiler cannot catch two arguments swapped in the call from bind, so the call
   * must match this parameter order exactly.
   */
  private HeaderCashReportDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space centerSpace, @NonNull ShapeConstraintLayout clAction,
      @NonNull ShapeConstraintLayout clDrawer, @NonNull ShapeConstraintLayout clStore,
      @NonNull Group groupEnd, @NonNull Group groupStoreEnd, @NonNull TextView tvActual,
      @NonNull TextView tvActualHint, @NonNull TextView tvCashDrawer, @NonNull TextView tvCashIn,
      @NonNull TextView tvCashInHint, @NonNull TextView tvCashOut, @NonNull TextView tvCashOutHint,
      @NonNull TextView tvCashPayment, @NonNull TextView tvCashPaymentHint,
      @NonNull ShapeTextView tvCashRecord, @NonNull TextView tvCashRefund,
      @NonNull TextView tvCashRefundHint, @NonNull ShapeTextView tvCashTitle,
      @NonNull TextView tvDevice, @NonNull TextView tvDeviceHint, @NonNull TextView tvDifference,
      @NonNull TextView tvDifferenceHint, @NonNull ShapeTextView tvEndShift,
      @NonNull TextView tvEndShiftBy, @NonNull TextView tvEndShiftByHint,
      @NonNull TextView tvEndShiftTime, @NonNull TextView tvExpected,
      @NonNull TextView tvExpectedHint, @NonNull TextView tvShiftID, @NonNull TextView tvShiftIDHint,
      @NonNull TextView tvStartCash, @NonNull TextView tvStartCashHint,
      @NonNull TextView tvStartShiftBy, @NonNull TextView tvStartShiftByHint,
      @NonNull TextView tvStartShiftTime, @NonNull TextView tvStore, @NonNull TextView tvStoreHint) {
    this.rootView = rootView;
    this.centerSpace = centerSpace;
    this.clAction = clAction;
    this.clDrawer = clDrawer;
    this.clStore = clStore;
    this.groupEnd = groupEnd;
    this.groupStoreEnd = groupStoreEnd;
    this.tvActual = tvActual;
    this.tvActualHint = tvActualHint;
    this.tvCashDrawer = tvCashDrawer;
    this.tvCashIn = tvCashIn;
    this.tvCashInHint = tvCashInHint;
    this.tvCashOut = tvCashOut;
    this.tvCashOutHint = tvCashOutHint;
    this.tvCashPayment = tvCashPayment;
    this.tvCashPaymentHint = tvCashPaymentHint;
    this.tvCashRecord = tvCashRecord;
    this.tvCashRefund = tvCashRefund;
    this.tvCashRefundHint = tvCashRefundHint;
    this.tvCashTitle = tvCashTitle;
    this.tvDevice = tvDevice;
    this.tvDeviceHint = tvDeviceHint;
    this.tvDifference = tvDifference;
    this.tvDifferenceHint = tvDifferenceHint;
    this.tvEndShift = tvEndShift;
    this.tvEndShiftBy = tvEndShiftBy;
    this.tvEndShiftByHint = tvEndShiftByHint;
    this.tvEndShiftTime = tvEndShiftTime;
    this.tvExpected = tvExpected;
    this.tvExpectedHint = tvExpectedHint;
    this.tvShiftID = tvShiftID;
    this.tvShiftIDHint = tvShiftIDHint;
    this.tvStartCash = tvStartCash;
    this.tvStartCashHint = tvStartCashHint;
    this.tvStartShiftBy = tvStartShiftBy;
    this.tvStartShiftByHint = tvStartShiftByHint;
    this.tvStartShiftTime = tvStartShiftTime;
    this.tvStore = tvStore;
    this.tvStoreHint = tvStoreHint;
  }

  /**
   * Returns the root ConstraintLayout that contains all the bound views; a caller shows them by
   * displaying or adding this one view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root receives no layout parameters from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static HeaderCashReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCashReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so the parent only supplies layout parameters and inflate
    // returns the layout's own root, which bind requires.
    View root = inflater.inflate(R.layout.header_cash_report_detail, parent, false);
    // parent must be non-null when attachToParent is true, since it is used directly in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCashReportDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the block and is reported.
    int id;
    // A failed check breaks out of this labeled block, skipping the constructor call; id then
    // still holds the ID that was just tried and not found.
    missingId: {
      // Checks run in this fixed order, so when several views are missing only the earliest in
      // this sequence is reported.
      id = R.id.centerSpace;
      Space centerSpace = ViewBindings.findChildViewById(rootView, id);
      if (centerSpace == null) {
        break missingId;
      }

      id = R.id.clAction;
      ShapeConstraintLayout clAction = ViewBindings.findChildViewById(rootView, id);
      if (clAction == null) {
        break missingId;
      }

      id = R.id.clDrawer;
      ShapeConstraintLayout clDrawer = ViewBindings.findChildViewById(rootView, id);
      if (clDrawer == null) {
        break missingId;
      }

      id = R.id.clStore;
      ShapeConstraintLayout clStore = ViewBindings.findChildViewById(rootView, id);
      if (clStore == null) {
        break missingId;
      }

      // A Group is looked up like any other view; a layout that drops this Group makes bind throw
      // even if the views it referenced are still there.
      id = R.id.groupEnd;
      Group groupEnd = ViewBindings.findChildViewById(rootView, id);
      if (groupEnd == null) {
        break missingId;
      }

      id = R.id.groupStoreEnd;
      Group groupStoreEnd = ViewBindings.findChildViewById(rootView, id);
      if (groupStoreEnd == null) {
        break missingId;
      }

      id = R.id.tvActual;
      TextView tvActual = ViewBindings.findChildViewById(rootView, id);
      if (tvActual == null) {
        break missingId;
      }

      id = R.id.tvActualHint;
      TextView tvActualHint = ViewBindings.findChildViewById(rootView, id);
      if (tvActualHint == null) {
        break missingId;
      }

      id = R.id.tvCashDrawer;
      TextView tvCashDrawer = ViewBindings.findChildViewById(rootView, id);
      if (tvCashDrawer == null) {
        break missingId;
      }

      id = R.id.tvCashIn;
      TextView tvCashIn = ViewBindings.findChildViewById(rootView, id);
      if (tvCashIn == null) {
        break missingId;
      }

      id = R.id.tvCashInHint;
      TextView tvCashInHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCashInHint == null) {
        break missingId;
      }

      id = R.id.tvCashOut;
      TextView tvCashOut = ViewBindings.findChildViewById(rootView, id);
      if (tvCashOut == null) {
        break missingId;
      }

      id = R.id.tvCashOutHint;
      TextView tvCashOutHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCashOutHint == null) {
        break missingId;
      }

      id = R.id.tvCashPayment;
      TextView tvCashPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvCashPayment == null) {
        break missingId;
      }

      id = R.id.tvCashPaymentHint;
      TextView tvCashPaymentHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCashPaymentHint == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared local type decides the cast; if the view
      // with this ID is of another class, a ClassCastException is thrown rather than the
      // missing-view error.
      id = R.id.tvCashRecord;
      ShapeTextView tvCashRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvCashRecord == null) {
        break missingId;
      }

      id = R.id.tvCashRefund;
      TextView tvCashRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvCashRefund == null) {
        break missingId;
      }

      id = R.id.tvCashRefundHint;
      TextView tvCashRefundHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCashRefundHint == null) {
        break missingId;
      }

      id = R.id.tvCashTitle;
      ShapeTextView tvCashTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCashTitle == null) {
        break missingId;
      }

      id = R.id.tvDevice;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tvDeviceHint;
      TextView tvDeviceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceHint == null) {
        break missingId;
      }

      id = R.id.tvDifference;
      TextView tvDifference = ViewBindings.findChildViewById(rootView, id);
      if (tvDifference == null) {
        break missingId;
      }

      id = R.id.tvDifferenceHint;
      TextView tvDifferenceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDifferenceHint == null) {
        break missingId;
      }

      id = R.id.tvEndShift;
      ShapeTextView tvEndShift = ViewBindings.findChildViewById(rootView, id);
      if (tvEndShift == null) {
        break missingId;
      }

      id = R.id.tvEndShiftBy;
      TextView tvEndShiftBy = ViewBindings.findChildViewById(rootView, id);
      if (tvEndShiftBy == null) {
        break missingId;
      }

      id = R.id.tvEndShiftByHint;
      TextView tvEndShiftByHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEndShiftByHint == null) {
        break missingId;
      }

      id = R.id.tvEndShiftTime;
      TextView tvEndShiftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndShiftTime == null) {
        break missingId;
      }

      id = R.id.tvExpected;
      TextView tvExpected = ViewBindings.findChildViewById(rootView, id);
      if (tvExpected == null) {
        break missingId;
      }

      id = R.id.tvExpectedHint;
      TextView tvExpectedHint = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectedHint == null) {
        break missingId;
      }

      id = R.id.tvShiftID;
      TextView tvShiftID = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftID == null) {
        break missingId;
      }

      id = R.id.tvShiftIDHint;
      TextView tvShiftIDHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftIDHint == null) {
        break missingId;
      }

      id = R.id.tvStartCash;
      TextView tvStartCash = ViewBindings.findChildViewById(rootView, id);
      if (tvStartCash == null) {
        break missingId;
      }

      id = R.id.tvStartCashHint;
      TextView tvStartCashHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStartCashHint == null) {
        break missingId;
      }

      id = R.id.tvStartShiftBy;
      TextView tvStartShiftBy = ViewBindings.findChildViewById(rootView, id);
      if (tvStartShiftBy == null) {
        break missingId;
      }

      id = R.id.tvStartShiftByHint;
      TextView tvStartShiftByHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStartShiftByHint == null) {
        break missingId;
      }

      id = R.id.tvStartShiftTime;
      TextView tvStartShiftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartShiftTime == null) {
        break missingId;
      }

      id = R.id.tvStore;
      TextView tvStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      // This is the last check; only after all 38 lookups pass does control reach the constructor
      // call, so an instance is never built with a null field.
      id = R.id.tvStoreHint;
      TextView tvStoreHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreHint == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new HeaderCashReportDetailBinding((ConstraintLayout) rootView, centerSpace, clAction,
          clDrawer, clStore, groupEnd, groupStoreEnd, tvActual, tvActualHint, tvCashDrawer, tvCashIn,
          tvCashInHint, tvCashOut, tvCashOutHint, tvCashPayment, tvCashPaymentHint, tvCashRecord,
          tvCashRefund, tvCashRefundHint, tvCashTitle, tvDevice, tvDeviceHint, tvDifference,
          tvDifferenceHint, tvEndShift, tvEndShiftBy, tvEndShiftByHint, tvEndShiftTime, tvExpected,
          tvExpectedHint, tvShiftID, tvShiftIDHint, tvStartCash, tvStartCashHint, tvStartShiftBy,
          tvStartShiftByHint, tvStartShiftTime, tvStore, tvStoreHint);
    }
    // Reached only through a break. For example, if tvShiftID and tvStore are both absent,
    // tvShiftID is checked first, so the message ends in id/tvShiftID; getResourceName supplies
    // that readable name in place of the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
