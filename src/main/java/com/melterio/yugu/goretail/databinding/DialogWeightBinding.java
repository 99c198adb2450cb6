/*
 * Binds the dialog_weight layout. It exposes two ClearEditText fields, a header bar, three
 * guidelines, two images, a decimal keyboard, two LinearLayout rows, a Space, two ShapeTextView
 * views and eight further TextView views. bind resolves all twenty-one children by id, in the same
 * order as the fields, and builds the holder only when every one is found. Code using the fields
 * therefore never sees a null view. inflate creates the layout and passes its root to bind, and
 * that root must be a ShapeConstraintLayout. A missing child is reported by resource name through
 * a NullPointerException.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.ClearEditText;
import com.melterio.yugu.goretail.widget.keyboard.DecimalKeyBoard;
import com.melterio.yugu.goretail.widget.topbar.ComStartTopBar;

public final class DialogWeightBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ClearEditText cetName;

  @NonNull
  public final ClearEditText cetSpecial;

  @NonNull
  public final ComStartTopBar ctbHeader;

  @NonNull
  public final Guideline guideLine030;

  @NonNull
  public final Guideline guideLine070;

  /**
   * The lookup in bind uses R.id.guileLine040 as spelled, so this field follows the layout's id
   * rather than the guideLine naming of its neighbours.
   */
  @NonNull
  public final Guideline guileLine040;

  @NonNull
  public final ImageView imDec;

  @NonNull
  public final ImageView imInc;

  /**
   * Typed as DecimalKeyBoard, so the layout element with id keyBoard must be that class or a
   * subclass; any other class fails with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final DecimalKeyBoard keyBoard;

  @NonNull
  public final LinearLayout llUnit;

  @NonNull
  public final LinearLayout llWeight;

  /**
   * This is the androidx.legacy.widget Space, not android.widget.Space; the layout must declare a
   * compatible class for the assignment in bind to succeed.
   */
  @NonNull
  public final Space spaceCenterView;

  @NonNull
  public final ShapeTextView tvAdd;

  @NonNull
  public final TextView tvNameHint;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceHint;

  @NonNull
  public final ShapeTextView tvQua;

  @NonNull
  public final TextView tvSpecial;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightHint;

  /**
   * Reached only from bind once all twenty-one lookups succeed. The argument order must match the
   * call there, since many neighbouring parameters share the TextView type and a swapped pair
   * would still compile.
   */
  private DialogWeightBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ClearEditText cetName, @NonNull ClearEditText cetSpecial,
      @NonNull ComStartTopBar ctbHeader, @NonNull Guideline guideLine030,
      @NonNull Guideline guideLine070, @NonNull Guideline guileLine040, @NonNull ImageView imDec,
      @NonNull ImageView imInc, @NonNull DecimalKeyBoard keyBoard, @NonNull LinearLayout llUnit,
      @NonNull LinearLayout llWeight, @NonNull Space spaceCenterView, @NonNull ShapeTextView tvAdd,
      @NonNull TextView tvNameHint, @NonNull TextView tvPrice, @NonNull TextView tvPriceHint,
      @NonNull ShapeTextView tvQua, @NonNull TextView tvSpecial, @NonNull TextView tvUnit,
      @NonNull TextView tvWeight, @NonNull TextView tvWeightHint) {
    this.rootView = rootView;
    this.cetName = cetName;
    this.cetSpecial = cetSpecial;
    this.ctbHeader = ctbHeader;
    this.guideLine030 = guideLine030;
    this.guideLine070 = guideLine070;
    this.guileLine040 = guileLine040;
    this.imDec = imDec;
    this.imInc = imInc;
    this.keyBoard = keyBoard;
    this.llUnit = llUnit;
    this.llWeight = llWeight;
    this.spaceCenterView = spaceCenterView;
    this.tvAdd = tvAdd;
    this.tvNameHint = tvNameHint;
    this.tvPrice = tvPrice;
    this.tvPriceHint = tvPriceHint;
    this.tvQua = tvQua;
    this.tvSpecial = tvSpecial;
    this.tvUnit = tvUnit;
    this.tvWeight = tvWeight;
    this.tvWeightHint = tvWeightHint;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent; the
    // parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_weight, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeightBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Example: if tvPrice is missing, the fourteen lookups before it succeed, id holds
    // R.id.tvPrice, and the remaining six are skipped before the throw below.
    missingId: {
      id = R.id.cetName;
      ClearEditText cetName = ViewBindings.findChildViewById(rootView, id);
      if (cetName == null) {
        break missingId;
      }

      id = R.id.cetSpecial;
      ClearEditText cetSpecial = ViewBindings.findChildViewById(rootView, id);
      if (cetSpecial == null) {
        break missingId;
      }

      id = R.id.ctbHeader;
      ComStartTopBar ctbHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctbHeader == null) {
        break missingId;
      }

      id = R.id.guideLine030;
      Guideline guideLine030 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine030 == null) {
        break missingId;
      }

      id = R.id.guideLine070;
      Guideline guideLine070 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine070 == null) {
        break missingId;
      }

      id = R.id.guileLine040;
      Guideline guileLine040 = ViewBindings.findChildViewById(rootView, id);
      if (guileLine040 == null) {
        break missingId;
      }

      id = R.id.imDec;
      ImageView imDec = ViewBindings.findChildViewById(rootView, id);
      if (imDec == null) {
        break missingId;
      }

      id = R.id.imInc;
      ImageView imInc = ViewBindings.findChildViewById(rootView, id);
      if (imInc == null) {
        break missingId;
      }

      // The result is assigned to a DecimalKeyBoard local, so a keyBoard element of another class
      // throws ClassCastException here instead of breaking out as missing.
      id = R.id.keyBoard;
      DecimalKeyBoard keyBoard = ViewBindings.findChildViewById(rootView, id);
      if (keyBoard == null) {
        break missingId;
      }

      id = R.id.llUnit;
      LinearLayout llUnit = ViewBindings.findChildViewById(rootView, id);
      if (llUnit == null) {
        break missingId;
      }

      id = R.id.llWeight;
      LinearLayout llWeight = ViewBindings.findChildViewById(rootView, id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.spaceCenterView;
      Space spaceCenterView = ViewBindings.findChildViewById(rootView, id);
      if (spaceCenterView == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      ShapeTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvNameHint;
      TextView tvNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNameHint == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceHint;
      TextView tvPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceHint == null) {
        break missingId;
      }

      id = R.id.tvQua;
      ShapeTextView tvQua = ViewBindings.findChildViewById(rootView, id);
      if (tvQua == null) {
        break missingId;
      }

      id = R.id.tvSpecial;
      TextView tvSpecial = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecial == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tvWeightHint;
      TextView tvWeightHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightHint == null) {
        break missingId;
      }

      // The root is cast only now, after every child is found, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-view error.
      return new DialogWeightBinding((ShapeConstraintLayout) rootView, cetName, cetSpecial,
          ctbHeader, guideLine030, guideLine070, guileLine040, imDec, imInc, keyBoard, llUnit,
          llWeight, spaceCenterView, tvAdd, tvNameHint, tvPrice, tvPriceHint, tvQua, tvSpecial,
          tvUnit, tvWeight, tvWeightHint);
    }
    // The message carries the resource name of the id left in place by the break, i.e. the first
    // lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
