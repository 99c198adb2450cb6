/*
 * Binds the views of the activity_mine_more layout to typed final fields, so callers reach them
 * without repeated lookups. inflate builds the tree and passes it to bind, and bind can also be
 * called directly on a tree that is already inflated. bind makes thirty-five required lookups by
 * ID in a fixed order. It takes the LinearLayout root straight from its argument rather than by
 * lookup, and exposes that root twice, as rootView and as clRoot. A missing view stops the lookups
 * at once, and the exception names that view's ID. Every field is final and refers into the one
 * tree that getRoot returns.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.radius.CenterItemView;
import com.melterio.yugu.goretail.widget.radius.ItemView;

@SuppressWarnings("rawtypes")
public final class ActivityMineMoreBinding implements ViewBinding {
  /**
   * Same object as clRoot. Both come from the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ten CenterItemView fields are all looked up first in bind, so a missing one is reported
   * before any other child.
   */
  @NonNull
  public final CenterItemView civCheckList;

  @NonNull
  public final CenterItemView civFeedBack;

  @NonNull
  public final CenterItemView civLanguage;

  @NonNull
  public final CenterItemView civLogOut;

  @NonNull
  public final CenterItemView civMember;

  @NonNull
  public final CenterItemView civOpenCashBox;

  @NonNull
  public final CenterItemView civProduct;

  @NonNull
  public final CenterItemView civReport;

  @NonNull
  public final CenterItemView civSetting;

  @NonNull
  public final CenterItemView civSetupWizard;

  /**
   * Not found by ID: bind assigns the root view here directly, so this field and getRoot() return
   * the same instance.
   */
  @NonNull
  public final LinearLayout clRoot;

  @NonNull
  public final ConstraintLayout clStore;

  /**
   * A Guideline is a ConstraintLayout helper and is looked up and required like every other child.
   * A layout without it makes bind throw.
   */
  @NonNull
  public final Guideline guideline050;

  @NonNull
  public final ImageView imClose;

  /**
   * The six ItemView fields come from the same widget package as CenterItemView but have a
   * different declared type. The view under each ID must be an instance of the class written here.
   */
  @NonNull
  public final ItemView ivDiscount;

  @NonNull
  public final ImageView ivEditIconIcon;

  @NonNull
  public final ItemView ivGross;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ItemView ivNet;

  @NonNull
  public final ItemView ivOnHold;

  @NonNull
  public final ItemView ivRefund;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ItemView ivSales;

  @NonNull
  public final ImageView ivShopIcon;

  @NonNull
  public final ConstraintLayout llHello;

  @NonNull
  public final LinearLayout llLock;

  @NonNull
  public final LinearLayout llModelItem;

  /**
   * Typed as androidx.legacy.widget.Space. The view under topSpace must be an instance of that
   * class, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView tvCashierName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHello;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvTermsService;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVersionDeviceMsg;

  /**
   * Private, so every instance comes from bind with all thirty-six views already found.
   */
  private ActivityMineMoreBinding(@NonNull LinearLayout rootView,
      @NonNull CenterItemView civCheckList, @NonNull CenterItemView civFeedBack,
      @NonNull CenterItemView civLanguage, @NonNull CenterItemView civLogOut,
      @NonNull CenterItemView civMember, @NonNull CenterItemView civOpenCashBox,
      @NonNull CenterItemView civProduct, @NonNull CenterItemView civReport,
      @NonNull CenterItemView civSetting, @NonNull CenterItemView civSetupWizard,
      @NonNull LinearLayout clRoot, @NonNull ConstraintLayout clStore,
      @NonNull Guideline guideline050, @NonNull ImageView imClose, @NonNull ItemView ivDiscount,
      @NonNull ImageView ivEditIconIcon, @NonNull ItemView ivGross, @NonNull ImageView ivLeft,
      @NonNull ItemView ivNet, @NonNull ItemView ivOnHold, @NonNull ItemView ivRefund,
      @NonNull ImageView ivRight, @NonNull ItemView ivSales, @NonNull ImageView ivShopIcon,
      @NonNull ConstraintLayout llHello, @NonNull LinearLayout llLock,
      @NonNull LinearLayout llModelItem, @NonNull Space topSpace,
      @NonNull TextView tvCashierName, @NonNull TextView tvDate, @NonNull TextView tvHello,
      @NonNull TextView tvPrivacy, @NonNull TextView tvShopName,
      @NonNull TextView tvTermsService, @NonNull TextView tvUpdate,
      @NonNull TextView tvVersionDeviceMsg) {
    // Each assignment stores a view into a final field. The arguments are in the order bind passes
    // them, so any added field must appear in the same position in both the constructor and the
    // call in bind.
    this.rootView = rootView;
    this.civCheckList = civCheckList;
    this.civFeedBack = civFeedBack;
    this.civLanguage = civLanguage;
    this.civLogOut = civLogOut;
    this.civMember = civMember;
    this.civOpenCashBox = civOpenCashBox;
    this.civProduct = civProduct;
    this.civReport = civReport;
    this.civSetting = civSetting;
    this.civSetupWizard = civSetupWizard;
    this.clRoot = clRoot;
    this.clStore = clStore;
    this.guideline050 = guideline050;
    this.imClose = imClose;
    this.ivDiscount = ivDiscount;
    this.ivEditIconIcon = ivEditIconIcon;
    this.ivGross = ivGross;
    this.ivLeft = ivLeft;
    this.ivNet = ivNet;
    this.ivOnHold = ivOnHold;
    this.ivRefund = ivRefund;
    this.ivRight = ivRight;
    this.ivSales = ivSales;
    this.ivShopIcon = ivShopIcon;
    this.llHello = llHello;
    this.llLock = llLock;
    this.llModelItem = llModelItem;
    this.topSpace = topSpace;
    this.tvCashierName = tvCashierName;
    this.tvDate = tvDate;
    this.tvHello = tvHello;
    this.tvPrivacy = tvPrivacy;
    this.tvShopName = tvShopName;
    this.tvTermsService = tvTermsService;
    this.tvUpdate = tvUpdate;
    this.tvVersionDeviceMsg = tvVersionDeviceMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityMineMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root, which bind then casts
    // to LinearLayout. When attachToParent is true, parent must be non-null, since the view is
    // then added to it with addView.
    View root = inflater.inflate(R.layout.activity_mine_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById, which searches below rootView but
   * never rootView itself, and returns null for an absent ID. The generic result is cast at each
   * typed assignment, so a view of the wrong class throws ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public static ActivityMineMoreBinding bind(@NonNull View rootView) {
    int id;
    // On any null result, control breaks to the exception after the block, with id holding the
    // failing ID. Lookup order decides which view is reported when several are missing. For
    // example, if civLanguage and tvDate are both absent, civCheckList and civFeedBack are found,
    // id stops at R.id.civLanguage, and tvDate is never checked.
    missingId: {
      id = R.id.civCheckList;
      CenterItemView civCheckList = ViewBindings.findChildViewById(rootView, id);
      if (civCheckList == null) {
        break missingId;
      }

      id = R.id.civFeedBack;
      CenterItemView civFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (civFeedBack == null) {
        break missingId;
      }

      id = R.id.civLanguage;
      CenterItemView civLanguage = ViewBindings.findChildViewById(rootView, id);
      if (civLanguage == null) {
        break missingId;
      }

      id = R.id.civLogOut;
      CenterItemView civLogOut = ViewBindings.findChildViewById(rootView, id);
      if (civLogOut == null) {
        break missingId;
      }

      id = R.id.civMember;
      CenterItemView civMember = ViewBindings.findChildViewById(rootView, id);
      if (civMember == null) {
        break missingId;
      }

      id = R.id.civOpenCashBox;
      CenterItemView civOpenCashBox = ViewBindings.findChildViewById(rootView, id);
      if (civOpenCashBox == null) {
        break missingId;
      }

      id = R.id.civProduct;
      CenterItemView civProduct = ViewBindings.findChildViewById(rootView, id);
      if (civProduct == null) {
        break missingId;
      }

      id = R.id.civReport;
      CenterItemView civReport = ViewBindings.findChildViewById(rootView, id);
      if (civReport == null) {
        break missingId;
      }

      id = R.id.civSetting;
      CenterItemView civSetting = ViewBindings.findChildViewById(rootView, id);
      if (civSetting == null) {
        break missingId;
      }

      id = R.id.civSetupWizard;
      CenterItemView civSetupWizard = ViewBindings.findChildViewById(rootView, id);
      if (civSetupWizard == null) {
        break missingId;
      }

      // The root cannot be found by ID, because findChildViewById skips rootView itself. This cast
      // runs after the ten CenterItemView lookups but before the rest. So if every CenterItemView
      // is found and the root is not a LinearLayout, ClassCastException is thrown even when a
      // later child is also missing.
      LinearLayout clRoot = (LinearLayout) rootView;

      // The rest of the lookups continue from here in the same order as the constructor parameters
      // after clRoot.
      id = R.id.clStore;
      ConstraintLayout clStore = ViewBindings.findChildViewById(rootView, id);
      if (clStore == null) {
        break missingId;
      }

      id = R.id.guideline050;
      Guideline guideline050 = ViewBindings.findChildViewById(rootView, id);
      if (guideline050 == null) {
        break missingId;
      }

      id = R.id.imClose;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.ivDiscount;
      ItemView ivDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscount == null) {
        break missingId;
      }

      id = R.id.ivEditIconIcon;
      ImageView ivEditIconIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEditIconIcon == null) {
        break missingId;
      }

      id = R.id.ivGross;
      ItemView ivGross = ViewBindings.findChildViewById(rootView, id);
      if (ivGross == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivNet;
      ItemView ivNet = ViewBindings.findChildViewById(rootView, id);
      if (ivNet == null) {
        break missingId;
      }

      id = R.id.ivOnHold;
      ItemView ivOnHold = ViewBindings.findChildViewById(rootView, id);
      if (ivOnHold == null) {
        break missingId;
      }

      id = R.id.ivRefund;
      ItemView ivRefund = ViewBindings.findChildViewById(rootView, id);
      if (ivRefund == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivSales;
      ItemView ivSales = ViewBindings.findChildViewById(rootView, id);
      if (ivSales == null) {
        break missingId;
      }

      id = R.id.ivShopIcon;
      ImageView ivShopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShopIcon == null) {
        break missingId;
      }

      id = R.id.llHello;
      ConstraintLayout llHello = ViewBindings.findChildViewById(rootView, id);
      if (llHello == null) {
        break missingId;
      }

      id = R.id.llLock;
      LinearLayout llLock = ViewBindings.findChildViewById(rootView, id);
      if (llLock == null) {
        break missingId;
      }

      id = R.id.llModelItem;
      LinearLayout llModelItem = ViewBindings.findChildViewById(rootView, id);
      if (llModelItem == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tvCashierName;
      TextView tvCashierName = ViewBindings.findChildViewById(rootView, id);
      if (tvCashierName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvHello;
      TextView tvHello = ViewBindings.findChildViewById(rootView, id);
      if (tvHello == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tvTermsService;
      TextView tvTermsService = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsService == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tvVersionDeviceMsg;
      TextView tvVersionDeviceMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionDeviceMsg == null) {
        break missingId;
      }

      // rootView is cast again here, and the result is the same object as clRoot, so the binding
      // holds one root under two names.
      return new ActivityMineMoreBinding((LinearLayout) rootView, civCheckList, civFeedBack,
          civLanguage, civLogOut, civMember, civOpenCashBox, civProduct, civReport, civSetting,
          civSetupWizard, clRoot, clStore, guideline050, imClose, ivDiscount, ivEditIconIcon,
          ivGross, ivLeft, ivNet, ivOnHold, ivRefund, ivRight, ivSales, ivShopIcon, llHello,
          llLock, llModelItem, topSpace, tvCashierName, tvDate, tvHello, tvPrivacy, tvShopName,
          tvTermsService, tvUpdate, tvVersionDeviceMsg);
    }
    // Builds the message from the full resource name, in package:type/entry form, of the ID left
    // in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
