/*
 * Holds typed references to the views of the activity_choose_restaurant2 layout, whose root is a
 * LinearLayout. Either inflate overload inflates the layout and hands the new root to bind. bind
 * looks up six required descendants by id and passes them to the private constructor, and a
 * missing view stops binding with a NullPointerException that names its id. Callers reach the root
 * through getRoot and the children through the public final fields.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.came.viewbguilib.ButtonBgUi;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ActivityChooseRestaurant2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonBgUi btnCreateStore;

  @NonNull
  public final ShapeTextView btnLogin;

  @NonNull
  public final ButtonBgUi btnShopLogin;

  @NonNull
  public final LinearLayout llDeleteAccount;

  @NonNull
  public final RecyclerView rvRestaurantList;

  @NonNull
  public final TextView tvShopName;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each field is set
   * once and is never null.
   */
  private ActivityChooseRestaurant2Binding(@NonNull LinearLayout rootView,
      @NonNull ButtonBgUi btnCreateStore, @NonNull ShapeTextView btnLogin,
      @NonNull ButtonBgUi btnShopLogin, @NonNull LinearLayout llDeleteAccount,
      @NonNull RecyclerView rvRestaurantList, @NonNull TextView tvShopName) {
    this.rootView = rootView;
    this.btnCreateStore = btnCreateStore;
    this.btnLogin = btnLogin;
    this.btnShopLogin = btnShopLogin;
    this.llDeleteAccount = llDeleteAccount;
    this.rvRestaurantList = rvRestaurantList;
    this.tvShopName = tvShopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseRestaurant2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseRestaurant2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the inflater returns the layout root itself and
    // parent only supplies layout params. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_choose_restaurant2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseRestaurant2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_create_store;
      ButtonBgUi btnCreateStore = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateStore == null) {
        break missingId;
      }

      id = R.id.btn_login;
      ShapeTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_shop_login;
      ButtonBgUi btnShopLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnShopLogin == null) {
        break missingId;
      }

      id = R.id.ll_delete_account;
      LinearLayout llDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteAccount == null) {
        break missingId;
      }

      id = R.id.rv_restaurant_list;
      RecyclerView rvRestaurantList = ViewBindings.findChildViewById(rootView, id);
      if (rvRestaurantList == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a rootView that is not a LinearLayout
      // fails here with ClassCastException.
      return new ActivityChooseRestaurant2Binding((LinearLayout) rootView, btnCreateStore, btnLogin,
          btnShopLogin, llDeleteAccount, rvRestaurantList, tvShopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
