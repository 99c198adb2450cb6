/*
 * Wraps a view tree inflated from R.layout.fragment_printer_data_set, whose root is a ScrollView,
 * in an object with one typed field per needed view. inflate builds the tree and passes its root
 * to bind; bind can also be called on a tree inflated elsewhere from the same layout. bind looks
 * up nineteen children by id and takes svContent from the root itself. The private constructor
 * then stores them all in final fields. After that nothing changes, so the binding stays tied to
 * that one tree for its whole life.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.option.ComEditOptionItem;
import com.melterio.yugu.goretail.widget.option.ComOptionItem;
import com.melterio.yugu.goretail.widget.option.ComSwitchOptionItem;

public final class FragmentPrinterDataSetBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same ScrollView for this field and for svContent.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ComEditOptionItem ceoiAdjustX;

  @NonNull
  public final ComOptionItem ceoiPrinterIP;

  @NonNull
  public final ComEditOptionItem ceoiPrinterName;

  @NonNull
  public final ComOptionItem coiArea;

  @NonNull
  public final ComOptionItem coiPrinterAdvance;

  @NonNull
  public final ComOptionItem coiPrinterFrom;

  @NonNull
  public final ComOptionItem coiPrinterInterface;

  @NonNull
  public final ComOptionItem coiPrinterModel;

  @NonNull
  public final ComOptionItem coiPrinterSearch;

  @NonNull
  public final ComOptionItem coiPrinterTest;

  @NonNull
  public final ComSwitchOptionItem csoiCashDrawerConnected;

  @NonNull
  public final ComSwitchOptionItem csoiEnable;

  @NonNull
  public final ComSwitchOptionItem csoiPrintOrderDocket;

  @NonNull
  public final ComSwitchOptionItem csoiPrintQROrderDocket;

  @NonNull
  public final ComSwitchOptionItem csoiPrintQRReceiptStatus;

  @NonNull
  public final ComSwitchOptionItem csoiPrintReceiptStatus;

  @NonNull
  public final ComSwitchOptionItem csoiSideSort;

  @NonNull
  public final LinearLayout llReceiptSet;

  /**
   * Not looked up by id. bind fills it with the root view itself, so it is the same object as
   * rootView and as getRoot().
   */
  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvDelete;

  private FragmentPrinterDataSetBinding(@NonNull ScrollView rootView,
      @NonNull ComEditOptionItem ceoiAdjustX, @NonNull ComOptionItem ceoiPrinterIP,
      @NonNull ComEditOptionItem ceoiPrinterName, @NonNull ComOptionItem coiArea,
      @NonNull ComOptionItem coiPrinterAdvance, @NonNull ComOptionItem coiPrinterFrom,
      @NonNull ComOptionItem coiPrinterInterface, @NonNull ComOptionItem coiPrinterModel,
      @NonNull ComOptionItem coiPrinterSearch, @NonNull ComOptionItem coiPrinterTest,
      @NonNull ComSwitchOptionItem csoiCashDrawerConnected,
      @NonNull ComSwitchOptionItem csoiEnable, @NonNull ComSwitchOptionItem csoiPrintOrderDocket,
      @NonNull ComSwitchOptionItem csoiPrintQROrderDocket,
      @NonNull ComSwitchOptionItem csoiPrintQRReceiptStatus,
      @NonNull ComSwitchOptionItem csoiPrintReceiptStatus,
      @NonNull ComSwitchOptionItem csoiSideSort, @NonNull LinearLayout llReceiptSet,
      @NonNull ScrollView svContent, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.ceoiAdjustX = ceoiAdjustX;
    this.ceoiPrinterIP = ceoiPrinterIP;
    this.ceoiPrinterName = ceoiPrinterName;
    this.coiArea = coiArea;
    this.coiPrinterAdvance = coiPrinterAdvance;
    this.coiPrinterFrom = coiPrinterFrom;
    this.coiPrinterInterface = coiPrinterInterface;
    this.coiPrinterModel = coiPrinterModel;
    this.coiPrinterSearch = coiPrinterSearch;
    this.coiPrinterTest = coiPrinterTest;
    this.csoiCashDrawerConnected = csoiCashDrawerConnected;
    this.csoiEnable = csoiEnable;
    this.csoiPrintOrderDocket = csoiPrintOrderDocket;
    this.csoiPrintQROrderDocket = csoiPrintQROrderDocket;
    this.csoiPrintQRReceiptStatus = csoiPrintQRReceiptStatus;
    this.csoiPrintReceiptStatus = csoiPrintReceiptStatus;
    this.csoiSideSort = csoiSideSort;
    this.llReceiptSet = llReceiptSet;
    this.svContent = svContent;
    this.tvDelete = tvDelete;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ScrollView, so callers can use the root
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater has no container to build
   * layout params for the root from.
   */
  @NonNull
  public static FragmentPrinterDataSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrinterDataSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is always false here and done by hand below, so bind gets the layout's own root.
    // Attaching inside inflate would return the parent instead, and the cast in bind would then
    // fail on it.
    View root = inflater.inflate(R.layout.fragment_printer_data_set, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and builds the binding only when all of them are
   * found. rootView must be a ScrollView, or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentPrinterDataSetBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ceoiAdjustX;
      // The result type of findChildViewById is inferred from the variable. So a view that has
      // this id but is of another class fails here with ClassCastException; only a view that is
      // absent gives null.
      ComEditOptionItem ceoiAdjustX = ViewBindings.findChildViewById(rootView, id);
      if (ceoiAdjustX == null) {
        break missingId;
      }

      id = R.id.ceoiPrinterIP;
      ComOptionItem ceoiPrinterIP = ViewBindings.findChildViewById(rootView, id);
      if (ceoiPrinterIP == null) {
        break missingId;
      }

      id = R.id.ceoiPrinterName;
      ComEditOptionItem ceoiPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (ceoiPrinterName == null) {
        break missingId;
      }

      id = R.id.coiArea;
      ComOptionItem coiArea = ViewBindings.findChildViewById(rootView, id);
      if (coiArea == null) {
        break missingId;
      }

      id = R.id.coiPrinterAdvance;
      ComOptionItem coiPrinterAdvance = ViewBindings.findChildViewById(rootView, id);
      if (coiPrinterAdvance == null) {
        break missingId;
      }

      id = R.id.coiPrinterFrom;
      ComOptionItem coiPrinterFrom = ViewBindings.findChildViewById(rootView, id);
      if (coiPrinterFrom == null) {
        break missingId;
      }

      id = R.id.coiPrinterInterface;
      ComOptionItem coiPrinterInterface = ViewBindings.findChildViewById(rootView, id);
      if (coiPrinterInterface == null) {
        break missingId;
      }

      id = R.id.coiPrinterModel;
      ComOptionItem coiPrinterModel = ViewBindings.findChildViewById(rootView, id);
      if (coiPrinterModel == null) {
        break missingId;
      }

      id = R.id.coiPrinterSearch;
      ComOptionItem coiPrinterSearch = ViewBindings.findChildViewById(rootView, id);
      if (coiPrinterSearch == null) {
        break missingId;
      }

      id = R.id.coiPrinterTest;
      ComOptionItem coiPrinterTest = ViewBindings.findChildViewById(rootView, id);
      if (coiPrinterTest == null) {
        break missingId;
      }

      id = R.id.csoiCashDrawerConnected;
      ComSwitchOptionItem csoiCashDrawerConnected = ViewBindings.findChildViewById(rootView, id);
      if (csoiCashDrawerConnected == null) {
        break missingId;
      }

      id = R.id.csoiEnable;
      ComSwitchOptionItem csoiEnable = ViewBindings.findChildViewById(rootView, id);
      if (csoiEnable == null) {
        break missingId;
      }

      id = R.id.csoiPrintOrderDocket;
      ComSwitchOptionItem csoiPrintOrderDocket = ViewBindings.findChildViewById(rootView, id);
      if (csoiPrintOrderDocket == null) {
        break missingId;
      }

      id = R.id.csoiPrintQROrderDocket;
      ComSwitchOptionItem csoiPrintQROrderDocket = ViewBindings.findChildViewById(rootView, id);
      if (csoiPrintQROrderDocket == null) {
        break missingId;
      }

      id = R.id.csoiPrintQRReceiptStatus;
      ComSwitchOptionItem csoiPrintQRReceiptStatus = ViewBindings.findChildViewById(rootView, id);
      if (csoiPrintQRReceiptStatus == null) {
        break missingId;
      }

      id = R.id.csoiPrintReceiptStatus;
      ComSwitchOptionItem csoiPrintReceiptStatus = ViewBindings.findChildViewById(rootView, id);
      if (csoiPrintReceiptStatus == null) {
        break missingId;
      }

      id = R.id.csoiSideSort;
      ComSwitchOptionItem csoiSideSort = ViewBindings.findChildViewById(rootView, id);
      if (csoiSideSort == null) {
        break missingId;
      }

      id = R.id.llReceiptSet;
      LinearLayout llReceiptSet = ViewBindings.findChildViewById(rootView, id);
      if (llReceiptSet == null) {
        break missingId;
      }

      // Cast rather than searched, so id is left at the previous lookup. A later miss still
      // reports its own id: if tvDelete is absent, the message names tvDelete, not svContent.
      ScrollView svContent = (ScrollView) rootView;

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Neighbours of the same type,
      // such as coiPrinterFrom and coiPrinterInterface (both ComOptionItem), would still compile
      // if swapped, but would bind each field to the other's view.
      return new FragmentPrinterDataSetBinding((ScrollView) rootView, ceoiAdjustX, ceoiPrinterIP,
          ceoiPrinterName, coiArea, coiPrinterAdvance, coiPrinterFrom, coiPrinterInterface,
          coiPrinterModel, coiPrinterSearch, coiPrinterTest, csoiCashDrawerConnected, csoiEnable,
          csoiPrintOrderDocket, csoiPrintQROrderDocket, csoiPrintQRReceiptStatus,
          csoiPrintReceiptStatus, csoiSideSort, llReceiptSet, svContent, tvDelete);
    }
    // Reached only through a break. id still holds the lookup that failed, so the message names
    // it, e.g. "Missing required view with ID: com.melterio.yugu.goretail:id/tvDelete". The
    // exception is unchecked, so callers are not forced to handle it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
