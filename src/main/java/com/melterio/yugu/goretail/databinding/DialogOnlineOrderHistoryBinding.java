/*
 * Binds the dialog_online_order_history layout, rooted in a ShapeConstraintLayout, to fourteen
 * required views. These include four Guidelines, a SmartRefreshLayout, a RecyclerView, paired
 * image and linear-layout views, and text views. inflate produces the tree, and bind resolves each
 * view by ID in a fixed order. bind returns a binding only when all fourteen exist; otherwise it
 * throws a NullPointerException naming the first ID not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.melterio.yugu.goretail.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class DialogOnlineOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHint;

  /**
   * Guidelines draw nothing, yet each one is still bound, so each must exist under its ID for bind
   * to succeed.
   */
  @NonNull
  public final Guideline guileLine010;

  @NonNull
  public final Guideline guileLine033;

  @NonNull
  public final Guideline guileLine056;

  @NonNull
  public final Guideline guileLine079;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSelectDate;

  @NonNull
  public final ImageView ivShowAll;

  @NonNull
  public final LinearLayout llSelectDate;

  @NonNull
  public final LinearLayout llShowAll;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Bound as its concrete SmartRefreshLayout type, so callers get its refresh API without a cast.
   */
  @NonNull
  public final SmartRefreshLayout srlContent;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvDate;

  /**
   * Private; bind is the only caller and has checked every argument for null beforehand.
   */
  private DialogOnlineOrderHistoryBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ConstraintLayout clHint, @NonNull Guideline guileLine010,
      @NonNull Guideline guileLine033, @NonNull Guideline guileLine056,
      @NonNull Guideline guileLine079, @NonNull ImageView ivClose, @NonNull ImageView ivSelectDate,
      @NonNull ImageView ivShowAll, @NonNull LinearLayout llSelectDate,
      @NonNull LinearLayout llShowAll, @NonNull RecyclerView rvContent,
      @NonNull SmartRefreshLayout srlContent, @NonNull TextView textView,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.clHint = clHint;
    this.guileLine010 = guileLine010;
    this.guileLine033 = guileLine033;
    this.guileLine056 = guileLine056;
    this.guileLine079 = guileLine079;
    this.ivClose = ivClose;
    this.ivSelectDate = ivSelectDate;
    this.ivShowAll = ivShowAll;
    this.llSelectDate = llSelectDate;
    this.llShowAll = llShowAll;
    this.rvContent = rvContent;
    this.srlContent = srlContent;
    this.textView = textView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnlineOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped until some container adopts the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnlineOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params during inflation; addView runs only for attachToParent,
    // which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_online_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnlineOrderHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The fourteen lookups run in field order, from clHint first to tvDate last. For example, if
    // only rvContent were absent, the first ten lookups would succeed, id would hold
    // R.id.rvContent, and srlContent, textView and tvDate would never be searched.
    missingId: {
      id = R.id.clHint;
      ConstraintLayout clHint = ViewBindings.findChildViewById(rootView, id);
      if (clHint == null) {
        break missingId;
      }

      id = R.id.guileLine010;
      Guideline guileLine010 = ViewBindings.findChildViewById(rootView, id);
      if (guileLine010 == null) {
        break missingId;
      }

      id = R.id.guileLine033;
      Guideline guileLine033 = ViewBindings.findChildViewById(rootView, id);
      if (guileLine033 == null) {
        break missingId;
      }

      id = R.id.guileLine056;
      Guideline guileLine056 = ViewBindings.findChildViewById(rootView, id);
      if (guileLine056 == null) {
        break missingId;
      }

      id = R.id.guileLine079;
      Guideline guileLine079 = ViewBindings.findChildViewById(rootView, id);
      if (guileLine079 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSelectDate;
      ImageView ivSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectDate == null) {
        break missingId;
      }

      id = R.id.ivShowAll;
      ImageView ivShowAll = ViewBindings.findChildViewById(rootView, id);
      if (ivShowAll == null) {
        break missingId;
      }

      id = R.id.llSelectDate;
      LinearLayout llSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (llSelectDate == null) {
        break missingId;
      }

      id = R.id.llShowAll;
      LinearLayout llShowAll = ViewBindings.findChildViewById(rootView, id);
      if (llShowAll == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.srlContent;
      SmartRefreshLayout srlContent = ViewBindings.findChildViewById(rootView, id);
      if (srlContent == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The unchecked cast of rootView means a layout whose root is not a ShapeConstraintLayout
      // fails here, after every child lookup has passed.
      return new DialogOnlineOrderHistoryBinding((ShapeConstraintLayout) rootView, clHint,
          guileLine010, guileLine033, guileLine056, guileLine079, ivClose, ivSelectDate, ivShowAll,
          llSelectDate, llShowAll, rvContent, srlContent, textView, tvDate);
    }
    // Only a break reaches this point, so id is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
