/*
 * Binds the views of the header_cash_in_out layout to typed, non-null fields so callers can reach
 * them without repeated view lookups. Both inflate overloads create the layout and hand the new
 * root to bind, and bind can also wrap a view tree inflated elsewhere. bind looks up eleven child
 * IDs in a fixed order and builds the instance only if all are found; otherwise it throws, naming
 * the first absent ID. The layout's root must be a ConstraintLayout, and getRoot returns it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.ClearEditText;

/**
 * The constructor is private, so instances come only from bind, and every public field has passed
 * a null check before it is stored.
 */
public final class HeaderCashInOutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space centerSpace;

  @NonNull
  public final ClearEditText cetDescription;

  @NonNull
  public final ConstraintLayout clAmount;

  @NonNull
  public final ShapeConstraintLayout clData;

  @NonNull
  public final ConstraintLayout clDescription;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountHint;

  @NonNull
  public final ShapeTextView tvCashTitle;

  @NonNull
  public final TextView tvDescriptionHint;

  @NonNull
  public final ShapeTextView tvIn;

  @NonNull
  public final ShapeTextView tvOut;

  private HeaderCashInOutBinding(@NonNull ConstraintLayout rootView, @NonNull Space centerSpace,
      @NonNull ClearEditText cetDescription, @NonNull ConstraintLayout clAmount,
      @NonNull ShapeConstraintLayout clData, @NonNull ConstraintLayout clDescription,
      @NonNull TextView tvAmount, @NonNull TextView tvAmountHint,
      @NonNull ShapeTextView tvCashTitle, @NonNull TextView tvDescriptionHint,
      @NonNull ShapeTextView tvIn, @NonNull ShapeTextView tvOut) {
    this.rootView = rootView;
    this.centerSpace = centerSpace;
    this.cetDescription = cetDescription;
    this.clAmount = clAmount;
    this.clData = clData;
    this.clDescription = clDescription;
    this.tvAmount = tvAmount;
    this.tvAmountHint = tvAmountHint;
    this.tvCashTitle = tvCashTitle;
    this.tvDescriptionHint = tvDescriptionHint;
    this.tvIn = tvIn;
    this.tvOut = tvOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container, and attaching it
   * is left to the caller.
   */
  @NonNull
  public static HeaderCashInOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCashInOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is always false, so the parent only supplies layout
    // parameters and inflate returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.header_cash_in_out, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCashInOutBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the block and is reported.
    int id;
    // Any failed lookup breaks past the constructor call to the error path, and id still holds the
    // last ID tried, which is then the missing one.
    missingId: {
      // Lookup order decides which ID is reported: if tvAmount and tvOut are both absent, the
      // tvAmount check breaks first and tvOut is never looked up.
      id = R.id.centerSpace;
      Space centerSpace = ViewBindings.findChildViewById(rootView, id);
      if (centerSpace == null) {
        break missingId;
      }

      id = R.id.cetDescription;
      ClearEditText cetDescription = ViewBindings.findChildViewById(rootView, id);
      if (cetDescription == null) {
        break missingId;
      }

      id = R.id.clAmount;
      ConstraintLayout clAmount = ViewBindings.findChildViewById(rootView, id);
      if (clAmount == null) {
        break missingId;
      }

      id = R.id.clData;
      ShapeConstraintLayout clData = ViewBindings.findChildViewById(rootView, id);
      if (clData == null) {
        break missingId;
      }

      id = R.id.clDescription;
      ConstraintLayout clDescription = ViewBindings.findChildViewById(rootView, id);
      if (clDescription == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountHint;
      TextView tvAmountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountHint == null) {
        break missingId;
      }

      id = R.id.tvCashTitle;
      ShapeTextView tvCashTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCashTitle == null) {
        break missingId;
      }

      id = R.id.tvDescriptionHint;
      TextView tvDescriptionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionHint == null) {
        break missingId;
      }

      id = R.id.tvIn;
      ShapeTextView tvIn = ViewBindings.findChildViewById(rootView, id);
      if (tvIn == null) {
        break missingId;
      }

      id = R.id.tvOut;
      ShapeTextView tvOut = ViewBindings.findChildViewById(rootView, id);
      if (tvOut == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new HeaderCashInOutBinding((ConstraintLayout) rootView, centerSpace, cetDescription,
          clAmount, clData, clDescription, tvAmount, tvAmountHint, tvCashTitle, tvDescriptionHint,
          tvIn, tvOut);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name,
    // so a layout lacking tvOut gives a message ending in id/tvOut.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
