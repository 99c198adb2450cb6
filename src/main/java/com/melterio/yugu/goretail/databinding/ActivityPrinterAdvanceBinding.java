/*
 * Gathers the views of the activity_printer_advance layout into one object with a field per
 * required view, twenty-seven in all besides the ConstraintLayout root. inflate turns the layout
 * resource into a view tree and always finishes in bind. bind looks up the views one at a time in
 * a fixed order and stops at the first missing one, throwing with its resource name. Otherwise it
 * hands all of them to the private constructor. Once built, the binding's fields are final and
 * never reassigned.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.option.ComOptionItem;
import com.melterio.yugu.goretail.widget.option.ComSwitchOptionItem;
import com.melterio.yugu.goretail.widget.topbar.ComStartTopBar;

public final class ActivityPrinterAdvanceBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fourteen ComOptionItem fields follow, in alphabetical order by name, matching the lookup order
   * in bind.
   */
  @NonNull
  public final ComOptionItem coiCriticalHeight;

  @NonNull
  public final ComOptionItem coiFontSize;

  @NonNull
  public final ComOptionItem coiGraphicQuality;

  @NonNull
  public final ComOptionItem coiGroupSorting;

  @NonNull
  public final ComOptionItem coiHeaderPadding;

  @NonNull
  public final ComOptionItem coiModel;

  @NonNull
  public final ComOptionItem coiOnceLength;

  @NonNull
  public final ComOptionItem coiOrderDocketCopies;

  @NonNull
  public final ComOptionItem coiOrderDocketFontSize;

  @NonNull
  public final ComOptionItem coiOrderDocketOrderNumAt;

  @NonNull
  public final ComOptionItem coiOrderDocketOrderTypeAt;

  @NonNull
  public final ComOptionItem coiRatio;

  @NonNull
  public final ComOptionItem coiReceiptCopies;

  @NonNull
  public final ComOptionItem coiResolution;

  /**
   * The four switch rows use ComSwitchOptionItem; bind looks them up right after the option rows.
   */
  @NonNull
  public final ComSwitchOptionItem csoiItemGroup;

  @NonNull
  public final ComSwitchOptionItem csoiOrderDocketSplit;

  @NonNull
  public final ComSwitchOptionItem csoiOrderDocketTotalItems;

  @NonNull
  public final ComSwitchOptionItem csoiOrderSummary;

  @NonNull
  public final ComStartTopBar cstbHeader;

  /**
   * Both guidelines are required by bind even though they only position other views; deleting one
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guide030;

  @NonNull
  public final Guideline guide070;

  /**
   * Three ShapeLinearLayout containers from the shape library, each required like the rest.
   */
  @NonNull
  public final ShapeLinearLayout llAdvanceOrderDocket;

  @NonNull
  public final ShapeLinearLayout llAdvanceReceipt;

  @NonNull
  public final ShapeLinearLayout llModel;

  /**
   * Three plain TextViews; bind checks them last, so a missing one is reported only when every
   * earlier view was found.
   */
  @NonNull
  public final TextView tvAdvanceModelHint;

  @NonNull
  public final TextView tvAdvanceOrderDocketHint;

  @NonNull
  public final TextView tvAdvanceReceiptHint;

  /**
   * Private, with one parameter per field in field order; only bind calls it, after confirming
   * every argument is non-null.
   */
  private ActivityPrinterAdvanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComOptionItem coiCriticalHeight, @NonNull ComOptionItem coiFontSize,
      @NonNull ComOptionItem coiGraphicQuality, @NonNull ComOptionItem coiGroupSorting,
      @NonNull ComOptionItem coiHeaderPadding, @NonNull ComOptionItem coiModel,
      @NonNull ComOptionItem coiOnceLength, @NonNull ComOptionItem coiOrderDocketCopies,
      @NonNull ComOptionItem coiOrderDocketFontSize,
      @NonNull ComOptionItem coiOrderDocketOrderNumAt,
      @NonNull ComOptionItem coiOrderDocketOrderTypeAt, @NonNull ComOptionItem coiRatio,
      @NonNull ComOptionItem coiReceiptCopies, @NonNull ComOptionItem coiResolution,
      @NonNull ComSwitchOptionItem csoiItemGroup, @NonNull ComSwitchOptionItem csoiOrderDocketSplit,
      @NonNull ComSwitchOptionItem csoiOrderDocketTotalItems,
      @NonNull ComSwitchOptionItem csoiOrderSummary, @NonNull ComStartTopBar cstbHeader,
      @NonNull Guideline guide030, @NonNull Guideline guide070,
      @NonNull ShapeLinearLayout llAdvanceOrderDocket, @NonNull ShapeLinearLayout llAdvanceReceipt,
      @NonNull ShapeLinearLayout llModel, @NonNull TextView tvAdvanceModelHint,
      @NonNull TextView tvAdvanceOrderDocketHint, @NonNull TextView tvAdvanceReceiptHint) {
    // Plain field copies; no view is touched or configured here.
    this.rootView = rootView;
    this.coiCriticalHeight = coiCriticalHeight;
    this.coiFontSize = coiFontSize;
    this.coiGraphicQuality = coiGraphicQuality;
    this.coiGroupSorting = coiGroupSorting;
    this.coiHeaderPadding = coiHeaderPadding;
    this.coiModel = coiModel;
    this.coiOnceLength = coiOnceLength;
    this.coiOrderDocketCopies = coiOrderDocketCopies;
    this.coiOrderDocketFontSize = coiOrderDocketFontSize;
    this.coiOrderDocketOrderNumAt = coiOrderDocketOrderNumAt;
    this.coiOrderDocketOrderTypeAt = coiOrderDocketOrderTypeAt;
    this.coiRatio = coiRatio;
    this.coiReceiptCopies = coiReceiptCopies;
    this.coiResolution = coiResolution;
    this.csoiItemGroup = csoiItemGroup;
    this.csoiOrderDocketSplit = csoiOrderDocketSplit;
    this.csoiOrderDocketTotalItems = csoiOrderDocketTotalItems;
    this.csoiOrderSummary = csoiOrderSummary;
    this.cstbHeader = cstbHeader;
    this.guide030 = guide030;
    this.guide070 = guide070;
    this.llAdvanceOrderDocket = llAdvanceOrderDocket;
    this.llAdvanceReceipt = llAdvanceReceipt;
    this.llModel = llModel;
    this.tvAdvanceModelHint = tvAdvanceModelHint;
    this.tvAdvanceOrderDocketHint = tvAdvanceOrderDocketHint;
    this.tvAdvanceReceiptHint = tvAdvanceReceiptHint;
  }

  /**
   * Returns the same root instance passed to bind, so it is the view to hand to setContentView or
   * add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root stays detached and its layout params are left for
   * whoever adds it.
   */
  @NonNull
  public static ActivityPrinterAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterAdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater with attach false, so layout params come from it while
    // the root is still returned on its own. Attaching is done explicitly next.
    View root = inflater.inflate(R.layout.activity_printer_advance, parent, false);
    // A true flag with a null parent throws here, since parent is dereferenced without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterAdvanceBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so the error path after the labelled block can report
    // which view was missing.
    int id;
    missingId: {
      // Each step below follows one pattern: set id, search beneath rootView, break out on null.
      // The result is assigned to a typed local, so a view with the right ID but an unrelated
      // class throws ClassCastException instead of breaking out.
      id = R.id.coiCriticalHeight;
      ComOptionItem coiCriticalHeight = ViewBindings.findChildViewById(rootView, id);
      if (coiCriticalHeight == null) {
        break missingId;
      }

      id = R.id.coiFontSize;
      ComOptionItem coiFontSize = ViewBindings.findChildViewById(rootView, id);
      if (coiFontSize == null) {
        break missingId;
      }

      id = R.id.coiGraphicQuality;
      ComOptionItem coiGraphicQuality = ViewBindings.findChildViewById(rootView, id);
      if (coiGraphicQuality == null) {
        break missingId;
      }

      id = R.id.coiGroupSorting;
      ComOptionItem coiGroupSorting = ViewBindings.findChildViewById(rootView, id);
      if (coiGroupSorting == null) {
        break missingId;
      }

      id = R.id.coiHeaderPadding;
      ComOptionItem coiHeaderPadding = ViewBindings.findChildViewById(rootView, id);
      if (coiHeaderPadding == null) {
        break missingId;
      }

      id = R.id.coiModel;
      ComOptionItem coiModel = ViewBindings.findChildViewById(rootView, id);
      if (coiModel == null) {
        break missingId;
      }

      id = R.id.coiOnceLength;
      ComOptionItem coiOnceLength = ViewBindings.findChildViewById(rootView, id);
      if (coiOnceLength == null) {
        break missingId;
      }

      id = R.id.coiOrderDocketCopies;
      ComOptionItem coiOrderDocketCopies = ViewBindings.findChildViewById(rootView, id);
      if (coiOrderDocketCopies == null) {
        break missingId;
      }

      id = R.id.coiOrderDocketFontSize;
      ComOptionItem coiOrderDocketFontSize = ViewBindings.findChildViewById(rootView, id);
      if (coiOrderDocketFontSize == null) {
        break missingId;
      }

      id = R.id.coiOrderDocketOrderNumAt;
      ComOptionItem coiOrderDocketOrderNumAt = ViewBindings.findChildViewById(rootView, id);
      if (coiOrderDocketOrderNumAt == null) {
        break missingId;
      }

      id = R.id.coiOrderDocketOrderTypeAt;
      ComOptionItem coiOrderDocketOrderTypeAt = ViewBindings.findChildViewById(rootView, id);
      if (coiOrderDocketOrderTypeAt == null) {
        break missingId;
      }

      id = R.id.coiRatio;
      ComOptionItem coiRatio = ViewBindings.findChildViewById(rootView, id);
      if (coiRatio == null) {
        break missingId;
      }

      id = R.id.coiReceiptCopies;
      ComOptionItem coiReceiptCopies = ViewBindings.findChildViewById(rootView, id);
      if (coiReceiptCopies == null) {
        break missingId;
      }

      id = R.id.coiResolution;
      ComOptionItem coiResolution = ViewBindings.findChildViewById(rootView, id);
      if (coiResolution == null) {
        break missingId;
      }

      // Switch rows come after all fourteen option rows, so if one of each kind is missing, the
      // option row is the one reported.
      id = R.id.csoiItemGroup;
      ComSwitchOptionItem csoiItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (csoiItemGroup == null) {
        break missingId;
      }

      id = R.id.csoiOrderDocketSplit;
      ComSwitchOptionItem csoiOrderDocketSplit = ViewBindings.findChildViewById(rootView, id);
      if (csoiOrderDocketSplit == null) {
        break missingId;
      }

      id = R.id.csoiOrderDocketTotalItems;
      ComSwitchOptionItem csoiOrderDocketTotalItems = ViewBindings.findChildViewById(rootView, id);
      if (csoiOrderDocketTotalItems == null) {
        break missingId;
      }

      id = R.id.csoiOrderSummary;
      ComSwitchOptionItem csoiOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (csoiOrderSummary == null) {
        break missingId;
      }

      // Example: a layout lacking only cstbHeader passes all eighteen earlier checks, then breaks
      // here with id equal to R.id.cstbHeader.
      id = R.id.cstbHeader;
      ComStartTopBar cstbHeader = ViewBindings.findChildViewById(rootView, id);
      if (cstbHeader == null) {
        break missingId;
      }

      // The two guidelines are checked back to back; if both are missing, guide030 is the one
      // named.
      id = R.id.guide030;
      Guideline guide030 = ViewBindings.findChildViewById(rootView, id);
      if (guide030 == null) {
        break missingId;
      }

      id = R.id.guide070;
      Guideline guide070 = ViewBindings.findChildViewById(rootView, id);
      if (guide070 == null) {
        break missingId;
      }

      // The three containers are looked up from rootView, not from each other, so how they nest in
      // the layout does not change these steps.
      id = R.id.llAdvanceOrderDocket;
      ShapeLinearLayout llAdvanceOrderDocket = ViewBindings.findChildViewById(rootView, id);
      if (llAdvanceOrderDocket == null) {
        break missingId;
      }

      id = R.id.llAdvanceReceipt;
      ShapeLinearLayout llAdvanceReceipt = ViewBindings.findChildViewById(rootView, id);
      if (llAdvanceReceipt == null) {
        break missingId;
      }

      id = R.id.llModel;
      ShapeLinearLayout llModel = ViewBindings.findChildViewById(rootView, id);
      if (llModel == null) {
        break missingId;
      }

      // Last three lookups; passing the final one means all twenty-seven views were found.
      id = R.id.tvAdvanceModelHint;
      TextView tvAdvanceModelHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceModelHint == null) {
        break missingId;
      }

      id = R.id.tvAdvanceOrderDocketHint;
      TextView tvAdvanceOrderDocketHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceOrderDocketHint == null) {
        break missingId;
      }

      id = R.id.tvAdvanceReceiptHint;
      TextView tvAdvanceReceiptHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceReceiptHint == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. Many share a type, so swapping
      // two ComOptionItem arguments would still compile but bind each field to the other's view.
      // The cast also requires the root to be a ConstraintLayout.
      return new ActivityPrinterAdvanceBinding((ConstraintLayout) rootView, coiCriticalHeight,
          coiFontSize, coiGraphicQuality, coiGroupSorting, coiHeaderPadding, coiModel,
          coiOnceLength, coiOrderDocketCopies, coiOrderDocketFontSize, coiOrderDocketOrderNumAt,
          coiOrderDocketOrderTypeAt, coiRatio, coiReceiptCopies, coiResolution, csoiItemGroup,
          csoiOrderDocketSplit, csoiOrderDocketTotalItems, csoiOrderSummary, cstbHeader, guide030,
          guide070, llAdvanceOrderDocket, llAdvanceReceipt, llModel, tvAdvanceModelHint,
          tvAdvanceOrderDocketHint, tvAdvanceReceiptHint);
    }
    // getResourceName gives the package-qualified name, so a missing tvAdvanceReceiptHint yields a
    // message ending in id/tvAdvanceReceiptHint.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so nothing forces callers to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
