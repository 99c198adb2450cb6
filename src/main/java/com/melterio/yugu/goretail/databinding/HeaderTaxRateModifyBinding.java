/*
 * Binds the header_tax_rate_modify layout, a ConstraintLayout that holds a ClearEditText, a nested
 * ConstraintLayout, an ImageView, several TextViews and three plain View tags. Both inflate
 * overloads route to bind, which resolves all eleven children by id and wraps them with the root
 * in an immutable holder. Any absent child stops binding with an exception, so a holder never
 * carries a null field.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.ClearEditText;

public final class HeaderTaxRateModifyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the ConstraintLayout that the layout
   * root must be.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText cetName;

  @NonNull
  public final ConstraintLayout clAll;

  @NonNull
  public final ImageView imAll;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCategoryHint;

  @NonNull
  public final TextView tvNameHint;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValueHint;

  /**
   * These three fields are typed as plain View: only their presence is checked, and no widget
   * class is assumed.
   */
  @NonNull
  public final View viewCategoryTag;

  @NonNull
  public final View viewNameTag;

  @NonNull
  public final View viewValueTag;

  private HeaderTaxRateModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText cetName, @NonNull ConstraintLayout clAll, @NonNull ImageView imAll,
      @NonNull TextView tvAll, @NonNull TextView tvCategoryHint, @NonNull TextView tvNameHint,
      @NonNull TextView tvValue, @NonNull TextView tvValueHint, @NonNull View viewCategoryTag,
      @NonNull View viewNameTag, @NonNull View viewValueTag) {
    this.rootView = rootView;
    this.cetName = cetName;
    this.clAll = clAll;
    this.imAll = imAll;
    this.tvAll = tvAll;
    this.tvCategoryHint = tvCategoryHint;
    this.tvNameHint = tvNameHint;
    this.tvValue = tvValue;
    this.tvValueHint = tvValueHint;
    this.viewCategoryTag = viewCategoryTag;
    this.viewNameTag = viewNameTag;
    this.viewValueTag = viewValueTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTaxRateModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: without a parent the root carries no parent-specific layout params until
    // it is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTaxRateModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The real parent is passed for layout params, but attachToRoot stays false; attaching happens
    // below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.header_tax_rate_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and stop at the first null result. The exception gives that
   * view's full resource name, for example "com.melterio.yugu.goretail:id/tvValue" if tvValue is
   * the first one absent.
   */
  @NonNull
  public static HeaderTaxRateModifyBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up; it is read after the block only when a lookup has
    // failed.
    int id;
    missingId: {
      id = R.id.cetName;
      ClearEditText cetName = ViewBindings.findChildViewById(rootView, id);
      if (cetName == null) {
        break missingId;
      }

      id = R.id.clAll;
      ConstraintLayout clAll = ViewBindings.findChildViewById(rootView, id);
      if (clAll == null) {
        break missingId;
      }

      // imAll and tvAll are looked up from rootView, not from clAll, so they need only be
      // somewhere beneath the root.
      id = R.id.imAll;
      ImageView imAll = ViewBindings.findChildViewById(rootView, id);
      if (imAll == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvCategoryHint;
      TextView tvCategoryHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryHint == null) {
        break missingId;
      }

      id = R.id.tvNameHint;
      TextView tvNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNameHint == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tvValueHint;
      TextView tvValueHint = ViewBindings.findChildViewById(rootView, id);
      if (tvValueHint == null) {
        break missingId;
      }

      id = R.id.viewCategoryTag;
      View viewCategoryTag = ViewBindings.findChildViewById(rootView, id);
      if (viewCategoryTag == null) {
        break missingId;
      }

      id = R.id.viewNameTag;
      View viewNameTag = ViewBindings.findChildViewById(rootView, id);
      if (viewNameTag == null) {
        break missingId;
      }

      id = R.id.viewValueTag;
      View viewValueTag = ViewBindings.findChildViewById(rootView, id);
      if (viewValueTag == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new HeaderTaxRateModifyBinding((ConstraintLayout) rootView, cetName, clAll, imAll,
          tvAll, tvCategoryHint, tvNameHint, tvValue, tvValueHint, viewCategoryTag, viewNameTag,
          viewValueTag);
    }
    // The message is built from the full resource name of the failed id, and the exception type is
    // NullPointerException, which is what callers must catch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
