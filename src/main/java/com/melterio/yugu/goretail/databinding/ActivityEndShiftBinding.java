/*
 * Binds the end-of-shift layout to seventeen typed child references. These include a header
 * container, three Guidelines, a close image, a DecimalKeyBoard, a row container and ten text
 * views, two of them ShapeTextView. inflate builds the tree, and bind resolves every child in a
 * fixed order before passing them, together with the root, to the private constructor. All
 * references are final and non-null once built. The first absent id is reported through an
 * exception rather than a null result.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.keyboard.DecimalKeyBoard;

public final class ActivityEndShiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * Guidelines have to be present under these ids even though they draw nothing, because bind
   * treats them as required.
   */
  @NonNull
  public final Guideline guideLine030;

  @NonNull
  public final Guideline guideLine050;

  @NonNull
  public final Guideline guideLine070;

  /**
   * Typed as AppCompatImageView, so the view with this id must be that class or a subclass of it.
   */
  @NonNull
  public final AppCompatImageView imClose;

  @NonNull
  public final DecimalKeyBoard keyBoard;

  @NonNull
  public final LinearLayout llActual;

  /**
   * Typed as ShapeTextView, unlike most of the other text fields, so callers can use it as that
   * class without casting.
   */
  @NonNull
  public final ShapeTextView tvAction;

  @NonNull
  public final TextView tvActualHint;

  @NonNull
  public final TextView tvDifference;

  @NonNull
  public final TextView tvDifferenceHint;

  @NonNull
  public final TextView tvExpected;

  @NonNull
  public final TextView tvExpectedHint;

  @NonNull
  public final ShapeTextView tvHint;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * The parameter order must match the call in bind. Several neighbours share the type TextView,
   * so swapping two of them would still compile but would bind the wrong views.
   */
  private ActivityEndShiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull Guideline guideLine030,
      @NonNull Guideline guideLine050, @NonNull Guideline guideLine070,
      @NonNull AppCompatImageView imClose, @NonNull DecimalKeyBoard keyBoard,
      @NonNull LinearLayout llActual, @NonNull ShapeTextView tvAction,
      @NonNull TextView tvActualHint, @NonNull TextView tvDifference,
      @NonNull TextView tvDifferenceHint, @NonNull TextView tvExpected,
      @NonNull TextView tvExpectedHint, @NonNull ShapeTextView tvHint, @NonNull TextView tvSymbol,
      @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.guideLine030 = guideLine030;
    this.guideLine050 = guideLine050;
    this.guideLine070 = guideLine070;
    this.imClose = imClose;
    this.keyBoard = keyBoard;
    this.llActual = llActual;
    this.tvAction = tvAction;
    this.tvActualHint = tvActualHint;
    this.tvDifference = tvDifference;
    this.tvDifferenceHint = tvDifferenceHint;
    this.tvExpected = tvExpected;
    this.tvExpectedHint = tvExpectedHint;
    this.tvHint = tvHint;
    this.tvSymbol = tvSymbol;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEndShiftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEndShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root, not the parent, and
    // bind searches the right tree.
    View root = inflater.inflate(R.layout.activity_end_shift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEndShiftBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    // The checks follow the field order, so when several views are absent only the earliest one in
    // this sequence is named.
    missingId: {
      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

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

      id = R.id.imClose;
      // The generic lookup is checked against the declared type on assignment. A view with this id
      // but an unrelated class throws ClassCastException here, not the missing-view error.
      AppCompatImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.keyBoard;
      // Same type check as above, against the custom DecimalKeyBoard class.
      DecimalKeyBoard keyBoard = ViewBindings.findChildViewById(rootView, id);
      if (keyBoard == null) {
        break missingId;
      }

      id = R.id.llActual;
      LinearLayout llActual = ViewBindings.findChildViewById(rootView, id);
      if (llActual == null) {
        break missingId;
      }

      id = R.id.tvAction;
      ShapeTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvActualHint;
      TextView tvActualHint = ViewBindings.findChildViewById(rootView, id);
      if (tvActualHint == null) {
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

      // Reached only when all seventeen children were found. The root must also be a
      // ConstraintLayout, or this cast throws.
      return new ActivityEndShiftBinding((ConstraintLayout) rootView, clHeader, guideLine030,
          guideLine050, guideLine070, imClose, keyBoard, llActual, tvAction, tvActualHint,
          tvDifference, tvDifferenceHint, tvExpected, tvExpectedHint, tvHint, tvSymbol, tvTitle,
          tvValue);
    }
    // id holds the first absent view. For example, if only tvValue is absent, every earlier lookup
    // succeeds and the message ends in ":id/tvValue".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
