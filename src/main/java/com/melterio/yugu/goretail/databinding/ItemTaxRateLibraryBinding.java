/*
 * Binds a tax-rate list row: it inflates the row layout or accepts an already inflated root, then
 * resolves five required children, an arrow image, a LinearLayout and three text views. Control
 * always passes from inflate to bind. bind either builds an immutable holder with every field set
 * or throws NullPointerException naming the first child it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ItemTaxRateLibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imNext;

  /**
   * A container view inside the row, looked up like the text views and not aliased to the root.
   */
  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView tvTaxDetail;

  @NonNull
  public final TextView tvTaxName;

  @NonNull
  public final TextView tvTaxValue;

  private ItemTaxRateLibraryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imNext,
      @NonNull LinearLayout llName, @NonNull TextView tvTaxDetail, @NonNull TextView tvTaxName,
      @NonNull TextView tvTaxValue) {
    this.rootView = rootView;
    this.imNext = imNext;
    this.llName = llName;
    this.tvTaxDetail = tvTaxDetail;
    this.tvTaxName = tvTaxName;
    this.tvTaxValue = tvTaxValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaxRateLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a container. The view is not attached, and it takes
    // no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaxRateLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the row root rather than the parent; addView
    // below performs the attach when requested. This means attachToParent true with a null parent
    // cannot work.
    View root = inflater.inflate(R.layout.item_tax_rate_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaxRateLibraryBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Lookups run in a fixed order: imNext, llName, tvTaxDetail, tvTaxName, then tvTaxValue. The
    // first null breaks out, so later IDs are not checked.
    missingId: {
      id = R.id.imNext;
      ImageView imNext = ViewBindings.findChildViewById(rootView, id);
      if (imNext == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.tvTaxDetail;
      TextView tvTaxDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxDetail == null) {
        break missingId;
      }

      id = R.id.tvTaxName;
      TextView tvTaxName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxName == null) {
        break missingId;
      }

      id = R.id.tvTaxValue;
      TextView tvTaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxValue == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout surfaces as
      // ClassCastException only after all five children were found.
      return new ItemTaxRateLibraryBinding((ConstraintLayout) rootView, imNext, llName, tvTaxDetail,
          tvTaxName, tvTaxValue);
    }
    // For example, if imNext and llName resolve but tvTaxDetail does not, id still holds the
    // tvTaxDetail ID. getResourceName turns it into the package:id/tvTaxDetail form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
