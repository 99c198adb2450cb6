/*
 * Binds the item_reprint_transaction layout, a LinearLayout root holding two images and two text
 * views, to final fields for callers. Inflation routes through bind, which looks up the four
 * children by id and reuses the root itself as itemBg before it builds the object.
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

public final class ItemReprintTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgChoose;

  @NonNull
  public final ImageView imgType;

  /**
   * Holds the same LinearLayout object as rootView, since bind takes it from the root rather than
   * by lookup.
   */
  @NonNull
  public final LinearLayout itemBg;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPayType;

  private ItemReprintTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgChoose, @NonNull ImageView imgType, @NonNull LinearLayout itemBg,
      @NonNull TextView tvPayPrice, @NonNull TextView tvPayType) {
    this.rootView = rootView;
    this.imgChoose = imgChoose;
    this.imgType = imgType;
    this.itemBg = itemBg;
    this.tvPayPrice = tvPayPrice;
    this.tvPayType = tvPayType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReprintTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReprintTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and any attaching is done below with addView, so
    // bind always works on the layout root.
    View root = inflater.inflate(R.layout.item_reprint_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReprintTransactionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.img_choose;
      ImageView imgChoose = ViewBindings.findChildViewById(rootView, id);
      if (imgChoose == null) {
        break missingId;
      }

      id = R.id.img_type;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      // Child lookups search below the root, so the root is cast directly. A root that is not a
      // LinearLayout throws here, after img_choose and img_type have already been found.
      LinearLayout itemBg = (LinearLayout) rootView;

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

      return new ItemReprintTransactionBinding((LinearLayout) rootView, imgChoose, imgType, itemBg,
          tvPayPrice, tvPayType);
    }
    // Example: a layout lacking tv_pay_type reaches this line with id set to R.id.tv_pay_type, so
    // that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
