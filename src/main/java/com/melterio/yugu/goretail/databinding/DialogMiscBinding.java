/*
 * Binds the views of the dialog_misc layout to typed final fields, so callers can reach each child
 * without calling findViewById themselves. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up every required child by id in a fixed order and calls the private
 * constructor only when all of them are found. A missing child ends binding with a
 * NullPointerException that names that id's resource. A root that is not a ShapeConstraintLayout
 * fails the final cast.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class DialogMiscBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose ShapeConstraintLayout return type narrows the View
   * declared by ViewBinding, so callers need no cast to use the shape layout's own methods.
   */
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

  @NonNull
  public final Guideline guileLine040;

  @NonNull
  public final ImageView imDec;

  @NonNull
  public final ImageView imInc;

  @NonNull
  public final DecimalKeyBoard keyBoard;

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

  /**
   * Only bind calls this, and only after every lookup has returned a view. So although the
   * constructor checks nothing itself, no final field can end up null.
   */
  private DialogMiscBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ClearEditText cetName,
      @NonNull ClearEditText cetSpecial, @NonNull ComStartTopBar ctbHeader,
      @NonNull Guideline guideLine030, @NonNull Guideline guideLine070,
      @NonNull Guideline guileLine040, @NonNull ImageView imDec, @NonNull ImageView imInc,
      @NonNull DecimalKeyBoard keyBoard, @NonNull Space spaceCenterView, @NonNull ShapeTextView tvAdd,
      @NonNull TextView tvNameHint, @NonNull TextView tvPrice, @NonNull TextView tvPriceHint,
      @NonNull ShapeTextView tvQua, @NonNull TextView tvSpecial) {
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
    this.spaceCenterView = spaceCenterView;
    this.tvAdd = tvAdd;
    this.tvNameHint = tvNameHint;
    this.tvPrice = tvPrice;
    this.tvPriceHint = tvPriceHint;
    this.tvQua = tvQua;
    this.tvSpecial = tvSpecial;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMiscBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout_* attributes produce no LayoutParams, and the
    // view takes whatever its later container assigns.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMiscBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent, which bind needs for its lookups and final cast. A non-null parent still supplies
    // LayoutParams for that root.
    View root = inflater.inflate(R.layout.dialog_misc, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMiscBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the failing one. For
    // example, if cetName and cetSpecial are found but ctbHeader is absent, the exception names
    // ctbHeader's resource, and no later lookup runs.
    missingId: {
      id = R.id.cetName;
      // findChildViewById takes its return type from this assignment, so a view of another class
      // under this id fails here with ClassCastException instead of yielding null.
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

      id = R.id.keyBoard;
      DecimalKeyBoard keyBoard = ViewBindings.findChildViewById(rootView, id);
      if (keyBoard == null) {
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

      // Runs only when every lookup succeeded. The cast requires the layout's root tag to be a
      // ShapeConstraintLayout, so any other root type throws ClassCastException even though all
      // children were found.
      return new DialogMiscBinding((ShapeConstraintLayout) rootView, cetName, cetSpecial, ctbHeader,
          guideLine030, guideLine070, guileLine040, imDec, imInc, keyBoard, spaceCenterView, tvAdd,
          tvNameHint, tvPrice, tvPriceHint, tvQua, tvSpecial);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
