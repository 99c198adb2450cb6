/*
 * Binds seventeen child views of the dialog_edit_price layout to typed fields under a
 * ShapeConstraintLayout root. The views include two Guidelines, the app's DecimalKeyBoardV2
 * widget, nested layouts and several shape-styled text and image views. The inflate overloads
 * inflate the layout and delegate to bind. bind resolves each id in declaration order and returns
 * the holder only when all seventeen are present. Otherwise it throws, naming the first absent id.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.keyboard.DecimalKeyBoardV2;

public final class DialogEditPriceBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Guidelines are looked up like any other child, so removing either one from the layout makes
   * bind throw even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guideLine050;

  @NonNull
  public final Guideline guideLine075;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ShapeImageView imDel;

  @NonNull
  public final DecimalKeyBoardV2 keyBoard;

  /**
   * Declared as ConstraintLayout, unlike llValue, which is a LinearLayout. Each field's class must
   * match the view in the layout, or bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final Space spaceKeyBoard;

  @NonNull
  public final ShapeTextView tvConfirm;

  @NonNull
  public final TextView tvDefaultPrice;

  @NonNull
  public final TextView tvDollar;

  @NonNull
  public final TextView tvErrTips;

  @NonNull
  public final ShapeTextView tvPercent;

  @NonNull
  public final TextView tvPercentHint;

  @NonNull
  public final ShapeTextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Seventeen views follow the root in the same order as the fields and as the lookups in bind.
   * Adding or removing a view means changing the field, this signature and the call at the end of
   * bind together.
   */
  private DialogEditPriceBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull Guideline guideLine050, @NonNull Guideline guideLine075, @NonNull ImageView imClose,
      @NonNull ShapeImageView imDel, @NonNull DecimalKeyBoardV2 keyBoard,
      @NonNull ConstraintLayout llContent, @NonNull LinearLayout llValue,
      @NonNull Space spaceKeyBoard, @NonNull ShapeTextView tvConfirm,
      @NonNull TextView tvDefaultPrice, @NonNull TextView tvDollar, @NonNull TextView tvErrTips,
      @NonNull ShapeTextView tvPercent, @NonNull TextView tvPercentHint,
      @NonNull ShapeTextView tvPrice, @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.guideLine050 = guideLine050;
    this.guideLine075 = guideLine075;
    this.imClose = imClose;
    this.imDel = imDel;
    this.keyBoard = keyBoard;
    this.llContent = llContent;
    this.llValue = llValue;
    this.spaceKeyBoard = spaceKeyBoard;
    this.tvConfirm = tvConfirm;
    this.tvDefaultPrice = tvDefaultPrice;
    this.tvDollar = tvDollar;
    this.tvErrTips = tvErrTips;
    this.tvPercent = tvPercent;
    this.tvPercentHint = tvPercentHint;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own outer view, which bind casts
    // to ShapeConstraintLayout. With attachToParent true, parent must be non-null for the addView
    // call.
    View root = inflater.inflate(R.layout.dialog_edit_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditPriceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error.
    int id;
    // With seventeen sequential checks, the reported id is the earliest absent one in this order.
    // For example, if spaceKeyBoard and tvValue were both gone, only spaceKeyBoard would be named.
    missingId: {
      id = R.id.guideLine050;
      Guideline guideLine050 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine050 == null) {
        break missingId;
      }

      id = R.id.guideLine075;
      Guideline guideLine075 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine075 == null) {
        break missingId;
      }

      id = R.id.imClose;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.imDel;
      ShapeImageView imDel = ViewBindings.findChildViewById(rootView, id);
      if (imDel == null) {
        break missingId;
      }

      id = R.id.keyBoard;
      // The lookup is typed to DecimalKeyBoardV2, so a view of another class under this id throws
      // ClassCastException on assignment.
      DecimalKeyBoardV2 keyBoard = ViewBindings.findChildViewById(rootView, id);
      if (keyBoard == null) {
        break missingId;
      }

      id = R.id.llContent;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llValue;
      LinearLayout llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.spaceKeyBoard;
      Space spaceKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (spaceKeyBoard == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDefaultPrice;
      TextView tvDefaultPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultPrice == null) {
        break missingId;
      }

      id = R.id.tvDollar;
      TextView tvDollar = ViewBindings.findChildViewById(rootView, id);
      if (tvDollar == null) {
        break missingId;
      }

      id = R.id.tvErrTips;
      TextView tvErrTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrTips == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      ShapeTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvPercentHint;
      TextView tvPercentHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentHint == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      ShapeTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast requires the root to be a
      // ShapeConstraintLayout, or ClassCastException is thrown.
      return new DialogEditPriceBinding((ShapeConstraintLayout) rootView, guideLine050, guideLine075,
          imClose, imDel, keyBoard, llContent, llValue, spaceKeyBoard, tvConfirm, tvDefaultPrice,
          tvDollar, tvErrTips, tvPercent, tvPercentHint, tvPrice, tvTitle, tvValue);
    }
    // id still holds the value set just before the failing lookup, so the message names that
    // view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
