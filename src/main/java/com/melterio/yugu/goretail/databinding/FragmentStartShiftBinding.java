/*
 * Gives typed access to nine views in R.layout.fragment_start_shift, under a ConstraintLayout
 * root: three Guidelines, a DecimalKeyBoard, a LinearLayout, two ShapeTextViews and two TextViews.
 * inflate inflates the layout without attaching it, attaches the root by hand if asked, and then
 * calls bind. bind resolves the children by id in declaration order and throws a
 * NullPointerException naming the first one absent. The private constructor runs only after all
 * nine are found and stores them in final fields. getRoot then returns the root.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.keyboard.DecimalKeyBoard;

public final class FragmentStartShiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are looked up like the other children, so a layout without any one of them fails
   * bind, even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guideLine030;

  @NonNull
  public final Guideline guideLine050;

  @NonNull
  public final Guideline guideLine070;

  @NonNull
  public final DecimalKeyBoard keyBoard;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final ShapeTextView tvAction;

  @NonNull
  public final ShapeTextView tvHint;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvValue;

  /**
   * Reached only from bind once all nine lookups have succeeded, so no field here is ever null.
   */
  private FragmentStartShiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine030, @NonNull Guideline guideLine050,
      @NonNull Guideline guideLine070, @NonNull DecimalKeyBoard keyBoard,
      @NonNull LinearLayout llValue, @NonNull ShapeTextView tvAction,
      @NonNull ShapeTextView tvHint, @NonNull TextView tvSymbol, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.guideLine030 = guideLine030;
    this.guideLine050 = guideLine050;
    this.guideLine070 = guideLine070;
    this.keyBoard = keyBoard;
    this.llValue = llValue;
    this.tvAction = tvAction;
    this.tvHint = tvHint;
    this.tvSymbol = tvSymbol;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartShiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is false so that bind receives the layout's own root. The parent only provides
    // layout params, and it must be non-null when attachToParent is true, because addView is
    // called on it below.
    View root = inflater.inflate(R.layout.fragment_start_shift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartShiftBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    missingId: {
      // The first check. If several views are absent, for example guideLine050 and tvValue, the
      // earlier one in this sequence, guideLine050, is the one reported.
      id = R.id.guideLine030;
      Guideline guideLine030 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine030 == null) {
        break missingId;
      }

      id = R.id.guideLine050;
      Guideline guideLine050 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine050 == null) {
        break missingId;
      }

      id = R.id.guideLine070;
      Guideline guideLine070 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine070 == null) {
        break missingId;
      }

      id = R.id.keyBoard;
      // The variable's type fixes the inferred result type, so a view with this id that is not a
      // DecimalKeyBoard throws ClassCastException here.
      DecimalKeyBoard keyBoard = ViewBindings.findChildViewById(rootView, id);
      if (keyBoard == null) {
        break missingId;
      }

      id = R.id.llValue;
      LinearLayout llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.tvAction;
      ShapeTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvHint;
      ShapeTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The two ShapeTextViews and the two TextViews must stay in the constructor's order.
      // Swapping tvAction with tvHint, or tvSymbol with tvValue, would still compile but bind each
      // field to the other view.
      return new FragmentStartShiftBinding((ConstraintLayout) rootView, guideLine030, guideLine050,
          guideLine070, keyBoard, llValue, tvAction, tvHint, tvSymbol, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
