/*
 * Binds the header_modify_category_float layout: a ConstraintLayout root with a ComOptionItem, a
 * RecyclerView, two TextViews and two views typed only as View. inflate produces the tree and
 * passes it to bind, which finds the six children by ID in field order. The private constructor
 * runs only after all six lookups succeed. If any ID is missing, bind throws a
 * NullPointerException naming it.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.option.ComOptionItem;

/**
 * 编辑税率
 */
public final class HeaderModifyCategoryFloatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComOptionItem coiTaxRate;

  @NonNull
  public final RecyclerView rvTaxRate;

  @NonNull
  public final TextView tvItemHint;

  @NonNull
  public final TextView tvTaxRateHint;

  /**
   * Declared as plain View, so the assignment in bind accepts any widget under this ID; only its
   * absence can make bind fail for it.
   */
  @NonNull
  public final View viewItemTag;

  @NonNull
  public final View viewTaxRateTag;

  /**
   * Receives views that bind has already null-checked; nothing is validated here.
   */
  private HeaderModifyCategoryFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComOptionItem coiTaxRate, @NonNull RecyclerView rvTaxRate,
      @NonNull TextView tvItemHint, @NonNull TextView tvTaxRateHint, @NonNull View viewItemTag,
      @NonNull View viewTaxRateTag) {
    this.rootView = rootView;
    this.coiTaxRate = coiTaxRate;
    this.rvTaxRate = rvTaxRate;
    this.tvItemHint = tvItemHint;
    this.tvTaxRateHint = tvTaxRateHint;
    this.viewItemTag = viewItemTag;
    this.viewTaxRateTag = viewTaxRateTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderModifyCategoryFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderModifyCategoryFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns this layout's root, which bind casts
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.header_modify_category_float, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderModifyCategoryFloatBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Order of checks is coiTaxRate, rvTaxRate, tvItemHint, tvTaxRateHint, viewItemTag,
    // viewTaxRateTag; the first absent one ends the block and is the only one reported.
    missingId: {
      id = R.id.coiTaxRate;
      ComOptionItem coiTaxRate = ViewBindings.findChildViewById(rootView, id);
      if (coiTaxRate == null) {
        break missingId;
      }

      id = R.id.rvTaxRate;
      RecyclerView rvTaxRate = ViewBindings.findChildViewById(rootView, id);
      if (rvTaxRate == null) {
        break missingId;
      }

      id = R.id.tvItemHint;
      TextView tvItemHint = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHint == null) {
        break missingId;
      }

      id = R.id.tvTaxRateHint;
      TextView tvTaxRateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxRateHint == null) {
        break missingId;
      }

      // For this and the next lookup the target type is View, so no cast can fail here, unlike the
      // ComOptionItem and RecyclerView lookups above.
      id = R.id.viewItemTag;
      View viewItemTag = ViewBindings.findChildViewById(rootView, id);
      if (viewItemTag == null) {
        break missingId;
      }

      id = R.id.viewTaxRateTag;
      View viewTaxRateTag = ViewBindings.findChildViewById(rootView, id);
      if (viewTaxRateTag == null) {
        break missingId;
      }

      // Reached only with all six views found; the root must be a ConstraintLayout for the cast.
      return new HeaderModifyCategoryFloatBinding((ConstraintLayout) rootView, coiTaxRate, rvTaxRate,
          tvItemHint, tvTaxRateHint, viewItemTag, viewTaxRateTag);
    }
    // id was set before the failed lookup, so getResourceName resolves exactly that missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
