/*
 * Binds the dialog_payment_adjust_amo layout. inflate builds the tree and bind resolves nineteen
 * child views, from three Guidelines through a DecimalKeyBoardV2, a RecyclerView and several shape
 * text views, into final fields next to the ShapeConstraintLayout root. bind checks the ids in a
 * fixed order and throws at the first one the layout lacks. A binding is therefore either complete
 * or never built, and the views stay tied to the one tree that was passed to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.keyboard.DecimalKeyBoardV2;

public final class DialogPaymentAdjustAmoBinding implements ViewBinding {
  /**
   * The tree root. bind casts the incoming view to ShapeConstraintLayout, so the layout must use
   * that class as its root.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine025;

  @NonNull
  public final Guideline guideLine050;

  @NonNull
  public final Guideline guideLine075;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ShapeImageView imDel;

  /**
   * Typed as DecimalKeyBoardV2, so the layout must declare that widget class under this id. A
   * different class at the same id fails at the generic assignment in bind.
   */
  @NonNull
  public final DecimalKeyBoardV2 keyBoard;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final Space spaceKeyBoard;

  @NonNull
  public final ShapeTextView tvAdd;

  @NonNull
  public final ShapeTextView tvConfirm;

  @NonNull
  public final TextView tvDollar;

  @NonNull
  public final TextView tvErrTips;

  @NonNull
  public final ShapeTextView tvPercent;

  @NonNull
  public final TextView tvPercentHint;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final ShapeTextView tvSub;

  @NonNull
  public final ShapeTextView tvSymbol;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, and reached only from bind after all nineteen lookups succeeded, so no field is ever
   * null.
   */
  private DialogPaymentAdjustAmoBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull Guideline guideLine025, @NonNull Guideline guideLine050,
      @NonNull Guideline guideLine075, @NonNull ImageView imClose, @NonNull ShapeImageView imDel,
      @NonNull DecimalKeyBoardV2 keyBoard, @NonNull LinearLayout llValue,
      @NonNull RecyclerView rvItem, @NonNull Space spaceKeyBoard, @NonNull ShapeTextView tvAdd,
      @NonNull ShapeTextView tvConfirm, @NonNull TextView tvDollar, @NonNull TextView tvErrTips,
      @NonNull ShapeTextView tvPercent, @NonNull TextView tvPercentHint, @NonNull TextView tvState,
      @NonNull ShapeTextView tvSub, @NonNull ShapeTextView tvSymbol, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.guideLine025 = guideLine025;
    this.guideLine050 = guideLine050;
    this.guideLine075 = guideLine075;
    this.imClose = imClose;
    this.imDel = imDel;
    this.keyBoard = keyBoard;
    this.llValue = llValue;
    this.rvItem = rvItem;
    this.spaceKeyBoard = spaceKeyBoard;
    this.tvAdd = tvAdd;
    this.tvConfirm = tvConfirm;
    this.tvDollar = tvDollar;
    this.tvErrTips = tvErrTips;
    this.tvPercent = tvPercent;
    this.tvPercentHint = tvPercentHint;
    this.tvState = tvState;
    this.tvSub = tvSub;
    this.tvSymbol = tvSymbol;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentAdjustAmoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment, leaving the caller to place getRoot in a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentAdjustAmoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that attaching stays with the explicit addView below. A true
    // attachToParent with a null parent cannot be honoured there.
    View root = inflater.inflate(R.layout.dialog_payment_adjust_amo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogPaymentAdjustAmoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.guideLine025;
      // The lookup searches the descendants of rootView, not rootView itself.
      Guideline guideLine025 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine025 == null) {
        break missingId;
      }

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
      // The generic return type is inferred from the variable, so a view of the wrong class under
      // keyBoard throws ClassCastException here instead of being reported as missing.
      DecimalKeyBoardV2 keyBoard = ViewBindings.findChildViewById(rootView, id);
      if (keyBoard == null) {
        break missingId;
      }

      id = R.id.llValue;
      LinearLayout llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.rvItem;
      RecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
      if (rvItem == null) {
        break missingId;
      }

      id = R.id.spaceKeyBoard;
      Space spaceKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (spaceKeyBoard == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      ShapeTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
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

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvSub;
      ShapeTextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      ShapeTextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list, which lists the views in
      // the same order as the lookups above.
      return new DialogPaymentAdjustAmoBinding((ShapeConstraintLayout) rootView, guideLine025,
          guideLine050, guideLine075, imClose, imDel, keyBoard, llValue, rvItem, spaceKeyBoard,
          tvAdd, tvConfirm, tvDollar, tvErrTips, tvPercent, tvPercentHint, tvState, tvSub,
          tvSymbol, tvValue);
    }
    // id holds the first failed lookup. A layout lacking both guideLine025 and tvValue therefore
    // reports guideLine025, since guidelines are checked first. getResourceName turns the number
    // into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
