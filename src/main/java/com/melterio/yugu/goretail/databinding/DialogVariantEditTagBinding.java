/*
 * Holds typed references to the views of the dialog_variant_edit_tag layout: a header bar, two
 * guidelines, and the barcode, cost, price, SKU, status and stock items. Callers reach these
 * without doing their own lookups. Either inflate overload builds the layout and hands the new
 * root to bind. bind resolves each child by id in a fixed order and builds the holder only when
 * all nine are present. The first id that cannot be found ends the lookup and is reported by
 * resource name in a NullPointerException, so a missing view fails at binding time rather than on
 * first use.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.EditTextTipsItem;
import com.melterio.yugu.goretail.widget.TextTipsItem;
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar;

public final class DialogVariantEditTagBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns it with its ConstraintLayout type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComActionTopBar catbHeader;

  @NonNull
  public final Guideline guideLine020;

  @NonNull
  public final Guideline guideLine080;

  @NonNull
  public final EditTextTipsItem itemBarCode;

  @NonNull
  public final TextTipsItem itemCost;

  @NonNull
  public final TextTipsItem itemPrice;

  @NonNull
  public final EditTextTipsItem itemSku;

  @NonNull
  public final TextTipsItem itemStatus;

  @NonNull
  public final TextTipsItem itemStock;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null
   * once an instance exists.
   */
  private DialogVariantEditTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComActionTopBar catbHeader, @NonNull Guideline guideLine020,
      @NonNull Guideline guideLine080, @NonNull EditTextTipsItem itemBarCode,
      @NonNull TextTipsItem itemCost, @NonNull TextTipsItem itemPrice,
      @NonNull EditTextTipsItem itemSku, @NonNull TextTipsItem itemStatus,
      @NonNull TextTipsItem itemStock) {
    this.rootView = rootView;
    this.catbHeader = catbHeader;
    this.guideLine020 = guideLine020;
    this.guideLine080 = guideLine080;
    this.itemBarCode = itemBarCode;
    this.itemCost = itemCost;
    this.itemPrice = itemPrice;
    this.itemSku = itemSku;
    this.itemStatus = itemStatus;
    this.itemStock = itemStock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVariantEditTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root's layout attributes have no parent to
    // build parameters from; the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVariantEditTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout parameters are built for it. Attaching is
    // always false here and done below instead, so the inflater returns the layout root, which
    // bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.dialog_variant_edit_tag, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVariantEditTagBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Example: if the layout lacks item_cost, the lookups for catbHeader through item_barCode
    // succeed, id is left at R.id.item_cost, and the block exits to the throw below.
    missingId: {
      id = R.id.catbHeader;
      ComActionTopBar catbHeader = ViewBindings.findChildViewById(rootView, id);
      if (catbHeader == null) {
        break missingId;
      }

      id = R.id.guideLine020;
      Guideline guideLine020 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine020 == null) {
        break missingId;
      }

      id = R.id.guideLine080;
      Guideline guideLine080 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine080 == null) {
        break missingId;
      }

      id = R.id.item_barCode;
      EditTextTipsItem itemBarCode = ViewBindings.findChildViewById(rootView, id);
      if (itemBarCode == null) {
        break missingId;
      }

      id = R.id.item_cost;
      TextTipsItem itemCost = ViewBindings.findChildViewById(rootView, id);
      if (itemCost == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextTipsItem itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_sku;
      EditTextTipsItem itemSku = ViewBindings.findChildViewById(rootView, id);
      if (itemSku == null) {
        break missingId;
      }

      id = R.id.item_status;
      TextTipsItem itemStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }

      id = R.id.item_stock;
      TextTipsItem itemStock = ViewBindings.findChildViewById(rootView, id);
      if (itemStock == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new DialogVariantEditTagBinding((ConstraintLayout) rootView, catbHeader, guideLine020,
          guideLine080, itemBarCode, itemCost, itemPrice, itemSku, itemStatus, itemStock);
    }
    // getResourceName turns the kept numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
