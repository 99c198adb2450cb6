/*
 * Binds the item_variant_confirm layout to typed references. inflate builds the view tree and
 * hands the root to bind, which looks up the two ShapeTextView children by ID and wraps them
 * together with the ShapeConstraintLayout root. Both inflate paths end in bind, so a layout that
 * lacks a required child fails as soon as the binding is created, with a NullPointerException
 * naming the absent ID.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ItemVariantConfirmBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeTextView tvSoldOut;

  @NonNull
  public final ShapeTextView tvVariant;

  private ItemVariantConfirmBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeTextView tvSoldOut, @NonNull ShapeTextView tvVariant) {
    this.rootView = rootView;
    this.tvSoldOut = tvSoldOut;
    this.tvVariant = tvVariant;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVariantConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent with attach set to false, so it gets layout params from
   * parent without being added to it; it is added afterwards only when attachToParent is true, and
   * then parent must be non-null.
   */
  @NonNull
  public static ItemVariantConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_variant_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVariantConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    missingId: {
      id = R.id.tvSoldOut;
      ShapeTextView tvSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldOut == null) {
        break missingId;
      }

      id = R.id.tvVariant;
      ShapeTextView tvVariant = ViewBindings.findChildViewById(rootView, id);
      if (tvVariant == null) {
        break missingId;
      }

      // The cast assumes the root of item_variant_confirm is a ShapeConstraintLayout; any other
      // root type throws ClassCastException here.
      return new ItemVariantConfirmBinding((ShapeConstraintLayout) rootView, tvSoldOut, tvVariant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
