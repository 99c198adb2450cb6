/*
 * Binds the item_order_v2 layout: a ConstraintLayout root holding five Guideline children, three
 * image views, one LinearLayout and six text views, each exposed as a public final field. Either
 * inflate overload builds the view tree and passes its root to bind, and bind may also be called
 * on a tree inflated elsewhere. bind resolves the fifteen children one at a time in declaration
 * order. The first missing one stops the process with an exception naming its ID, so a built
 * instance never holds a null reference.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ItemOrderV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, not a child; bind assigns the same cast object here and to
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final Guideline guideLine016;

  @NonNull
  public final Guideline guideLine034;

  @NonNull
  public final Guideline guideLine050;

  @NonNull
  public final Guideline guideLine066;

  @NonNull
  public final Guideline guideLine082;

  @NonNull
  public final ImageView imNew;

  @NonNull
  public final ImageView imType;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llTableNo;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTableNo;

  private ItemOrderV2Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clItem,
      @NonNull Guideline guideLine016, @NonNull Guideline guideLine034,
      @NonNull Guideline guideLine050, @NonNull Guideline guideLine066,
      @NonNull Guideline guideLine082, @NonNull ImageView imNew, @NonNull ImageView imType,
      @NonNull ImageView ivStatus, @NonNull LinearLayout llTableNo, @NonNull TextView tvCustomer,
      @NonNull TextView tvMemberName, @NonNull TextView tvOrderTime, @NonNull TextView tvOrderType,
      @NonNull TextView tvPrice, @NonNull TextView tvTableNo) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.guideLine016 = guideLine016;
    this.guideLine034 = guideLine034;
    this.guideLine050 = guideLine050;
    this.guideLine066 = guideLine066;
    this.guideLine082 = guideLine082;
    this.imNew = imNew;
    this.imType = imType;
    this.ivStatus = ivStatus;
    this.llTableNo = llTableNo;
    this.tvCustomer = tvCustomer;
    this.tvMemberName = tvMemberName;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderType = tvOrderType;
    this.tvPrice = tvPrice;
    this.tvTableNo = tvTableNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderV2Binding inflate(@NonNull LayoutInflater inflater) {
    // The caller gets an unattached root with no parent-derived layout parameters and must add it
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout parameters, while false defers attaching to the explicit
    // addView below. That addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search, so when a lookup returns null and breaks out of this
    // block, id names exactly that child. Example: with every view present except imType, the
    // guidelines and imNew resolve, the break happens at imType, and the message names
    // R.id.imType.
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, before any child
      // lookup runs.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.guideLine016;
      Guideline guideLine016 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine016 == null) {
        break missingId;
      }

      id = R.id.guideLine034;
      Guideline guideLine034 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine034 == null) {
        break missingId;
      }

      id = R.id.guideLine050;
      Guideline guideLine050 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine050 == null) {
        break missingId;
      }

      id = R.id.guideLine066;
      Guideline guideLine066 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine066 == null) {
        break missingId;
      }

      id = R.id.guideLine082;
      Guideline guideLine082 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine082 == null) {
        break missingId;
      }

      id = R.id.imNew;
      ImageView imNew = ViewBindings.findChildViewById(rootView, id);
      if (imNew == null) {
        break missingId;
      }

      id = R.id.imType;
      ImageView imType = ViewBindings.findChildViewById(rootView, id);
      if (imType == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.llTableNo;
      // The generic lookup returns whatever view has this ID, and the assignment casts it to
      // LinearLayout. A view of another class under this ID throws ClassCastException instead of
      // taking the missing-ID path.
      LinearLayout llTableNo = ViewBindings.findChildViewById(rootView, id);
      if (llTableNo == null) {
        break missingId;
      }

      id = R.id.tvCustomer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tvMemberName;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tvOrderTime;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTableNo;
      TextView tvTableNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTableNo == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root is passed twice, once as the
      // getRoot value and once as clItem.
      return new ItemOrderV2Binding((ConstraintLayout) rootView, clItem, guideLine016, guideLine034,
          guideLine050, guideLine066, guideLine082, imNew, imType, ivStatus, llTableNo, tvCustomer,
          tvMemberName, tvOrderTime, tvOrderType, tvPrice, tvTableNo);
    }
    // The numeric ID is turned into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
