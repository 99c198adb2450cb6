/*
 * Binds the views of the fragment_preferences_display layout to typed final fields, so callers
 * reach each view without their own findViewById calls. Either inflate overload builds the
 * layout's view tree and hands its root to bind. bind looks up every required id under that root
 * in a fixed order. If all thirty-three lookups succeed, the private constructor stores the views
 * together with the root, and getRoot returns that root as a NestedScrollView. The first id that
 * cannot be found stops binding with a NullPointerException naming that resource, so no instance
 * exists with a view missing.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.option.ComOptionItem;
import com.melterio.yugu.goretail.widget.option.ComSwitchOptionItem;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the root view
 * through getRoot.
 */
public final class FragmentPreferencesDisplayBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with the concrete
   * NestedScrollView type rather than plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The public view fields are final and set once in the constructor. A held instance keeps
   * pointing at, and keeps in memory, the views of the tree it was bound to, even after that tree
   * leaves the screen.
   */
  @NonNull
  public final ConstraintLayout clButtonCategory;

  @NonNull
  public final ConstraintLayout clDialog;

  @NonNull
  public final ConstraintLayout clDisableImage;

  @NonNull
  public final ConstraintLayout clEnableImage;

  @NonNull
  public final ConstraintLayout clNotDialog;

  @NonNull
  public final ConstraintLayout clSideBarCategory;

  /**
   * These are project widget types; bind fails with a ClassCastException, not the missing-view
   * error, if the view under this id is of another class.
   */
  @NonNull
  public final ComOptionItem coiFloorPlanType;

  @NonNull
  public final ComSwitchOptionItem csoiConfirmEnable;

  @NonNull
  public final ComSwitchOptionItem csoiFloorPlan;

  /**
   * Guideline is a view in ConstraintLayout like any other, so bind requires these three and fails
   * if one is absent, even though they only position other views.
   */
  @NonNull
  public final Guideline guideLine050;

  @NonNull
  public final Guideline guideLine0501;

  @NonNull
  public final Guideline guideLineCategory050;

  @NonNull
  public final ImageView imButton;

  @NonNull
  public final ImageView imButtonStatus;

  @NonNull
  public final ImageView imDialogDisEnable;

  @NonNull
  public final ImageView imDialogDisEnableStatus;

  @NonNull
  public final ImageView imDialogEnable;

  @NonNull
  public final ImageView imDialogEnableState;

  @NonNull
  public final ImageView imDisable;

  @NonNull
  public final ImageView imDisableStatus;

  @NonNull
  public final ImageView imEnable;

  @NonNull
  public final ImageView imEnableStatus;

  @NonNull
  public final ImageView imSideBar;

  @NonNull
  public final ImageView imSideBarStatus;

  @NonNull
  public final ShapeConstraintLayout llCategoryItem;

  @NonNull
  public final ShapeLinearLayout llDefaultPage;

  @NonNull
  public final LinearLayout llFloorPlan;

  @NonNull
  public final ShapeConstraintLayout llOptionSet;

  @NonNull
  public final ShapeConstraintLayout llProductItem;

  @NonNull
  public final TextView tvCategoryImageTitle;

  @NonNull
  public final TextView tvOptionSetTitle;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvProductImageTitle;

  /**
   * Private, so bind is the only way to get an instance, and only after every lookup has returned
   * non-null. The parameter order must match the argument order of the call at the end of bind
   * exactly, since many parameters share a type and a swap would still compile.
   */
  private FragmentPreferencesDisplayBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clButtonCategory, @NonNull ConstraintLayout clDialog,
      @NonNull ConstraintLayout clDisableImage, @NonNull ConstraintLayout clEnableImage,
      @NonNull ConstraintLayout clNotDialog, @NonNull ConstraintLayout clSideBarCategory,
      @NonNull ComOptionItem coiFloorPlanType, @NonNull ComSwitchOptionItem csoiConfirmEnable,
      @NonNull ComSwitchOptionItem csoiFloorPlan, @NonNull Guideline guideLine050,
      @NonNull Guideline guideLine0501, @NonNull Guideline guideLineCategory050,
      @NonNull ImageView imButton, @NonNull ImageView imButtonStatus,
      @NonNull ImageView imDialogDisEnable, @NonNull ImageView imDialogDisEnableStatus,
      @NonNull ImageView imDialogEnable, @NonNull ImageView imDialogEnableState,
      @NonNull ImageView imDisable, @NonNull ImageView imDisableStatus,
      @NonNull ImageView imEnable, @NonNull ImageView imEnableStatus, @NonNull ImageView imSideBar,
      @NonNull ImageView imSideBarStatus, @NonNull ShapeConstraintLayout llCategoryItem,
      @NonNull ShapeLinearLayout llDefaultPage, @NonNull LinearLayout llFloorPlan,
      @NonNull ShapeConstraintLayout llOptionSet, @NonNull ShapeConstraintLayout llProductItem,
      @NonNull TextView tvCategoryImageTitle, @NonNull TextView tvOptionSetTitle,
      @NonNull TextView tvPage, @NonNull TextView tvProductImageTitle) {
    this.rootView = rootView;
    this.clButtonCategory = clButtonCategory;
    this.clDialog = clDialog;
    this.clDisableImage = clDisableImage;
    this.clEnableImage = clEnableImage;
    this.clNotDialog = clNotDialog;
    this.clSideBarCategory = clSideBarCategory;
    this.coiFloorPlanType = coiFloorPlanType;
    this.csoiConfirmEnable = csoiConfirmEnable;
    this.csoiFloorPlan = csoiFloorPlan;
    this.guideLine050 = guideLine050;
    this.guideLine0501 = guideLine0501;
    this.guideLineCategory050 = guideLineCategory050;
    this.imButton = imButton;
    this.imButtonStatus = imButtonStatus;
    this.imDialogDisEnable = imDialogDisEnable;
    this.imDialogDisEnableStatus = imDialogDisEnableStatus;
    this.imDialogEnable = imDialogEnable;
    this.imDialogEnableState = imDialogEnableState;
    this.imDisable = imDisable;
    this.imDisableStatus = imDisableStatus;
    this.imEnable = imEnable;
    this.imEnableStatus = imEnableStatus;
    this.imSideBar = imSideBar;
    this.imSideBarStatus = imSideBarStatus;
    this.llCategoryItem = llCategoryItem;
    this.llDefaultPage = llDefaultPage;
    this.llFloorPlan = llFloorPlan;
    this.llOptionSet = llOptionSet;
    this.llProductItem = llProductItem;
    this.tvCategoryImageTitle = tvCategoryImageTitle;
    this.tvOptionSetTitle = tvOptionSetTitle;
    this.tvPage = tvPage;
    this.tvProductImageTitle = tvProductImageTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same object on every call; it is the view that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentPreferencesDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot resolve the root element's layout_ attributes against
    // a container, so the caller must supply layout params when adding the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreferencesDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout params be built for that
    // parent while still returning the inflated root itself. With true, inflate would return the
    // parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_preferences_display, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflating, so the result is the same as inflating attached,
      // while root stays the layout's own root for bind.
      parent.addView(root);
    }
    // Any missing id surfaces here as a NullPointerException thrown from bind.
    return bind(root);
  }

  @NonNull
  public static FragmentPreferencesDisplayBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    // Each successful lookup falls through to the next. Returning from inside the block skips the
    // throw, and a break lands on it with id still holding the id that failed.
    missingId: {
      id = R.id.clButtonCategory;
      // findChildViewById is generic, so assigning to a typed local needs no written cast. The
      // type check still happens at this assignment.
      ConstraintLayout clButtonCategory = ViewBindings.findChildViewById(rootView, id);
      if (clButtonCategory == null) {
        break missingId;
      }

      id = R.id.clDialog;
      ConstraintLayout clDialog = ViewBindings.findChildViewById(rootView, id);
      if (clDialog == null) {
        break missingId;
      }

      id = R.id.clDisableImage;
      ConstraintLayout clDisableImage = ViewBindings.findChildViewById(rootView, id);
      if (clDisableImage == null) {
        break missingId;
      }

      id = R.id.clEnableImage;
      ConstraintLayout clEnableImage = ViewBindings.findChildViewById(rootView, id);
      if (clEnableImage == null) {
        break missingId;
      }

      id = R.id.clNotDialog;
      ConstraintLayout clNotDialog = ViewBindings.findChildViewById(rootView, id);
      if (clNotDialog == null) {
        break missingId;
      }

      id = R.id.clSideBarCategory;
      ConstraintLayout clSideBarCategory = ViewBindings.findChildViewById(rootView, id);
      if (clSideBarCategory == null) {
        break missingId;
      }

      id = R.id.coiFloorPlanType;
      ComOptionItem coiFloorPlanType = ViewBindings.findChildViewById(rootView, id);
      if (coiFloorPlanType == null) {
        break missingId;
      }

      id = R.id.csoiConfirmEnable;
      ComSwitchOptionItem csoiConfirmEnable = ViewBindings.findChildViewById(rootView, id);
      if (csoiConfirmEnable == null) {
        break missingId;
      }

      id = R.id.csoiFloorPlan;
      ComSwitchOptionItem csoiFloorPlan = ViewBindings.findChildViewById(rootView, id);
      if (csoiFloorPlan == null) {
        break missingId;
      }

      id = R.id.guideLine050;
      Guideline guideLine050 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine050 == null) {
        break missingId;
      }

      id = R.id.guideLine0501;
      Guideline guideLine0501 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine0501 == null) {
        break missingId;
      }

      // Here the resource id (guideLine_category050) and the field name (guideLineCategory050) are
      // spelled differently, so renaming one in the layout means matching both.
      id = R.id.guideLine_category050;
      Guideline guideLineCategory050 = ViewBindings.findChildViewById(rootView, id);
      if (guideLineCategory050 == null) {
        break missingId;
      }

      id = R.id.imButton;
      ImageView imButton = ViewBindings.findChildViewById(rootView, id);
      if (imButton == null) {
        break missingId;
      }

      id = R.id.imButtonStatus;
      ImageView imButtonStatus = ViewBindings.findChildViewById(rootView, id);
      if (imButtonStatus == null) {
        break missingId;
      }

      id = R.id.imDialogDisEnable;
      ImageView imDialogDisEnable = ViewBindings.findChildViewById(rootView, id);
      if (imDialogDisEnable == null) {
        break missingId;
      }

      id = R.id.imDialogDisEnableStatus;
      ImageView imDialogDisEnableStatus = ViewBindings.findChildViewById(rootView, id);
      if (imDialogDisEnableStatus == null) {
        break missingId;
      }

      id = R.id.imDialogEnable;
      ImageView imDialogEnable = ViewBindings.findChildViewById(rootView, id);
      if (imDialogEnable == null) {
        break missingId;
      }

      id = R.id.imDialogEnableState;
      ImageView imDialogEnableState = ViewBindings.findChildViewById(rootView, id);
      if (imDialogEnableState == null) {
        break missingId;
      }

      id = R.id.imDisable;
      ImageView imDisable = ViewBindings.findChildViewById(rootView, id);
      if (imDisable == null) {
        break missingId;
      }

      id = R.id.imDisableStatus;
      ImageView imDisableStatus = ViewBindings.findChildViewById(rootView, id);
      if (imDisableStatus == null) {
        break missingId;
      }

      id = R.id.imEnable;
      ImageView imEnable = ViewBindings.findChildViewById(rootView, id);
      if (imEnable == null) {
        break missingId;
      }

      id = R.id.imEnableStatus;
      ImageView imEnableStatus = ViewBindings.findChildViewById(rootView, id);
      if (imEnableStatus == null) {
        break missingId;
      }

      id = R.id.imSideBar;
      ImageView imSideBar = ViewBindings.findChildViewById(rootView, id);
      if (imSideBar == null) {
        break missingId;
      }

      id = R.id.imSideBarStatus;
      ImageView imSideBarStatus = ViewBindings.findChildViewById(rootView, id);
      if (imSideBarStatus == null) {
        break missingId;
      }

      id = R.id.llCategoryItem;
      ShapeConstraintLayout llCategoryItem = ViewBindings.findChildViewById(rootView, id);
      if (llCategoryItem == null) {
        break missingId;
      }

      id = R.id.llDefaultPage;
      ShapeLinearLayout llDefaultPage = ViewBindings.findChildViewById(rootView, id);
      if (llDefaultPage == null) {
        break missingId;
      }

      id = R.id.llFloorPlan;
      LinearLayout llFloorPlan = ViewBindings.findChildViewById(rootView, id);
      if (llFloorPlan == null) {
        break missingId;
      }

      id = R.id.llOptionSet;
      ShapeConstraintLayout llOptionSet = ViewBindings.findChildViewById(rootView, id);
      if (llOptionSet == null) {
        break missingId;
      }

      id = R.id.llProductItem;
      ShapeConstraintLayout llProductItem = ViewBindings.findChildViewById(rootView, id);
      if (llProductItem == null) {
        break missingId;
      }

      id = R.id.tvCategoryImageTitle;
      TextView tvCategoryImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryImageTitle == null) {
        break missingId;
      }

      id = R.id.tvOptionSetTitle;
      TextView tvOptionSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionSetTitle == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tvProductImageTitle;
      TextView tvProductImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductImageTitle == null) {
        break missingId;
      }

      // This cast assumes the layout's root element is a NestedScrollView. Any other root type
      // throws ClassCastException here, after every child lookup has already passed.
      return new FragmentPreferencesDisplayBinding((NestedScrollView) rootView, clButtonCategory,
          clDialog, clDisableImage, clEnableImage, clNotDialog, clSideBarCategory, coiFloorPlanType,
          csoiConfirmEnable, csoiFloorPlan, guideLine050, guideLine0501, guideLineCategory050,
          imButton, imButtonStatus, imDialogDisEnable, imDialogDisEnableStatus, imDialogEnable,
          imDialogEnableState, imDisable, imDisableStatus, imEnable, imEnableStatus, imSideBar,
          imSideBarStatus, llCategoryItem, llDefaultPage, llFloorPlan, llOptionSet, llProductItem,
          tvCategoryImageTitle, tvOptionSetTitle, tvPage, tvProductImageTitle);
    }
    // getResourceName returns the full package:type/entry form. For example, if tvPage were
    // missing, the message would end in com.melterio.yugu.goretail:id/tvPage, because the earlier
    // ids were all found first.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in field order, so if several views are missing, only the first one in that
    // order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
