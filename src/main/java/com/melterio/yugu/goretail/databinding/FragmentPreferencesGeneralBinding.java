/*
 * Gives typed, already-found references to 25 views of the fragment_preferences_general layout
 * plus its ConstraintLayout root, so a preferences screen can read and set its switches, option
 * rows and texts without repeated ID lookups. Construction runs one way: either inflate overload
 * inflates the layout, attaches it to a parent only when asked, and hands the root to bind. bind
 * looks up each ID beneath that root in a fixed order and passes the results to the private
 * constructor. A missing view stops construction with a NullPointerException naming its ID, so an
 * instance never holds a null view reference.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.option.ComOptionItem;
import com.melterio.yugu.goretail.widget.option.ComSwitchOptionItem;

public final class FragmentPreferencesGeneralBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the view a fragment or container
   * should display or attach.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDeviceName;

  @NonNull
  public final ConstraintLayout clStartOrderNum;

  @NonNull
  public final ComOptionItem coiBarCodes;

  @NonNull
  public final ComOptionItem coiOrderType;

  /**
   * All 11 switch option items are found by ID in bind. The fields are final, so the references
   * stay fixed for the binding's life, but callers can still change the views' own state.
   */
  @NonNull
  public final ComSwitchOptionItem csoiAccumulateItemQuality;

  @NonNull
  public final ComSwitchOptionItem csoiBarcodes;

  @NonNull
  public final ComSwitchOptionItem csoiCashManagement;

  @NonNull
  public final ComSwitchOptionItem csoiCloseTable;

  @NonNull
  public final ComSwitchOptionItem csoiMenuOperation;

  @NonNull
  public final ComSwitchOptionItem csoiOnlineOrder;

  @NonNull
  public final ComSwitchOptionItem csoiOrderType;

  @NonNull
  public final ComSwitchOptionItem csoiPayBell;

  @NonNull
  public final ComSwitchOptionItem csoiReverseFood;

  @NonNull
  public final ComSwitchOptionItem csoiSide;

  @NonNull
  public final ComSwitchOptionItem csoiTabs;

  /**
   * Not a view but the binding of an included layout: bind finds that layout's root by
   * R.id.lineOrderNum and wraps it with ViewLineBinding.bind, so its inner views are reached
   * through this object.
   */
  @NonNull
  public final ViewLineBinding lineOrderNum;

  @NonNull
  public final LinearLayout llEmbeddedBarcodes;

  @NonNull
  public final LinearLayout llOnline;

  @NonNull
  public final LinearLayout llOrderTypeEnable;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceNameHint;

  @NonNull
  public final TextView tvDeviceNameTips;

  @NonNull
  public final TextView tvStartOrderNum;

  @NonNull
  public final TextView tvStartOrderNumHint;

  @NonNull
  public final TextView tvStartOrderNumTips;

  /**
   * Private so that instances come only from bind, which has already checked that each argument
   * was found under rootView; the constructor only stores references and makes no checks of its
   * own.
   */
  private FragmentPreferencesGeneralBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDeviceName, @NonNull ConstraintLayout clStartOrderNum,
      @NonNull ComOptionItem coiBarCodes, @NonNull ComOptionItem coiOrderType,
      @NonNull ComSwitchOptionItem csoiAccumulateItemQuality,
      @NonNull ComSwitchOptionItem csoiBarcodes, @NonNull ComSwitchOptionItem csoiCashManagement,
      @NonNull ComSwitchOptionItem csoiCloseTable, @NonNull ComSwitchOptionItem csoiMenuOperation,
      @NonNull ComSwitchOptionItem csoiOnlineOrder, @NonNull ComSwitchOptionItem csoiOrderType,
      @NonNull ComSwitchOptionItem csoiPayBell, @NonNull ComSwitchOptionItem csoiReverseFood,
      @NonNull ComSwitchOptionItem csoiSide, @NonNull ComSwitchOptionItem csoiTabs,
      @NonNull ViewLineBinding lineOrderNum, @NonNull LinearLayout llEmbeddedBarcodes,
      @NonNull LinearLayout llOnline, @NonNull LinearLayout llOrderTypeEnable,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceNameHint,
      @NonNull TextView tvDeviceNameTips, @NonNull TextView tvStartOrderNum,
      @NonNull TextView tvStartOrderNumHint, @NonNull TextView tvStartOrderNumTips) {
    this.rootView = rootView;
    this.clDeviceName = clDeviceName;
    this.clStartOrderNum = clStartOrderNum;
    this.coiBarCodes = coiBarCodes;
    this.coiOrderType = coiOrderType;
    this.csoiAccumulateItemQuality = csoiAccumulateItemQuality;
    this.csoiBarcodes = csoiBarcodes;
    this.csoiCashManagement = csoiCashManagement;
    this.csoiCloseTable = csoiCloseTable;
    this.csoiMenuOperation = csoiMenuOperation;
    this.csoiOnlineOrder = csoiOnlineOrder;
    this.csoiOrderType = csoiOrderType;
    this.csoiPayBell = csoiPayBell;
    this.csoiReverseFood = csoiReverseFood;
    this.csoiSide = csoiSide;
    this.csoiTabs = csoiTabs;
    this.lineOrderNum = lineOrderNum;
    this.llEmbeddedBarcodes = llEmbeddedBarcodes;
    this.llOnline = llOnline;
    this.llOrderTypeEnable = llOrderTypeEnable;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNameHint = tvDeviceNameHint;
    this.tvDeviceNameTips = tvDeviceNameTips;
    this.tvStartOrderNum = tvStartOrderNum;
    this.tvStartOrderNumHint = tvStartOrderNumHint;
    this.tvStartOrderNumTips = tvStartOrderNumTips;
  }

  /**
   * Returns the same root that bind received and cast to ConstraintLayout; for instances made
   * through inflate it is the freshly inflated layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreferencesGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreferencesGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for that
    // parent without adding the view. Attaching happens separately below, so bind always receives
    // the layout's own root rather than the parent, which is what inflate returns when
    // attachToRoot is true.
    View root = inflater.inflate(R.layout.fragment_preferences_general, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be this layout's root: it must be a ConstraintLayout for the cast at the
   * end, and every listed ID must resolve beneath it.
   */
  @NonNull
  public static FragmentPreferencesGeneralBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that failed. Lookups
      // run in field order, so when several views are missing only the first one is reported,
      // starting with clDeviceName.
      id = R.id.clDeviceName;
      ConstraintLayout clDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceName == null) {
        break missingId;
      }

      id = R.id.clStartOrderNum;
      ConstraintLayout clStartOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (clStartOrderNum == null) {
        break missingId;
      }

      id = R.id.coiBarCodes;
      ComOptionItem coiBarCodes = ViewBindings.findChildViewById(rootView, id);
      if (coiBarCodes == null) {
        break missingId;
      }

      id = R.id.coiOrderType;
      ComOptionItem coiOrderType = ViewBindings.findChildViewById(rootView, id);
      if (coiOrderType == null) {
        break missingId;
      }

      id = R.id.csoiAccumulateItemQuality;
      ComSwitchOptionItem csoiAccumulateItemQuality = ViewBindings.findChildViewById(rootView, id);
      if (csoiAccumulateItemQuality == null) {
        break missingId;
      }

      id = R.id.csoiBarcodes;
      ComSwitchOptionItem csoiBarcodes = ViewBindings.findChildViewById(rootView, id);
      if (csoiBarcodes == null) {
        break missingId;
      }

      id = R.id.csoiCashManagement;
      ComSwitchOptionItem csoiCashManagement = ViewBindings.findChildViewById(rootView, id);
      if (csoiCashManagement == null) {
        break missingId;
      }

      id = R.id.csoiCloseTable;
      ComSwitchOptionItem csoiCloseTable = ViewBindings.findChildViewById(rootView, id);
      if (csoiCloseTable == null) {
        break missingId;
      }

      id = R.id.csoiMenuOperation;
      ComSwitchOptionItem csoiMenuOperation = ViewBindings.findChildViewById(rootView, id);
      if (csoiMenuOperation == null) {
        break missingId;
      }

      id = R.id.csoiOnlineOrder;
      ComSwitchOptionItem csoiOnlineOrder = ViewBindings.findChildViewById(rootView, id);
      if (csoiOnlineOrder == null) {
        break missingId;
      }

      id = R.id.csoiOrderType;
      ComSwitchOptionItem csoiOrderType = ViewBindings.findChildViewById(rootView, id);
      if (csoiOrderType == null) {
        break missingId;
      }

      id = R.id.csoiPayBell;
      ComSwitchOptionItem csoiPayBell = ViewBindings.findChildViewById(rootView, id);
      if (csoiPayBell == null) {
        break missingId;
      }

      id = R.id.csoiReverseFood;
      ComSwitchOptionItem csoiReverseFood = ViewBindings.findChildViewById(rootView, id);
      if (csoiReverseFood == null) {
        break missingId;
      }

      id = R.id.csoiSide;
      ComSwitchOptionItem csoiSide = ViewBindings.findChildViewById(rootView, id);
      if (csoiSide == null) {
        break missingId;
      }

      id = R.id.csoiTabs;
      ComSwitchOptionItem csoiTabs = ViewBindings.findChildViewById(rootView, id);
      if (csoiTabs == null) {
        break missingId;
      }

      id = R.id.lineOrderNum;
      // Found as a plain View because the included layout gets its own binding type. The null
      // check comes first, so ViewLineBinding.bind is only called once the view is known to exist.
      View lineOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (lineOrderNum == null) {
        break missingId;
      }
      ViewLineBinding binding_lineOrderNum = ViewLineBinding.bind(lineOrderNum);

      id = R.id.llEmbeddedBarcodes;
      LinearLayout llEmbeddedBarcodes = ViewBindings.findChildViewById(rootView, id);
      if (llEmbeddedBarcodes == null) {
        break missingId;
      }

      id = R.id.llOnline;
      LinearLayout llOnline = ViewBindings.findChildViewById(rootView, id);
      if (llOnline == null) {
        break missingId;
      }

      id = R.id.llOrderTypeEnable;
      LinearLayout llOrderTypeEnable = ViewBindings.findChildViewById(rootView, id);
      if (llOrderTypeEnable == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDeviceNameHint;
      TextView tvDeviceNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameHint == null) {
        break missingId;
      }

      id = R.id.tvDeviceNameTips;
      TextView tvDeviceNameTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameTips == null) {
        break missingId;
      }

      id = R.id.tvStartOrderNum;
      TextView tvStartOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStartOrderNum == null) {
        break missingId;
      }

      id = R.id.tvStartOrderNumHint;
      TextView tvStartOrderNumHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStartOrderNumHint == null) {
        break missingId;
      }

      id = R.id.tvStartOrderNumTips;
      TextView tvStartOrderNumTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStartOrderNumTips == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeed. The cast throws ClassCastException if rootView
      // is another view type, because no lookup checks the class of the root itself.
      return new FragmentPreferencesGeneralBinding((ConstraintLayout) rootView, clDeviceName,
          clStartOrderNum, coiBarCodes, coiOrderType, csoiAccumulateItemQuality, csoiBarcodes,
          csoiCashManagement, csoiCloseTable, csoiMenuOperation, csoiOnlineOrder, csoiOrderType,
          csoiPayBell, csoiReverseFood, csoiSide, csoiTabs, binding_lineOrderNum, llEmbeddedBarcodes,
          llOnline, llOrderTypeEnable, tvDeviceName, tvDeviceNameHint, tvDeviceNameTips,
          tvStartOrderNum, tvStartOrderNumHint, tvStartOrderNumTips);
    }
    // getResourceName returns the full package:type/entry name. For example, if only
    // clStartOrderNum is missing, the message ends with the app package followed by
    // ":id/clStartOrderNum".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
