/*
 * Binds the dialog_online_order_details layout, rooted in a ShapeConstraintLayout, to fifteen
 * required descendant views: text views, a RecyclerView, two Space views, linear layouts and
 * shape-styled text and image views. Both inflate overloads end in bind, which looks the views up
 * by ID one after another and builds the binding only once all fifteen are present. The
 * constructor is private, so bind is the only way to get an instance, and every public field is
 * non-null.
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
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class DialogOnlineOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeLinearLayout llBottomAction;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llUtensils;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Space views take up room without drawing anything, but they are bound like any other child, so
   * an ID missing from the layout still makes bind fail.
   */
  @NonNull
  public final Space spaceOne;

  @NonNull
  public final Space spaceTwo;

  @NonNull
  public final TextView tvFoodsCount;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final ShapeTextView tvOne;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvRemark;

  /**
   * Typed as ShapeImageView, unlike tvOne and tvTwo, which are ShapeTextView, so code using this
   * field works with image APIs and not text APIs.
   */
  @NonNull
  public final ShapeImageView tvThree;

  @NonNull
  public final ShapeTextView tvTwo;

  /**
   * Private; the argument order matches the field order, and bind passes the views in that same
   * order.
   */
  private DialogOnlineOrderDetailsBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ShapeLinearLayout llBottomAction,
      @NonNull LinearLayout llTop, @NonNull LinearLayout llUtensils, @NonNull RecyclerView recycler,
      @NonNull Space spaceOne, @NonNull Space spaceTwo, @NonNull TextView tvFoodsCount,
      @NonNull TextView tvMember, @NonNull ShapeTextView tvOne, @NonNull TextView tvOrderNo,
      @NonNull TextView tvOrderTime, @NonNull TextView tvRemark, @NonNull ShapeImageView tvThree,
      @NonNull ShapeTextView tvTwo) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llBottomAction = llBottomAction;
    this.llTop = llTop;
    this.llUtensils = llUtensils;
    this.recycler = recycler;
    this.spaceOne = spaceOne;
    this.spaceTwo = spaceTwo;
    this.tvFoodsCount = tvFoodsCount;
    this.tvMember = tvMember;
    this.tvOne = tvOne;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderTime = tvOrderTime;
    this.tvRemark = tvRemark;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnlineOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout params declared on the root element are
    // not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnlineOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays out of the inflater call because, with attachToRoot true, inflate would
    // return the parent instead of the layout's own root. This way bind always receives the root.
    // When attachToParent is set, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_online_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnlineOrderDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups run in field order. A null from any of them breaks out with id still holding
    // that view's ID, so later views are never searched.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llBottomAction;
      ShapeLinearLayout llBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAction == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.llUtensils;
      LinearLayout llUtensils = ViewBindings.findChildViewById(rootView, id);
      if (llUtensils == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.spaceOne;
      Space spaceOne = ViewBindings.findChildViewById(rootView, id);
      if (spaceOne == null) {
        break missingId;
      }

      id = R.id.spaceTwo;
      Space spaceTwo = ViewBindings.findChildViewById(rootView, id);
      if (spaceTwo == null) {
        break missingId;
      }

      id = R.id.tvFoodsCount;
      TextView tvFoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodsCount == null) {
        break missingId;
      }

      id = R.id.tvMember;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tvOne;
      ShapeTextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvOrderTime;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvThree;
      ShapeImageView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tvTwo;
      ShapeTextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the cast requires the inflated root to be a
      // ShapeConstraintLayout.
      return new DialogOnlineOrderDetailsBinding((ShapeConstraintLayout) rootView, ivClose,
          llBottomAction, llTop, llUtensils, recycler, spaceOne, spaceTwo, tvFoodsCount, tvMember,
          tvOne, tvOrderNo, tvOrderTime, tvRemark, tvThree, tvTwo);
    }
    // getResourceName gives the full package:type/name of the failing ID, so the exception names
    // the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
