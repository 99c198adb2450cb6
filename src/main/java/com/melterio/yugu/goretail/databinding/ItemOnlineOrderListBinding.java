/*
 * Binds the item_online_order_list layout, whose root is a LinearLayout holding an ImageView, an
 * inner LinearLayout and five TextViews. inflate creates the row and passes it to bind, which
 * resolves each child by id and throws a NullPointerException naming the first missing one. The
 * layout mixes id styles: ll_item_click, tv_name, tv_price and tv_qty are snake_case, while
 * imChoose, tvRemark and tvSide are camelCase. The Java fields are camelCase throughout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ItemOnlineOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imChoose;

  /**
   * This is bound from the layout id ll_item_click, so renaming that id means changing the R.id
   * reference in bind as well.
   */
  @NonNull
  public final LinearLayout llItemClick;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * This is read from id tv_qty. The matching views in the other order bindings are named tvQua.
   */
  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSide;

  private ItemOnlineOrderListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imChoose,
      @NonNull LinearLayout llItemClick, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvQty, @NonNull TextView tvRemark, @NonNull TextView tvSide) {
    this.rootView = rootView;
    this.imChoose = imChoose;
    this.llItemClick = llItemClick;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvQty = tvQty;
    this.tvRemark = tvRemark;
    this.tvSide = tvSide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlineOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the row is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_online_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineOrderListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each stores its id before searching, so the first missing
    // view is the one reported.
    missingId: {
      id = R.id.imChoose;
      ImageView imChoose = ViewBindings.findChildViewById(rootView, id);
      if (imChoose == null) {
        break missingId;
      }

      // The id here is snake_case while the field is camelCase. The lookup uses the layout's id
      // exactly as declared.
      id = R.id.ll_item_click;
      LinearLayout llItemClick = ViewBindings.findChildViewById(rootView, id);
      if (llItemClick == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvSide;
      TextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      // This return is reached only after all seven lookups succeed. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ItemOnlineOrderListBinding((LinearLayout) rootView, imChoose, llItemClick, tvName,
          tvPrice, tvQty, tvRemark, tvSide);
    }
    // The failed id is converted to its resource name, such as one ending in tv_qty, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
