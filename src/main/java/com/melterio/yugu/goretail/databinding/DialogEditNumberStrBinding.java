/*
 * Binds the twelve child views of the dialog_edit_number_str layout to typed fields under a
 * ConstraintLayout root. Among them is the app's DecimalKeyBoard widget alongside plain text,
 * image and spacing views. Both inflate overloads inflate the layout and finish in bind, which
 * resolves every id in declaration order. bind returns a holder only when all twelve views are
 * present. Otherwise it throws with the name of the first id that is missing.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.keyboard.DecimalKeyBoard;

public final class DialogEditNumberStrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView btnNegative;

  @NonNull
  public final ShapeTextView btnPositive;

  @NonNull
  public final Space centerSpace;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirm;

  /**
   * The class must match the widget declared in the layout, because the typed lookup in bind casts
   * to DecimalKeyBoard.
   */
  @NonNull
  public final DecimalKeyBoard keyBoard;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order matches the field order and the order of the lookups in bind. A reordering
   * here must be mirrored in the constructor call at the end of bind.
   */
  private DialogEditNumberStrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView btnNegative, @NonNull ShapeTextView btnPositive,
      @NonNull Space centerSpace, @NonNull ImageView ivClose, @NonNull ImageView ivConfirm,
      @NonNull DecimalKeyBoard keyBoard, @NonNull LinearLayout llContent,
      @NonNull TextView tvContent, @NonNull TextView tvNegative, @NonNull TextView tvSymbol,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.centerSpace = centerSpace;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.keyBoard = keyBoard;
    this.llContent = llContent;
    this.tvContent = tvContent;
    this.tvNegative = tvNegative;
    this.tvSymbol = tvSymbol;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditNumberStrBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: a null parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditNumberStrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating always uses attach false, so the inflater returns the layout root itself rather
    // than the parent. That root is what bind needs. The manual addView then attaches it when
    // asked, and a null parent at that point throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_edit_number_str, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditNumberStrBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error.
    int id;
    // Lookups run in field order and stop at the first null. For example, if both ivClose and
    // tvTitle were absent, only ivClose is reported, because the break at ivClose leaves the block
    // before tvTitle is tried.
    missingId: {
      id = R.id.btnNegative;
      ShapeTextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      ShapeTextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.centerSpace;
      Space centerSpace = ViewBindings.findChildViewById(rootView, id);
      if (centerSpace == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivConfirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.keyBoard;
      // A view with this id but of another class makes this assignment throw ClassCastException,
      // not the missing-view exception.
      DecimalKeyBoard keyBoard = ViewBindings.findChildViewById(rootView, id);
      if (keyBoard == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; otherwise ClassCastException is
      // thrown here.
      return new DialogEditNumberStrBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          centerSpace, ivClose, ivConfirm, keyBoard, llContent, tvContent, tvNegative, tvSymbol,
          tvTips, tvTitle);
    }
    // id holds the last value assigned before the break, which is the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
