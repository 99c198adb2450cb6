/*
 * Binds the item_multi_barcode layout, rooted in a ShapeConstraintLayout, to two text views, two
 * guidelines, a delete icon, a divider-like view and an add label. inflate creates the view tree
 * and hands its root to bind. bind checks the required children one by one and reuses the root as
 * constraint. It then either constructs the binding or throws a NullPointerException naming the
 * first missing id. Callers read the public fields directly; nothing is looked up again after
 * binding.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ItemMultiBarcodeBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeTextView barcode;

  @NonNull
  public final ShapeTextView barcodeName;

  @NonNull
  public final ShapeConstraintLayout constraint;

  /**
   * Guidelines are ConstraintLayout anchors that draw nothing, yet bind still requires them and
   * fails when they are absent.
   */
  @NonNull
  public final Guideline guideLine030;

  @NonNull
  public final Guideline guideLine090;

  @NonNull
  public final ImageView imDelete;

  /**
   * Held as a plain View, so the lookup succeeds for a view of any type with this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ShapeTextView tvAdd;

  private ItemMultiBarcodeBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeTextView barcode, @NonNull ShapeTextView barcodeName,
      @NonNull ShapeConstraintLayout constraint, @NonNull Guideline guideLine030,
      @NonNull Guideline guideLine090, @NonNull ImageView imDelete, @NonNull View line,
      @NonNull ShapeTextView tvAdd) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.barcodeName = barcodeName;
    this.constraint = constraint;
    this.guideLine030 = guideLine030;
    this.guideLine090 = guideLine090;
    this.imDelete = imDelete;
    this.line = line;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root is detached and carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached yet; the addView below does
    // that, and it needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_multi_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiBarcodeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.barcode;
      ShapeTextView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.barcodeName;
      ShapeTextView barcodeName = ViewBindings.findChildViewById(rootView, id);
      if (barcodeName == null) {
        break missingId;
      }

      // This reuses the root instead of searching for it, so constraint and getRoot() are the same
      // object; a root that is not a ShapeConstraintLayout throws a ClassCastException.
      ShapeConstraintLayout constraint = (ShapeConstraintLayout) rootView;

      id = R.id.guideLine030;
      Guideline guideLine030 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine030 == null) {
        break missingId;
      }

      id = R.id.guideLine090;
      Guideline guideLine090 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine090 == null) {
        break missingId;
      }

      id = R.id.imDelete;
      ImageView imDelete = ViewBindings.findChildViewById(rootView, id);
      if (imDelete == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      ShapeTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // This is reached only when all seven lookups returned views, so every field of the new
      // binding is non-null.
      return new ItemMultiBarcodeBinding((ShapeConstraintLayout) rootView, barcode, barcodeName,
          constraint, guideLine030, guideLine090, imDelete, line, tvAdd);
    }
    // id is whatever the last lookup set. If barcode and barcodeName were found but guideLine030
    // was not, the message names guideLine030.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
