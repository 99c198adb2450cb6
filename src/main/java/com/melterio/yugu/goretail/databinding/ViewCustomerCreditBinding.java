/*
 * Holds typed references to the views of the view_customer_credit layout, whose root is a
 * NestedScrollView. Callers either inflate the layout through one of the two inflate methods or
 * hand an already inflated tree to bind. Both paths end in bind, which looks up every required
 * child id in a fixed order. It builds the binding only when all twenty-two are found. The binding
 * keeps no state beyond these final references, so after construction it never changes which views
 * it points to.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ViewCustomerCreditBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private, so callers reach it only through getRoot, which
   * returns it typed as a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below is set once in the constructor from a view that bind has already
   * checked, so none of them is null in a built binding.
   */
  @NonNull
  public final Space centerSpace;

  @NonNull
  public final Space centerSpaceSub;

  @NonNull
  public final View lineGiftAmount;

  @NonNull
  public final View lineTopUpAmount;

  @NonNull
  public final ShapeLinearLayout llCard;

  @NonNull
  public final ShapeLinearLayout llCash;

  @NonNull
  public final ShapeLinearLayout llCreditRemain;

  @NonNull
  public final ShapeLinearLayout llMore;

  /**
   * The six ShapeTextView fields follow the string order of their names (10, 100, 1000, 200, 50,
   * 500), not their numeric order. bind looks them up in this same order.
   */
  @NonNull
  public final ShapeTextView tv10;

  @NonNull
  public final ShapeTextView tv100;

  @NonNull
  public final ShapeTextView tv1000;

  @NonNull
  public final ShapeTextView tv200;

  @NonNull
  public final ShapeTextView tv50;

  @NonNull
  public final ShapeTextView tv500;

  @NonNull
  public final TextView tvCreditValue;

  @NonNull
  public final TextView tvGiftAmoTitle;

  @NonNull
  public final TextView tvGiftAmount;

  @NonNull
  public final TextView tvOrSelect;

  @NonNull
  public final TextView tvThisTopUp;

  @NonNull
  public final TextView tvThisTopUpTitle;

  @NonNull
  public final TextView tvTopUpAmoTitle;

  @NonNull
  public final TextView tvTopUpAmount;

  /**
   * Private, so the only way to get an instance is bind. It stores the arguments as given and does
   * no checks of its own, relying on bind to have rejected any missing view.
   */
  private ViewCustomerCreditBinding(@NonNull NestedScrollView rootView, @NonNull Space centerSpace,
      @NonNull Space centerSpaceSub, @NonNull View lineGiftAmount, @NonNull View lineTopUpAmount,
      @NonNull ShapeLinearLayout llCard, @NonNull ShapeLinearLayout llCash,
      @NonNull ShapeLinearLayout llCreditRemain, @NonNull ShapeLinearLayout llMore,
      @NonNull ShapeTextView tv10, @NonNull ShapeTextView tv100, @NonNull ShapeTextView tv1000,
      @NonNull ShapeTextView tv200, @NonNull ShapeTextView tv50, @NonNull ShapeTextView tv500,
      @NonNull TextView tvCreditValue, @NonNull TextView tvGiftAmoTitle,
      @NonNull TextView tvGiftAmount, @NonNull TextView tvOrSelect, @NonNull TextView tvThisTopUp,
      @NonNull TextView tvThisTopUpTitle, @NonNull TextView tvTopUpAmoTitle,
      @NonNull TextView tvTopUpAmount) {
    this.rootView = rootView;
    this.centerSpace = centerSpace;
    this.centerSpaceSub = centerSpaceSub;
    this.lineGiftAmount = lineGiftAmount;
    this.lineTopUpAmount = lineTopUpAmount;
    this.llCard = llCard;
    this.llCash = llCash;
    this.llCreditRemain = llCreditRemain;
    this.llMore = llMore;
    this.tv10 = tv10;
    this.tv100 = tv100;
    this.tv1000 = tv1000;
    this.tv200 = tv200;
    this.tv50 = tv50;
    this.tv500 = tv500;
    this.tvCreditValue = tvCreditValue;
    this.tvGiftAmoTitle = tvGiftAmoTitle;
    this.tvGiftAmount = tvGiftAmount;
    this.tvOrSelect = tvOrSelect;
    this.tvThisTopUp = tvThisTopUp;
    this.tvThisTopUpTitle = tvThisTopUpTitle;
    this.tvTopUpAmoTitle = tvTopUpAmoTitle;
    this.tvTopUpAmount = tvTopUpAmount;
  }

  /**
   * Satisfies ViewBinding with the narrower NestedScrollView return type, so callers need no cast
   * to use scroll-view methods on the root.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container to resolve its layout_ attributes
   * against. Whoever later adds it to a hierarchy decides its LayoutParams.
   */
  @NonNull
  public static ViewCustomerCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomerCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent,
    // which is the view bind needs. The parent, when given, is still used to build matching
    // LayoutParams.
    View root = inflater.inflate(R.layout.view_customer_credit, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works for any tree inflated from this layout, including one already in a hierarchy. The root
   * must be a NestedScrollView, or the cast in the constructor call throws ClassCastException.
   */
  @NonNull
  public static ViewCustomerCreditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.centerSpace;
      // findChildViewById searches below rootView, so each id here must belong to a descendant,
      // not to the root itself.
      Space centerSpace = ViewBindings.findChildViewById(rootView, id);
      if (centerSpace == null) {
        break missingId;
      }

      id = R.id.centerSpaceSub;
      Space centerSpaceSub = ViewBindings.findChildViewById(rootView, id);
      if (centerSpaceSub == null) {
        break missingId;
      }

      id = R.id.lineGiftAmount;
      View lineGiftAmount = ViewBindings.findChildViewById(rootView, id);
      if (lineGiftAmount == null) {
        break missingId;
      }

      id = R.id.lineTopUpAmount;
      View lineTopUpAmount = ViewBindings.findChildViewById(rootView, id);
      if (lineTopUpAmount == null) {
        break missingId;
      }

      id = R.id.llCard;
      ShapeLinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.llCash;
      ShapeLinearLayout llCash = ViewBindings.findChildViewById(rootView, id);
      if (llCash == null) {
        break missingId;
      }

      id = R.id.llCreditRemain;
      ShapeLinearLayout llCreditRemain = ViewBindings.findChildViewById(rootView, id);
      if (llCreditRemain == null) {
        break missingId;
      }

      id = R.id.llMore;
      ShapeLinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.tv10;
      ShapeTextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv100;
      ShapeTextView tv100 = ViewBindings.findChildViewById(rootView, id);
      if (tv100 == null) {
        break missingId;
      }

      id = R.id.tv1000;
      ShapeTextView tv1000 = ViewBindings.findChildViewById(rootView, id);
      if (tv1000 == null) {
        break missingId;
      }

      id = R.id.tv200;
      ShapeTextView tv200 = ViewBindings.findChildViewById(rootView, id);
      if (tv200 == null) {
        break missingId;
      }

      id = R.id.tv50;
      ShapeTextView tv50 = ViewBindings.findChildViewById(rootView, id);
      if (tv50 == null) {
        break missingId;
      }

      id = R.id.tv500;
      ShapeTextView tv500 = ViewBindings.findChildViewById(rootView, id);
      if (tv500 == null) {
        break missingId;
      }

      id = R.id.tvCreditValue;
      TextView tvCreditValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditValue == null) {
        break missingId;
      }

      id = R.id.tvGiftAmoTitle;
      TextView tvGiftAmoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftAmoTitle == null) {
        break missingId;
      }

      id = R.id.tvGiftAmount;
      TextView tvGiftAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftAmount == null) {
        break missingId;
      }

      id = R.id.tvOrSelect;
      TextView tvOrSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvOrSelect == null) {
        break missingId;
      }

      id = R.id.tvThisTopUp;
      TextView tvThisTopUp = ViewBindings.findChildViewById(rootView, id);
      if (tvThisTopUp == null) {
        break missingId;
      }

      id = R.id.tvThisTopUpTitle;
      TextView tvThisTopUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThisTopUpTitle == null) {
        break missingId;
      }

      id = R.id.tvTopUpAmoTitle;
      TextView tvTopUpAmoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUpAmoTitle == null) {
        break missingId;
      }

      id = R.id.tvTopUpAmount;
      TextView tvTopUpAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUpAmount == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The cast of rootView happens only
      // here, so a root of the wrong type fails at this point rather than earlier.
      return new ViewCustomerCreditBinding((NestedScrollView) rootView, centerSpace, centerSpaceSub,
          lineGiftAmount, lineTopUpAmount, llCard, llCash, llCreditRemain, llMore, tv10, tv100,
          tv1000, tv200, tv50, tv500, tvCreditValue, tvGiftAmoTitle, tvGiftAmount, tvOrSelect,
          tvThisTopUp, tvThisTopUpTitle, tvTopUpAmoTitle, tvTopUpAmount);
    }
    // id still holds the value set just before the failed check. For example, if tv200 is missing
    // after the first eleven views are found, id is R.id.tv200 and its full resource name goes
    // into the message. Views after it are never checked, so only the first gap in the order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
