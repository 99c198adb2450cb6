/*
 * Wraps the order-detail layout's view tree in an object that holds one final reference per
 * required view, so callers use fields instead of repeated id lookups. inflate builds the tree
 * from the layout resource, adds it to a parent if asked, and hands the root to bind; bind can
 * also be called directly on a view that is already inflated. bind looks up every required id
 * under the root and wraps the included empty view in its own binding. Only after that does it
 * call the private constructor, so every field of a built instance is non-null. A missing view
 * stops binding with an exception that names the resource.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

/**
 * After construction nothing is reassigned: the root and all twenty-one child references are final
 * and are set once from bind's lookups.
 */
public final class FragmentOrderDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type matches the cast bind applies to the
   * view it is given.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeTextView btFour;

  @NonNull
  public final ShapeTextView btOne;

  @NonNull
  public final ShapeTextView btThree;

  @NonNull
  public final ShapeTextView btTwo;

  /**
   * Typed as a plain View because bind only needs a view with this id to exist, so any widget
   * class in the layout is accepted.
   */
  @NonNull
  public final View emptyPromotionView;

  @NonNull
  public final View emptyTransactionView;

  /**
   * Holds a nested binding rather than a view, so the included layout's children are reached
   * through that binding's own fields.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final FrameLayout flOrderFooter;

  @NonNull
  public final ShapeLinearLayout llBottomAction;

  @NonNull
  public final LinearLayout llMemberDiscount;

  @NonNull
  public final LinearLayout llSurcharge;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RecyclerView rvFood;

  @NonNull
  public final RecyclerView rvPromotion;

  @NonNull
  public final RecyclerView rvTransaction;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final ShapeTextView tvShowMore;

  @NonNull
  public final TextView tvSurchargeName;

  @NonNull
  public final TextView tvSurchargeValue;

  @NonNull
  public final TextView tvTableNo;

  @NonNull
  public final TextView tvTotalMemberDiscountValue;

  /**
   * Private, so bind is the only way in, and bind passes nothing until every lookup has succeeded.
   */
  private FragmentOrderDetailBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeTextView btFour, @NonNull ShapeTextView btOne, @NonNull ShapeTextView btThree,
      @NonNull ShapeTextView btTwo, @NonNull View emptyPromotionView,
      @NonNull View emptyTransactionView, @NonNull EmptyViewBinding emptyView,
      @NonNull FrameLayout flOrderFooter, @NonNull ShapeLinearLayout llBottomAction,
      @NonNull LinearLayout llMemberDiscount, @NonNull LinearLayout llSurcharge,
      @NonNull NestedScrollView nsvContent, @NonNull RecyclerView rvFood,
      @NonNull RecyclerView rvPromotion, @NonNull RecyclerView rvTransaction,
      @NonNull TextView tvMemberName, @NonNull ShapeTextView tvShowMore,
      @NonNull TextView tvSurchargeName, @NonNull TextView tvSurchargeValue,
      @NonNull TextView tvTableNo, @NonNull TextView tvTotalMemberDiscountValue) {
    this.rootView = rootView;
    this.btFour = btFour;
    this.btOne = btOne;
    this.btThree = btThree;
    this.btTwo = btTwo;
    this.emptyPromotionView = emptyPromotionView;
    this.emptyTransactionView = emptyTransactionView;
    this.emptyView = emptyView;
    this.flOrderFooter = flOrderFooter;
    this.llBottomAction = llBottomAction;
    this.llMemberDiscount = llMemberDiscount;
    this.llSurcharge = llSurcharge;
    this.nsvContent = nsvContent;
    this.rvFood = rvFood;
    this.rvPromotion = rvPromotion;
    this.rvTransaction = rvTransaction;
    this.tvMemberName = tvMemberName;
    this.tvShowMore = tvShowMore;
    this.tvSurchargeName = tvSurchargeName;
    this.tvSurchargeValue = tvSurchargeValue;
    this.tvTableNo = tvTableNo;
    this.tvTotalMemberDiscountValue = tvTotalMemberDiscountValue;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    // Returns the same view object that was passed to bind, not a new one.
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build the root's layout
    // params from it; the attaching itself is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // Labeled block: each break skips the return and falls through to the throw, with id still
    // holding the id that failed.
    missingId: {
      // Lookups run in alphabetical field order, so if both btTwo and tvTableNo are absent, the
      // exception names btTwo because its lookup comes first.
      id = R.id.btFour;
      ShapeTextView btFour = ViewBindings.findChildViewById(rootView, id);
      if (btFour == null) {
        break missingId;
      }

      id = R.id.btOne;
      ShapeTextView btOne = ViewBindings.findChildViewById(rootView, id);
      if (btOne == null) {
        break missingId;
      }

      id = R.id.btThree;
      ShapeTextView btThree = ViewBindings.findChildViewById(rootView, id);
      if (btThree == null) {
        break missingId;
      }

      id = R.id.btTwo;
      ShapeTextView btTwo = ViewBindings.findChildViewById(rootView, id);
      if (btTwo == null) {
        break missingId;
      }

      id = R.id.emptyPromotionView;
      View emptyPromotionView = ViewBindings.findChildViewById(rootView, id);
      if (emptyPromotionView == null) {
        break missingId;
      }

      id = R.id.emptyTransactionView;
      View emptyTransactionView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTransactionView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested binding is made as soon as its root is found; if a later lookup fails, it is
      // dropped along with the other local references.
      EmptyViewBinding bindingEmptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.flOrderFooter;
      FrameLayout flOrderFooter = ViewBindings.findChildViewById(rootView, id);
      if (flOrderFooter == null) {
        break missingId;
      }

      id = R.id.llBottomAction;
      ShapeLinearLayout llBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAction == null) {
        break missingId;
      }

      id = R.id.llMemberDiscount;
      LinearLayout llMemberDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llMemberDiscount == null) {
        break missingId;
      }

      id = R.id.llSurcharge;
      LinearLayout llSurcharge = ViewBindings.findChildViewById(rootView, id);
      if (llSurcharge == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.rvFood;
      RecyclerView rvFood = ViewBindings.findChildViewById(rootView, id);
      if (rvFood == null) {
        break missingId;
      }

      id = R.id.rvPromotion;
      RecyclerView rvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (rvPromotion == null) {
        break missingId;
      }

      id = R.id.rvTransaction;
      RecyclerView rvTransaction = ViewBindings.findChildViewById(rootView, id);
      if (rvTransaction == null) {
        break missingId;
      }

      id = R.id.tvMemberName;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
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

      id = R.id.tvSurchargeValue;
      TextView tvSurchargeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSurchargeValue == null) {
        break missingId;
      }

      id = R.id.tvTableNo;
      TextView tvTableNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTableNo == null) {
        break missingId;
      }

      id = R.id.tvTotalMemberDiscountValue;
      TextView tvTotalMemberDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMemberDiscountValue == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ShapeConstraintLayout; any other root
      // type throws ClassCastException, and only after every lookup has succeeded.
      return new FragmentOrderDetailBinding((ShapeConstraintLayout) rootView, btFour, btOne,
          btThree, btTwo, emptyPromotionView, emptyTransactionView, bindingEmptyView,
          flOrderFooter, llBottomAction, llMemberDiscount, llSurcharge, nsvContent, rvFood,
          rvPromotion, rvTransaction, tvMemberName, tvShowMore, tvSurchargeName, tvSurchargeValue,
          tvTableNo, tvTotalMemberDiscountValue);
    }
    // Reached only through a break; the numeric id is turned into its full resource name, in the
    // form package:type/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
