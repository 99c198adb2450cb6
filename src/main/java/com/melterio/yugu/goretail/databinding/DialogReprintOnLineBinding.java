/*
 * Gives typed access to the views of the dialog_reprint_on_line layout. An inflate overload
 * creates the layout and hands the root to bind. bind finds each required child by id in field
 * order and throws on the first one missing. When all are found, it stores the root and children
 * in final fields, which callers read through getRoot and the public fields.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.option.ComOptionItem;

public final class DialogReprintOnLineBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clHeader;

  @NonNull
  public final ComOptionItem coiAllDocket;

  @NonNull
  public final ComOptionItem coiReceipt;

  @NonNull
  public final ShapeLinearLayout llBottomAction;

  @NonNull
  public final RecyclerView rvFood;

  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final ShapeTextView tvPrint;

  /**
   * Private, so every instance is built by bind after all of its lookups have succeeded.
   */
  private DialogReprintOnLineBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clHeader, @NonNull ComOptionItem coiAllDocket,
      @NonNull ComOptionItem coiReceipt, @NonNull ShapeLinearLayout llBottomAction,
      @NonNull RecyclerView rvFood, @NonNull ShapeTextView tvCancel,
      @NonNull ShapeTextView tvPrint) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.coiAllDocket = coiAllDocket;
    this.coiReceipt = coiReceipt;
    this.llBottomAction = llBottomAction;
    this.rvFood = rvFood;
    this.tvCancel = tvCancel;
    this.tvPrint = tvPrint;
  }

  /**
   * Returns the root typed as ShapeConstraintLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReprintOnLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReprintOnLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root; a non-null parent only
    // provides layout parameters here.
    View root = inflater.inflate(R.layout.dialog_reprint_on_line, parent, false);
    // Attaching by hand means parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReprintOnLineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Order matters for the error only: if coiReceipt and rvFood are both missing, id stops at
    // R.id.coiReceipt and that is the name reported.
    missingId: {
      id = R.id.clHeader;
      ShapeConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.coiAllDocket;
      ComOptionItem coiAllDocket = ViewBindings.findChildViewById(rootView, id);
      if (coiAllDocket == null) {
        break missingId;
      }

      id = R.id.coiReceipt;
      ComOptionItem coiReceipt = ViewBindings.findChildViewById(rootView, id);
      if (coiReceipt == null) {
        break missingId;
      }

      id = R.id.llBottomAction;
      ShapeLinearLayout llBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAction == null) {
        break missingId;
      }

      id = R.id.rvFood;
      RecyclerView rvFood = ViewBindings.findChildViewById(rootView, id);
      if (rvFood == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvPrint;
      ShapeTextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      // All lookups succeeded here; a root of another type than ShapeConstraintLayout fails this
      // cast with ClassCastException.
      return new DialogReprintOnLineBinding((ShapeConstraintLayout) rootView, clHeader, coiAllDocket,
          coiReceipt, llBottomAction, rvFood, tvCancel, tvPrint);
    }
    // id still holds the value from the failed step, and its resource name goes into the
    // NullPointerException below, so no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
