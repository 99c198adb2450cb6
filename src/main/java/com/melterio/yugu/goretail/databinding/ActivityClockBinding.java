/*
 * Binds the activity_clock layout, a ConstraintLayout root with 27 required descendants, to typed
 * public final fields. inflate builds the view tree and then calls bind. bind resolves the ids one
 * at a time in the order the fields are declared, which is the ASCII order of the field names, and
 * constructs the binding only once all are found. The first id that cannot be found is turned into
 * its resource name and thrown as a NullPointerException, so no partly bound instance is ever
 * returned. Fields, constructor parameters and lookups all appear in that same order.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.ShortPassWordTextView;
import com.melterio.yugu.goretail.widget.keyboard.DecimalNumberKeyBoard;
import com.melterio.yugu.goretail.widget.topbar.ComTopBar;

public final class ActivityClockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCashier;

  /**
   * Looked up by R.id.clCashierData while the field above uses R.id.cl_cashier; the ids keep their
   * own spelling and only the field names share one style.
   */
  @NonNull
  public final ConstraintLayout clCashierData;

  @NonNull
  public final ConstraintLayout clClockIn;

  @NonNull
  public final ConstraintLayout clClockOut;

  @NonNull
  public final ConstraintLayout clPassWord;

  /**
   * Comes from R.id.cl_Passcode, a different id from R.id.clPassWord behind the field above, even
   * though the two names differ only in spelling and case.
   */
  @NonNull
  public final ConstraintLayout clPasscode;

  @NonNull
  public final ComTopBar ctbHeader;

  @NonNull
  public final DecimalNumberKeyBoard dnkbView;

  /**
   * A Guideline is looked up and required like any other view, so a layout without it makes bind
   * throw too.
   */
  @NonNull
  public final Guideline guideLine070;

  @NonNull
  public final ImageView imClockIn;

  @NonNull
  public final ImageView imClockOut;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final ShapeLinearLayout llSelectCashierAndPassword;

  @NonNull
  public final ShortPassWordTextView passWordView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCashier;

  @NonNull
  public final TextView tvCashierName;

  @NonNull
  public final ShapeTextView tvCashierNameShort;

  @NonNull
  public final TextView tvClockIn;

  @NonNull
  public final TextView tvClockInTime;

  @NonNull
  public final TextView tvClockOut;

  @NonNull
  public final TextView tvClockOutTime;

  @NonNull
  public final ShapeTextView tvEndBreak;

  @NonNull
  public final ShapeTextView tvEndShift;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final ShapeTextView tvStartBreak;

  @NonNull
  public final ShapeTextView tvStartShift;

  /**
   * The arguments are positional and many share a type, so swapping two ConstraintLayout or
   * TextView arguments would still compile but bind the wrong views; bind passes them in field
   * order.
   */
  private ActivityClockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCashier, @NonNull ConstraintLayout clCashierData,
      @NonNull ConstraintLayout clClockIn, @NonNull ConstraintLayout clClockOut,
      @NonNull ConstraintLayout clPassWord, @NonNull ConstraintLayout clPasscode,
      @NonNull ComTopBar ctbHeader, @NonNull DecimalNumberKeyBoard dnkbView,
      @NonNull Guideline guideLine070, @NonNull ImageView imClockIn, @NonNull ImageView imClockOut,
      @NonNull LinearLayout llControl, @NonNull ShapeLinearLayout llSelectCashierAndPassword,
      @NonNull ShortPassWordTextView passWordView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCashier, @NonNull TextView tvCashierName,
      @NonNull ShapeTextView tvCashierNameShort, @NonNull TextView tvClockIn,
      @NonNull TextView tvClockInTime, @NonNull TextView tvClockOut,
      @NonNull TextView tvClockOutTime, @NonNull ShapeTextView tvEndBreak,
      @NonNull ShapeTextView tvEndShift, @NonNull TextView tvPassword,
      @NonNull ShapeTextView tvStartBreak, @NonNull ShapeTextView tvStartShift) {
    this.rootView = rootView;
    this.clCashier = clCashier;
    this.clCashierData = clCashierData;
    this.clClockIn = clClockIn;
    this.clClockOut = clClockOut;
    this.clPassWord = clPassWord;
    this.clPasscode = clPasscode;
    this.ctbHeader = ctbHeader;
    this.dnkbView = dnkbView;
    this.guideLine070 = guideLine070;
    this.imClockIn = imClockIn;
    this.imClockOut = imClockOut;
    this.llControl = llControl;
    this.llSelectCashierAndPassword = llSelectCashierAndPassword;
    this.passWordView = passWordView;
    this.recyclerView = recyclerView;
    this.tvCashier = tvCashier;
    this.tvCashierName = tvCashierName;
    this.tvCashierNameShort = tvCashierNameShort;
    this.tvClockIn = tvClockIn;
    this.tvClockInTime = tvClockInTime;
    this.tvClockOut = tvClockOut;
    this.tvClockOutTime = tvClockOutTime;
    this.tvEndBreak = tvEndBreak;
    this.tvEndShift = tvEndShift;
    this.tvPassword = tvPassword;
    this.tvStartBreak = tvStartBreak;
    this.tvStartShift = tvStartShift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClockBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflate returns the layout root rather than parent.
    // Attaching, if asked for, is done by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that contains every required id below rootView, whether it came from
   * inflate or was inflated elsewhere.
   */
  @NonNull
  public static ActivityClockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the id that failed. For
    // example, if dnkbView and tvEndShift are both missing, the block is left at dnkbView and only
    // that id is reported.
    missingId: {
      id = R.id.cl_cashier;
      // findChildViewById returns null when nothing matches, which lets each step fall through to
      // the single error path after the block.
      ConstraintLayout clCashier = ViewBindings.findChildViewById(rootView, id);
      if (clCashier == null) {
        break missingId;
      }

      id = R.id.clCashierData;
      ConstraintLayout clCashierData = ViewBindings.findChildViewById(rootView, id);
      if (clCashierData == null) {
        break missingId;
      }

      id = R.id.clClockIn;
      ConstraintLayout clClockIn = ViewBindings.findChildViewById(rootView, id);
      if (clClockIn == null) {
        break missingId;
      }

      id = R.id.clClockOut;
      ConstraintLayout clClockOut = ViewBindings.findChildViewById(rootView, id);
      if (clClockOut == null) {
        break missingId;
      }

      id = R.id.clPassWord;
      ConstraintLayout clPassWord = ViewBindings.findChildViewById(rootView, id);
      if (clPassWord == null) {
        break missingId;
      }

      id = R.id.cl_Passcode;
      ConstraintLayout clPasscode = ViewBindings.findChildViewById(rootView, id);
      if (clPasscode == null) {
        break missingId;
      }

      id = R.id.ctbHeader;
      ComTopBar ctbHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctbHeader == null) {
        break missingId;
      }

      id = R.id.dnkbView;
      DecimalNumberKeyBoard dnkbView = ViewBindings.findChildViewById(rootView, id);
      if (dnkbView == null) {
        break missingId;
      }

      id = R.id.guideLine070;
      Guideline guideLine070 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine070 == null) {
        break missingId;
      }

      id = R.id.imClockIn;
      ImageView imClockIn = ViewBindings.findChildViewById(rootView, id);
      if (imClockIn == null) {
        break missingId;
      }

      id = R.id.imClockOut;
      ImageView imClockOut = ViewBindings.findChildViewById(rootView, id);
      if (imClockOut == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.ll_select_cashier_and_password;
      // The result is cast to ShapeLinearLayout on assignment, so a view with this id but another
      // class throws ClassCastException at this line instead of reaching the missing-view message.
      ShapeLinearLayout llSelectCashierAndPassword = ViewBindings.findChildViewById(rootView, id);
      if (llSelectCashierAndPassword == null) {
        break missingId;
      }

      id = R.id.passWordView;
      ShortPassWordTextView passWordView = ViewBindings.findChildViewById(rootView, id);
      if (passWordView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCashier;
      TextView tvCashier = ViewBindings.findChildViewById(rootView, id);
      if (tvCashier == null) {
        break missingId;
      }

      id = R.id.tvCashierName;
      TextView tvCashierName = ViewBindings.findChildViewById(rootView, id);
      if (tvCashierName == null) {
        break missingId;
      }

      id = R.id.tvCashierNameShort;
      ShapeTextView tvCashierNameShort = ViewBindings.findChildViewById(rootView, id);
      if (tvCashierNameShort == null) {
        break missingId;
      }

      id = R.id.tvClockIn;
      TextView tvClockIn = ViewBindings.findChildViewById(rootView, id);
      if (tvClockIn == null) {
        break missingId;
      }

      id = R.id.tvClockInTime;
      TextView tvClockInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClockInTime == null) {
        break missingId;
      }

      id = R.id.tvClockOut;
      TextView tvClockOut = ViewBindings.findChildViewById(rootView, id);
      if (tvClockOut == null) {
        break missingId;
      }

      id = R.id.tvClockOutTime;
      TextView tvClockOutTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClockOutTime == null) {
        break missingId;
      }

      id = R.id.tvEndBreak;
      ShapeTextView tvEndBreak = ViewBindings.findChildViewById(rootView, id);
      if (tvEndBreak == null) {
        break missingId;
      }

      id = R.id.tvEndShift;
      ShapeTextView tvEndShift = ViewBindings.findChildViewById(rootView, id);
      if (tvEndShift == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvStartBreak;
      ShapeTextView tvStartBreak = ViewBindings.findChildViewById(rootView, id);
      if (tvStartBreak == null) {
        break missingId;
      }

      id = R.id.tvStartShift;
      ShapeTextView tvStartShift = ViewBindings.findChildViewById(rootView, id);
      if (tvStartShift == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeed; a root that is not a ConstraintLayout then fails
      // the cast with ClassCastException.
      return new ActivityClockBinding((ConstraintLayout) rootView, clCashier, clCashierData,
          clClockIn, clClockOut, clPassWord, clPasscode, ctbHeader, dnkbView, guideLine070,
          imClockIn, imClockOut, llControl, llSelectCashierAndPassword, passWordView, recyclerView,
          tvCashier, tvCashierName, tvCashierNameShort, tvClockIn, tvClockInTime, tvClockOut,
          tvClockOutTime, tvEndBreak, tvEndShift, tvPassword, tvStartBreak, tvStartShift);
    }
    // getResourceName turns the numeric id back into its package:type/entry form, so the message
    // names the view by its layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to catch it, and a layout that
    // does not match fails at the bind call instead of at a later field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
