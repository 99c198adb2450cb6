/*
 * Binds the item_choose_restaurant layout, exposing two ImageViews and two TextViews plus llView,
 * which is the LinearLayout root itself. inflate builds the tree and passes it to bind. bind
 * resolves the four children by ID in turn. It returns a binding whose fields are all non-null, or
 * throws a NullPointerException naming the first ID it could not find.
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

public final class ItemChooseRestaurantBinding implements ViewBinding {
  /**
   * Private and identical to llView; getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgXuanzhong;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  private ItemChooseRestaurantBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgLogo, @NonNull ImageView imgXuanzhong, @NonNull LinearLayout llView,
      @NonNull TextView tvAddress, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.imgXuanzhong = imgXuanzhong;
    this.llView = llView;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the optional attach is done explicitly below.
    View root = inflater.inflate(R.layout.item_choose_restaurant, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseRestaurantBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its ID can be reported.
    int id;
    // The IDs here use underscores, such as R.id.img_logo, while the fields use camel case such as
    // imgLogo, so a rename must change both the layout IDs and these lookups. On a break, id holds
    // whichever one was searched last.
    missingId: {
      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_xuanzhong;
      ImageView imgXuanzhong = ViewBindings.findChildViewById(rootView, id);
      if (imgXuanzhong == null) {
        break missingId;
      }

      // Taken from the root with a cast instead of a lookup, so it can never be missing. It sits
      // between two searches but does not touch id, so a failure after it still reports the right
      // view.
      LinearLayout llView = (LinearLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemChooseRestaurantBinding((LinearLayout) rootView, imgLogo, imgXuanzhong,
          llView, tvAddress, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
