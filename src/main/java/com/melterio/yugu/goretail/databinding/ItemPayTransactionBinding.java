/*
 * Holds typed references to the views of the item_pay_transaction layout: an image, three text
 * views and the root, which is exposed a second time as itemBg. Both inflate overloads end in
 * bind, and callers with an already inflated root can call bind directly. bind resolves each child
 * by ID and calls the constructor only when all of them are found, so a constructed binding never
 * holds a null view.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.melterio.yugu.goretail.R;

public final class ItemPayTransactionBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final ShapeLinearLayout itemBg;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvStr;

  private ItemPayTransactionBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ImageView imgType, @NonNull ShapeLinearLayout itemBg, @NonNull TextView tvPayPrice,
      @NonNull TextView tvPayType, @NonNull TextView tvStr) {
    this.rootView = rootView;
    this.imgType = imgType;
    this.itemBg = itemBg;
    this.tvPayPrice = tvPayPrice;
    this.tvPayType = tvPayType;
    this.tvStr = tvStr;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout parameters, and the inflater is never
    // told to attach. When attachToParent is true the root is added afterwards, so parent must
    // then be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_pay_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayTransactionBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      id = R.id.img_type;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      // Not looked up: itemBg is the root itself, cast to ShapeLinearLayout. A root of another
      // type throws ClassCastException here, after the img_type lookup has succeeded.
      ShapeLinearLayout itemBg = (ShapeLinearLayout) rootView;

      id = R.id.tv_pay_price;
      TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_str;
      TextView tvStr = ViewBindings.findChildViewById(rootView, id);
      if (tvStr == null) {
        break missingId;
      }

      return new ItemPayTransactionBinding((ShapeLinearLayout) rootView, imgType, itemBg,
          tvPayPrice, tvPayType, tvStr);
    }
    // id still holds the last ID tried, which is the first missing one. For example, if only
    // tv_pay_price is absent the loop stops there, tv_pay_type and tv_str are never checked, and
    // the message ends with a name of the form package:id/tv_pay_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
