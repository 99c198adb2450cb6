/*
 * Holds typed references to the views of the header_customer_manager layout, so callers reach them
 * as fields instead of looking them up again. Both inflate overloads build the view tree and hand
 * it to bind, and code that already has the inflated view can call bind directly. bind finds all
 * eighteen child views by ID and only then calls the private constructor. Every field is final and
 * set once, and getRoot returns the same ConstraintLayout that bind received. A layout lacking any
 * required ID makes bind throw instead of returning a partly filled object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.search.ComSearchClearView;

public final class HeaderCustomerManagerBinding implements ViewBinding {
  /**
   * The layout's outermost view, private and reachable only through getRoot; bind casts the view
   * it receives to ConstraintLayout, so a root of any other type fails with ClassCastException
   * before this is ever set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTab;

  @NonNull
  public final ComSearchClearView cscvFuzzyWord;

  /**
   * The four Guideline fields are bound like any other child, so each must keep its ID in the
   * layout even if no caller reads it; dropping one from the XML makes bind throw.
   */
  @NonNull
  public final Guideline guideLine025;

  @NonNull
  public final Guideline guideLine045;

  @NonNull
  public final Guideline guideLine063;

  @NonNull
  public final Guideline guideLine085;

  @NonNull
  public final ImageView imCLose;

  /**
   * findChildViewById is generic, so the assignment in bind casts to this field's declared type;
   * if the layout puts a plain LinearLayout under this ID, bind fails with ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final ShapeLinearLayout llCreate;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final ShapeLinearLayout llGroup;

  @NonNull
  public final TextView tvCreditTitle;

  @NonNull
  public final TextView tvFilterGroup;

  @NonNull
  public final TextView tvGroupTitle;

  @NonNull
  public final TextView tvLoyaltySet;

  @NonNull
  public final TextView tvMemberShipTitle;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor stores the references without checking them again.
   */
  private HeaderCustomerManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTab, @NonNull ComSearchClearView cscvFuzzyWord,
      @NonNull Guideline guideLine025, @NonNull Guideline guideLine045,
      @NonNull Guideline guideLine063, @NonNull Guideline guideLine085, @NonNull ImageView imCLose,
      @NonNull ShapeLinearLayout llCreate, @NonNull LinearLayout llFilter,
      @NonNull ShapeLinearLayout llGroup, @NonNull TextView tvCreditTitle,
      @NonNull TextView tvFilterGroup, @NonNull TextView tvGroupTitle,
      @NonNull TextView tvLoyaltySet, @NonNull TextView tvMemberShipTitle,
      @NonNull TextView tvNameTitle, @NonNull TextView tvPhoneTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTab = clTab;
    this.cscvFuzzyWord = cscvFuzzyWord;
    this.guideLine025 = guideLine025;
    this.guideLine045 = guideLine045;
    this.guideLine063 = guideLine063;
    this.guideLine085 = guideLine085;
    this.imCLose = imCLose;
    this.llCreate = llCreate;
    this.llFilter = llFilter;
    this.llGroup = llGroup;
    this.tvCreditTitle = tvCreditTitle;
    this.tvFilterGroup = tvFilterGroup;
    this.tvGroupTitle = tvGroupTitle;
    this.tvLoyaltySet = tvLoyaltySet;
    this.tvMemberShipTitle = tvMemberShipTitle;
    this.tvNameTitle = tvNameTitle;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, not a copy; this is what the caller adds to a container
    // after inflating without attaching.
    return rootView;
  }

  @NonNull
  public static HeaderCustomerManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is not
    // attached; the caller must place getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCustomerManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater. The parent can still supply layout params for the root,
    // and attaching is done separately below. With true, the inflater would return the parent
    // instead of the layout's root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.header_customer_manager, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the IDs in the order the fields are declared. For example, if both tvGroupTitle and
   * tvTitle are absent, the lookup for tvGroupTitle comes first, breaks out, and the exception
   * names tvGroupTitle only.
   */
  @NonNull
  public static HeaderCustomerManagerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // id is set before each lookup, so when a break leaves the block it still holds the ID that
      // was not found, which the code after the block reports.
      id = R.id.clTab;
      ConstraintLayout clTab = ViewBindings.findChildViewById(rootView, id);
      if (clTab == null) {
        break missingId;
      }

      id = R.id.cscvFuzzyWord;
      ComSearchClearView cscvFuzzyWord = ViewBindings.findChildViewById(rootView, id);
      if (cscvFuzzyWord == null) {
        break missingId;
      }

      id = R.id.guideLine025;
      Guideline guideLine025 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine025 == null) {
        break missingId;
      }

      id = R.id.guideLine045;
      Guideline guideLine045 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine045 == null) {
        break missingId;
      }

      id = R.id.guideLine063;
      Guideline guideLine063 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine063 == null) {
        break missingId;
      }

      id = R.id.guideLine085;
      Guideline guideLine085 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine085 == null) {
        break missingId;
      }

      id = R.id.imCLose;
      ImageView imCLose = ViewBindings.findChildViewById(rootView, id);
      if (imCLose == null) {
        break missingId;
      }

      id = R.id.llCreate;
      ShapeLinearLayout llCreate = ViewBindings.findChildViewById(rootView, id);
      if (llCreate == null) {
        break missingId;
      }

      id = R.id.llFilter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.llGroup;
      ShapeLinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.tvCreditTitle;
      TextView tvCreditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTitle == null) {
        break missingId;
      }

      id = R.id.tvFilterGroup;
      TextView tvFilterGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterGroup == null) {
        break missingId;
      }

      id = R.id.tvGroupTitle;
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      id = R.id.tvLoyaltySet;
      TextView tvLoyaltySet = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltySet == null) {
        break missingId;
      }

      id = R.id.tvMemberShipTitle;
      TextView tvMemberShipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberShipTitle == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view; the cast assumes the root element
      // of the layout is a ConstraintLayout.
      return new HeaderCustomerManagerBinding((ConstraintLayout) rootView, clTab, cscvFuzzyWord,
          guideLine025, guideLine045, guideLine063, guideLine085, imCLose, llCreate, llFilter,
          llGroup, tvCreditTitle, tvFilterGroup, tvGroupTitle, tvLoyaltySet, tvMemberShipTitle,
          tvNameTitle, tvPhoneTitle, tvTitle);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message shows
    // which view is missing instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces any result; a caller never receives a binding with some views unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
