/*
 * Holds typed references to the views of one inflated pay-order layout so callers can reach them
 * without their own lookups. Both inflate overloads end in bind, which looks up each required
 * child by id and hands the results to the private constructor. The constructor stores them once
 * in final fields, and getRoot exposes the layout root. Any absent id stops binding with an
 * exception, so a caller never receives a partly filled object. The root must be a
 * ShapeConstraintLayout or the final cast fails.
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
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

/**
 * Instances come only from bind, since the constructor is private, so every public field refers to
 * a view that bind found under the root it was given.
 */
public final class FragmentPayOrderBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it already typed as
   * ShapeConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Each field's declared type must match the class of the view with the same id in the layout,
   * because bind assigns the looked-up view straight to a variable of this type.
   */
  @NonNull
  public final Space centerSpaceView;

  @NonNull
  public final ConstraintLayout clCustomerData;

  @NonNull
  public final ConstraintLayout clSplit;

  @NonNull
  public final ConstraintLayout clSplitHeader;

  @NonNull
  public final Guideline guideline033;

  @NonNull
  public final Guideline guideline066;

  @NonNull
  public final ImageView imDec;

  @NonNull
  public final ImageView imInc;

  @NonNull
  public final ImageView imPromotion;

  @NonNull
  public final ImageView imType;

  @NonNull
  public final LinearLayout llMemberDiscContent;

  @NonNull
  public final LinearLayout llPromotionContent;

  @NonNull
  public final LinearLayout llSurcharge;

  @NonNull
  public final NestedScrollView nsvOrder;

  @NonNull
  public final RecyclerView rvFood;

  @NonNull
  public final RecyclerView rvSplit;

  @NonNull
  public final RecyclerView rvTransaction;

  @NonNull
  public final Space spaceView33;

  @NonNull
  public final Space spaceView66;

  @NonNull
  public final ShapeTextView tvBack;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvCreditLimit;

  @NonNull
  public final TextView tvCustomerDiscountName;

  @NonNull
  public final TextView tvCustomerDiscountTotalPrice;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvLoyalty;

  @NonNull
  public final ShapeTextView tvOrderTableNo;

  @NonNull
  public final ShapeTextView tvPrint;

  @NonNull
  public final TextView tvPromotionName;

  @NonNull
  public final TextView tvPromotionTotalPrice;

  @NonNull
  public final ShapeTextView tvQua;

  @NonNull
  public final ShapeTextView tvRefund;

  @NonNull
  public final ShapeTextView tvShowMore;

  @NonNull
  public final TextView tvSurchargeName;

  @NonNull
  public final TextView tvSurchargeValue;

  /**
   * Stores each argument without checking it; the NonNull promises hold only because bind breaks
   * out before construction whenever any lookup returns null.
   */
  private FragmentPayOrderBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull Space centerSpaceView, @NonNull ConstraintLayout clCustomerData,
      @NonNull ConstraintLayout clSplit, @NonNull ConstraintLayout clSplitHeader,
      @NonNull Guideline guideline033, @NonNull Guideline guideline066, @NonNull ImageView imDec,
      @NonNull ImageView imInc, @NonNull ImageView imPromotion, @NonNull ImageView imType,
      @NonNull LinearLayout llMemberDiscContent, @NonNull LinearLayout llPromotionContent,
      @NonNull LinearLayout llSurcharge, @NonNull NestedScrollView nsvOrder,
      @NonNull RecyclerView rvFood, @NonNull RecyclerView rvSplit,
      @NonNull RecyclerView rvTransaction, @NonNull Space spaceView33, @NonNull Space spaceView66,
      @NonNull ShapeTextView tvBack, @NonNull TextView tvCredit, @NonNull TextView tvCreditLimit,
      @NonNull TextView tvCustomerDiscountName, @NonNull TextView tvCustomerDiscountTotalPrice,
      @NonNull TextView tvCustomerName, @NonNull TextView tvLimit, @NonNull TextView tvLoyalty,
      @NonNull ShapeTextView tvOrderTableNo, @NonNull ShapeTextView tvPrint,
      @NonNull TextView tvPromotionName, @NonNull TextView tvPromotionTotalPrice,
      @NonNull ShapeTextView tvQua, @NonNull ShapeTextView tvRefund,
      @NonNull ShapeTextView tvShowMore, @NonNull TextView tvSurchargeName,
      @NonNull TextView tvSurchargeValue) {
    this.rootView = rootView;
    this.centerSpaceView = centerSpaceView;
    this.clCustomerData = clCustomerData;
    this.clSplit = clSplit;
    this.clSplitHeader = clSplitHeader;
    this.guideline033 = guideline033;
    this.guideline066 = guideline066;
    this.imDec = imDec;
    this.imInc = imInc;
    this.imPromotion = imPromotion;
    this.imType = imType;
    this.llMemberDiscContent = llMemberDiscContent;
    this.llPromotionContent = llPromotionContent;
    this.llSurcharge = llSurcharge;
    this.nsvOrder = nsvOrder;
    this.rvFood = rvFood;
    this.rvSplit = rvSplit;
    this.rvTransaction = rvTransaction;
    this.spaceView33 = spaceView33;
    this.spaceView66 = spaceView66;
    this.tvBack = tvBack;
    this.tvCredit = tvCredit;
    this.tvCreditLimit = tvCreditLimit;
    this.tvCustomerDiscountName = tvCustomerDiscountName;
    this.tvCustomerDiscountTotalPrice = tvCustomerDiscountTotalPrice;
    this.tvCustomerName = tvCustomerName;
    this.tvLimit = tvLimit;
    this.tvLoyalty = tvLoyalty;
    this.tvOrderTableNo = tvOrderTableNo;
    this.tvPrint = tvPrint;
    this.tvPromotionName = tvPromotionName;
    this.tvPromotionTotalPrice = tvPromotionTotalPrice;
    this.tvQua = tvQua;
    this.tvRefund = tvRefund;
    this.tvShowMore = tvShowMore;
    this.tvSurchargeName = tvSurchargeName;
    this.tvSurchargeValue = tvSurchargeValue;
  }

  /**
   * Returns the same view bind received, so for an instance from inflate it is the layout's top
   * view and not the parent passed in.
   */
  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the view is built without a parent's layout parameters and
   * is left unattached; the caller must add it somewhere itself.
   */
  @NonNull
  public static FragmentPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the method calls addView on it
   * directly.
   */
  @NonNull
  public static FragmentPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand afterwards. With true,
    // LayoutInflater would return the parent rather than the layout's top view, and bind would
    // then search and cast the wrong root. The parent is still passed so the top view gets layout
    // parameters suited to that parent.
    View root = inflater.inflate(R.layout.fragment_pay_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws only once the view has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Looks the views up in a fixed order and builds the binding only if every lookup succeeds;
   * otherwise it throws naming the first id that was missing.
   */
  @NonNull
  public static FragmentPayOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Leaving the labelled block skips every later lookup, so only one missing view is reported at
    // a time. For example, if centerSpaceView, clCustomerData and clSplit are found but
    // clSplitHeader is not, id still holds R.id.clSplitHeader when control reaches the message
    // below, even if later views are missing too.
    missingId: {
      id = R.id.centerSpaceView;
      // findChildViewById searches beneath rootView and returns a generically typed view. A view
      // that has the right id but the wrong class is not reported as missing: the assignment to
      // the declared type throws ClassCastException here instead.
      Space centerSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (centerSpaceView == null) {
        break missingId;
      }

      id = R.id.clCustomerData;
      ConstraintLayout clCustomerData = ViewBindings.findChildViewById(rootView, id);
      if (clCustomerData == null) {
        break missingId;
      }

      id = R.id.clSplit;
      ConstraintLayout clSplit = ViewBindings.findChildViewById(rootView, id);
      if (clSplit == null) {
        break missingId;
      }

      id = R.id.clSplitHeader;
      ConstraintLayout clSplitHeader = ViewBindings.findChildViewById(rootView, id);
      if (clSplitHeader == null) {
        break missingId;
      }

      // Layout helpers such as guidelines and spaces are required just like visible views, so
      // deleting one from the layout makes bind throw even if no code ever reads that field.
      id = R.id.guideline033;
      Guideline guideline033 = ViewBindings.findChildViewById(rootView, id);
      if (guideline033 == null) {
        break missingId;
      }

      id = R.id.guideline066;
      Guideline guideline066 = ViewBindings.findChildViewById(rootView, id);
      if (guideline066 == null) {
        break missingId;
      }

      id = R.id.imDec;
      ImageView imDec = ViewBindings.findChildViewById(rootView, id);
      if (imDec == null) {
        break missingId;
      }

      id = R.id.imInc;
      ImageView imInc = ViewBindings.findChildViewById(rootView, id);
      if (imInc == null) {
        break missingId;
      }

      id = R.id.imPromotion;
      ImageView imPromotion = ViewBindings.findChildViewById(rootView, id);
      if (imPromotion == null) {
        break missingId;
      }

      id = R.id.imType;
      ImageView imType = ViewBindings.findChildViewById(rootView, id);
      if (imType == null) {
        break missingId;
      }

      id = R.id.llMemberDiscContent;
      LinearLayout llMemberDiscContent = ViewBindings.findChildViewById(rootView, id);
      if (llMemberDiscContent == null) {
        break missingId;
      }

      id = R.id.llPromotionContent;
      LinearLayout llPromotionContent = ViewBindings.findChildViewById(rootView, id);
      if (llPromotionContent == null) {
        break missingId;
      }

      id = R.id.llSurcharge;
      LinearLayout llSurcharge = ViewBindings.findChildViewById(rootView, id);
      if (llSurcharge == null) {
        break missingId;
      }

      id = R.id.nsvOrder;
      NestedScrollView nsvOrder = ViewBindings.findChildViewById(rootView, id);
      if (nsvOrder == null) {
        break missingId;
      }

      // The three lists are handed back only as views; adapters and layout managers are not set
      // here and must be attached by whoever uses the binding.
      id = R.id.rvFood;
      RecyclerView rvFood = ViewBindings.findChildViewById(rootView, id);
      if (rvFood == null) {
        break missingId;
      }

      id = R.id.rvSplit;
      RecyclerView rvSplit = ViewBindings.findChildViewById(rootView, id);
      if (rvSplit == null) {
        break missingId;
      }

      id = R.id.rvTransaction;
      RecyclerView rvTransaction = ViewBindings.findChildViewById(rootView, id);
      if (rvTransaction == null) {
        break missingId;
      }

      id = R.id.spaceView33;
      Space spaceView33 = ViewBindings.findChildViewById(rootView, id);
      if (spaceView33 == null) {
        break missingId;
      }

      id = R.id.spaceView66;
      Space spaceView66 = ViewBindings.findChildViewById(rootView, id);
      if (spaceView66 == null) {
        break missingId;
      }

      // Views typed ShapeTextView must be that class in the layout, not a plain TextView, or the
      // assignment cast fails.
      id = R.id.tvBack;
      ShapeTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvCredit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tvCreditLimit;
      TextView tvCreditLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditLimit == null) {
        break missingId;
      }

      id = R.id.tvCustomerDiscountName;
      TextView tvCustomerDiscountName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerDiscountName == null) {
        break missingId;
      }

      id = R.id.tvCustomerDiscountTotalPrice;
      TextView tvCustomerDiscountTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerDiscountTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvLimit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tvLoyalty;
      TextView tvLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyalty == null) {
        break missingId;
      }

      id = R.id.tvOrderTableNo;
      ShapeTextView tvOrderTableNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTableNo == null) {
        break missingId;
      }

      id = R.id.tvPrint;
      ShapeTextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      id = R.id.tvPromotionName;
      TextView tvPromotionName = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionName == null) {
        break missingId;
      }

      id = R.id.tvPromotionTotalPrice;
      TextView tvPromotionTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvQua;
      ShapeTextView tvQua = ViewBindings.findChildViewById(rootView, id);
      if (tvQua == null) {
        break missingId;
      }

      id = R.id.tvRefund;
      ShapeTextView tvRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tvShowMore;
      ShapeTextView tvShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMore == null) {
        break missingId;
      }

      id = R.id.tvSurchargeName;
      TextView tvSurchargeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSurchargeName == null) {
        break missingId;
      }

      // Last of the required lookups; reaching the return below means every id before it resolved
      // to a non-null view.
      id = R.id.tvSurchargeValue;
      TextView tvSurchargeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSurchargeValue == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. Many arguments
      // share a type such as TextView or ShapeTextView, so swapping two would still compile but
      // would wire each field to the other view. The cast requires the root itself to be a
      // ShapeConstraintLayout.
      return new FragmentPayOrderBinding((ShapeConstraintLayout) rootView, centerSpaceView,
          clCustomerData, clSplit, clSplitHeader, guideline033, guideline066, imDec, imInc,
          imPromotion, imType, llMemberDiscContent, llPromotionContent, llSurcharge, nsvOrder,
          rvFood, rvSplit, rvTransaction, spaceView33, spaceView66, tvBack, tvCredit, tvCreditLimit,
          tvCustomerDiscountName, tvCustomerDiscountTotalPrice, tvCustomerName, tvLimit, tvLoyalty,
          tvOrderTableNo, tvPrint, tvPromotionName, tvPromotionTotalPrice, tvQua, tvRefund,
          tvShowMore, tvSurchargeName, tvSurchargeValue);
    }
    // Turns the numeric id left by the break into its full resource name of the form
    // package:type/entry, so the message names the view instead of printing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers need no null check and a wrong layout shows up
    // as soon as binding runs rather than later on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
