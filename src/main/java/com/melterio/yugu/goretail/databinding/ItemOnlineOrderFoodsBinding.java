/*
 * Binds the item_online_order_foods layout, a ConstraintLayout row with a nested RecyclerView and
 * four TextViews. inflate builds the row, optionally attaches it, and passes it to bind. bind
 * looks up the five children by id and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ItemOnlineOrderFoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view reference is bound here. A RecyclerView shows no items until a layout manager
   * and adapter are set on it.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * Unlike tvQua in ItemOnLineOrderFoodBinding, this one is a plain TextView.
   */
  @NonNull
  public final TextView tvQua;

  @NonNull
  public final TextView tvRemark;

  private ItemOnlineOrderFoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycler, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvQua, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvQua = tvQua;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlineOrderFoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineOrderFoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and addView below runs only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_online_order_foods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineOrderFoodsBinding bind(@NonNull View rootView) {
    int id;
    // The recycler is checked first, so its absence is reported ahead of any missing TextView.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvQua;
      TextView tvQua = ViewBindings.findChildViewById(rootView, id);
      if (tvQua == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // This return is reached only after all five lookups succeed. The cast requires the layout
      // root to be a ConstraintLayout.
      return new ItemOnlineOrderFoodsBinding((ConstraintLayout) rootView, recycler, tvName, tvPrice,
          tvQua, tvRemark);
    }
    // The id left by the failed lookup becomes a resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
