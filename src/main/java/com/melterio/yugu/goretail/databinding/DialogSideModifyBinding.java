/*
 * Binds the dialog_side_modify layout's twenty-eight named child views to typed public fields,
 * with a ShapeConstraintLayout as the root. Control flows one way: an inflate overload inflates
 * the layout, optionally adds it to a parent, then passes the root to bind. bind looks up each
 * child by ID in a fixed order and calls the private constructor only when all of them are found.
 * Every field is final and set once there, so a binding always holds every view. A missing or
 * wrongly typed view ends in an exception instead of a partly filled binding.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.ClearEditText;
import com.melterio.yugu.goretail.widget.option.ComSwitchOptionItem;

public final class DialogSideModifyBinding implements ViewBinding {
  /**
   * Returned by getRoot, and must be the very view handed to bind, since bind casts it to
   * ShapeConstraintLayout.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ClearEditText cetCateName;

  @NonNull
  public final ClearEditText cetNewOptionsName;

  @NonNull
  public final ShapeConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clOptions;

  @NonNull
  public final LinearLayout clRules;

  @NonNull
  public final ComSwitchOptionItem csoiMandatory;

  @NonNull
  public final ComSwitchOptionItem csoiOptionNum;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ImageView imOptionsTitle;

  @NonNull
  public final ImageView imRulesTitle;

  @NonNull
  public final LinearLayout llApplySet;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final ShapeConstraintLayout sclRule;

  @NonNull
  public final ShapeLinearLayout sllOptions;

  @NonNull
  public final ShapeLinearLayout sllRules;

  @NonNull
  public final ShapeTextView tvAction;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvMaxSelectValue;

  @NonNull
  public final TextView tvMiniSelectTitle;

  @NonNull
  public final TextView tvMiniSelectValue;

  @NonNull
  public final TextView tvOptionSet;

  @NonNull
  public final TextView tvOptionsTitle;

  @NonNull
  public final TextView tvRulesName;

  @NonNull
  public final TextView tvRulesTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is its only caller and each argument comes from a successful non-null lookup.
   */
  private DialogSideModifyBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ClearEditText cetCateName, @NonNull ClearEditText cetNewOptionsName,
      @NonNull ShapeConstraintLayout clHeader, @NonNull ConstraintLayout clOptions,
      @NonNull LinearLayout clRules, @NonNull ComSwitchOptionItem csoiMandatory,
      @NonNull ComSwitchOptionItem csoiOptionNum, @NonNull FrameLayout flContent,
      @NonNull ImageView imClose, @NonNull ImageView imOptionsTitle,
      @NonNull ImageView imRulesTitle, @NonNull LinearLayout llApplySet,
      @NonNull NestedScrollView nsvContent, @NonNull RecyclerView rvContent,
      @NonNull ShapeConstraintLayout sclRule, @NonNull ShapeLinearLayout sllOptions,
      @NonNull ShapeLinearLayout sllRules, @NonNull ShapeTextView tvAction,
      @NonNull TextView tvCount, @NonNull TextView tvDelete, @NonNull TextView tvMaxSelectValue,
      @NonNull TextView tvMiniSelectTitle, @NonNull TextView tvMiniSelectValue,
      @NonNull TextView tvOptionSet, @NonNull TextView tvOptionsTitle,
      @NonNull TextView tvRulesName, @NonNull TextView tvRulesTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cetCateName = cetCateName;
    this.cetNewOptionsName = cetNewOptionsName;
    this.clHeader = clHeader;
    this.clOptions = clOptions;
    this.clRules = clRules;
    this.csoiMandatory = csoiMandatory;
    this.csoiOptionNum = csoiOptionNum;
    this.flContent = flContent;
    this.imClose = imClose;
    this.imOptionsTitle = imOptionsTitle;
    this.imRulesTitle = imRulesTitle;
    this.llApplySet = llApplySet;
    this.nsvContent = nsvContent;
    this.rvContent = rvContent;
    this.sclRule = sclRule;
    this.sllOptions = sllOptions;
    this.sllRules = sllRules;
    this.tvAction = tvAction;
    this.tvCount = tvCount;
    this.tvDelete = tvDelete;
    this.tvMaxSelectValue = tvMaxSelectValue;
    this.tvMiniSelectTitle = tvMiniSelectTitle;
    this.tvMiniSelectValue = tvMiniSelectValue;
    this.tvOptionSet = tvOptionSet;
    this.tvOptionsTitle = tvOptionsTitle;
    this.tvRulesName = tvRulesName;
    this.tvRulesTitle = tvRulesTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSideModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes do not apply until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSideModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the result is the layout's own root even when a parent is
    // given. When attachToParent is true the root is added below, and a null parent there throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_side_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSideModifyBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Lookups run in the same order as the constructor arguments. A missing view stops the search
    // at once, so views after it are never looked up.
    missingId: {
      id = R.id.cetCateName;
      // findChildViewById searches the root's descendants, not the root itself, so an ID that
      // matches only the root counts as missing.
      ClearEditText cetCateName = ViewBindings.findChildViewById(rootView, id);
      if (cetCateName == null) {
        break missingId;
      }

      id = R.id.cetNewOptionsName;
      ClearEditText cetNewOptionsName = ViewBindings.findChildViewById(rootView, id);
      if (cetNewOptionsName == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ShapeConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.clOptions;
      ConstraintLayout clOptions = ViewBindings.findChildViewById(rootView, id);
      if (clOptions == null) {
        break missingId;
      }

      id = R.id.clRules;
      // The generic lookup takes its type from the declared local. If the view with this ID has
      // another class, the assignment throws ClassCastException rather than breaking to the
      // missing-ID path.
      LinearLayout clRules = ViewBindings.findChildViewById(rootView, id);
      if (clRules == null) {
        break missingId;
      }

      id = R.id.csoiMandatory;
      // csoiMandatory and csoiOptionNum share the ComSwitchOptionItem type, so only their distinct
      // IDs keep them apart. Swapping the IDs in the layout would bind each field to the other
      // view without any error.
      ComSwitchOptionItem csoiMandatory = ViewBindings.findChildViewById(rootView, id);
      if (csoiMandatory == null) {
        break missingId;
      }

      id = R.id.csoiOptionNum;
      ComSwitchOptionItem csoiOptionNum = ViewBindings.findChildViewById(rootView, id);
      if (csoiOptionNum == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.imClose;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.imOptionsTitle;
      ImageView imOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (imOptionsTitle == null) {
        break missingId;
      }

      id = R.id.imRulesTitle;
      ImageView imRulesTitle = ViewBindings.findChildViewById(rootView, id);
      if (imRulesTitle == null) {
        break missingId;
      }

      id = R.id.llApplySet;
      LinearLayout llApplySet = ViewBindings.findChildViewById(rootView, id);
      if (llApplySet == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.rvContent;
      // rvContent sits among the other views but is looked up like any of them. Setting its
      // adapter and layout manager is left to the caller after bind returns.
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.sclRule;
      ShapeConstraintLayout sclRule = ViewBindings.findChildViewById(rootView, id);
      if (sclRule == null) {
        break missingId;
      }

      id = R.id.sllOptions;
      ShapeLinearLayout sllOptions = ViewBindings.findChildViewById(rootView, id);
      if (sllOptions == null) {
        break missingId;
      }

      id = R.id.sllRules;
      ShapeLinearLayout sllRules = ViewBindings.findChildViewById(rootView, id);
      if (sllRules == null) {
        break missingId;
      }

      id = R.id.tvAction;
      ShapeTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvMaxSelectValue;
      TextView tvMaxSelectValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSelectValue == null) {
        break missingId;
      }

      id = R.id.tvMiniSelectTitle;
      TextView tvMiniSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniSelectTitle == null) {
        break missingId;
      }

      id = R.id.tvMiniSelectValue;
      TextView tvMiniSelectValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniSelectValue == null) {
        break missingId;
      }

      id = R.id.tvOptionSet;
      TextView tvOptionSet = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionSet == null) {
        break missingId;
      }

      id = R.id.tvOptionsTitle;
      TextView tvOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionsTitle == null) {
        break missingId;
      }

      id = R.id.tvRulesName;
      TextView tvRulesName = ViewBindings.findChildViewById(rootView, id);
      if (tvRulesName == null) {
        break missingId;
      }

      id = R.id.tvRulesTitle;
      TextView tvRulesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRulesTitle == null) {
        break missingId;
      }

      // Last of twenty-eight lookups. If all the earlier ones succeed and this one fails, id holds
      // R.id.tvTitle when the block is left.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast throws ClassCastException
      // if the bound view is not a ShapeConstraintLayout.
      return new DialogSideModifyBinding((ShapeConstraintLayout) rootView, cetCateName,
          cetNewOptionsName, clHeader, clOptions, clRules, csoiMandatory, csoiOptionNum, flContent,
          imClose, imOptionsTitle, imRulesTitle, llApplySet, nsvContent, rvContent, sclRule,
          sllOptions, sllRules, tvAction, tvCount, tvDelete, tvMaxSelectValue, tvMiniSelectTitle,
          tvMiniSelectValue, tvOptionSet, tvOptionsTitle, tvRulesName, tvRulesTitle, tvTitle);
    }
    // Resolves the numeric ID to its full package:id/entry name, so the message names the layout
    // view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a caller never receives a binding with fields left
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
