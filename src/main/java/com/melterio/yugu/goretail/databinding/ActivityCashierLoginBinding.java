/*
 * Binds the activity_cashier_login layout, whose ConstraintLayout root holds thirteen child views.
 * They are four layouts, a DecimalNumberKeyBoard, a ShortPassWordTextView, a RecyclerView, an
 * ImageView and five TextViews. inflate builds the tree and passes its root to bind, which checks
 * the thirteen ids one after another and constructs the binding only once all are present. Several
 * ids use underscores, such as ll_Clock and recycler_view. bind maps them onto camelCase fields,
 * but error messages show the underscored resource names.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.ShortPassWordTextView;
import com.melterio.yugu.goretail.widget.keyboard.DecimalNumberKeyBoard;

public final class ActivityCashierLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPassWord;

  @NonNull
  public final DecimalNumberKeyBoard dnkbView;

  @NonNull
  public final ImageView imLogOut;

  /**
   * Resolved from R.id.ll_Clock; the field name and the resource id differ in case and
   * underscores.
   */
  @NonNull
  public final LinearLayout llClock;

  @NonNull
  public final LinearLayout llInfo;

  /**
   * A ShapeLinearLayout from com.hjq.shape, so the view under R.id.ll_select_cashier_and_password
   * must be of that type.
   */
  @NonNull
  public final ShapeLinearLayout llSelectCashierAndPassword;

  @NonNull
  public final ShortPassWordTextView passWordView;

  /**
   * Resolved from R.id.recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCashier;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final TextView tvVersionDeviceMsg;

  /**
   * Takes all thirteen views by position. The order here must match the call at the end of bind:
   * several neighbouring parameters share the TextView type, so a swap would still compile.
   */
  private ActivityCashierLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPassWord, @NonNull DecimalNumberKeyBoard dnkbView,
      @NonNull ImageView imLogOut, @NonNull LinearLayout llClock, @NonNull LinearLayout llInfo,
      @NonNull ShapeLinearLayout llSelectCashierAndPassword,
      @NonNull ShortPassWordTextView passWordView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCashier, @NonNull TextView tvClearCache, @NonNull TextView tvPassword,
      @NonNull TextView tvRestaurantName, @NonNull TextView tvVersionDeviceMsg) {
    this.rootView = rootView;
    this.clPassWord = clPassWord;
    this.dnkbView = dnkbView;
    this.imLogOut = imLogOut;
    this.llClock = llClock;
    this.llInfo = llInfo;
    this.llSelectCashierAndPassword = llSelectCashierAndPassword;
    this.passWordView = passWordView;
    this.recyclerView = recyclerView;
    this.tvCashier = tvCashier;
    this.tvClearCache = tvClearCache;
    this.tvPassword = tvPassword;
    this.tvRestaurantName = tvRestaurantName;
    this.tvVersionDeviceMsg = tvVersionDeviceMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashierLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashierLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, while the parent, when
    // given, still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_cashier_login, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashierLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.clPassWord;
      ConstraintLayout clPassWord = ViewBindings.findChildViewById(rootView, id);
      if (clPassWord == null) {
        break missingId;
      }

      id = R.id.dnkbView;
      DecimalNumberKeyBoard dnkbView = ViewBindings.findChildViewById(rootView, id);
      if (dnkbView == null) {
        break missingId;
      }

      id = R.id.imLogOut;
      ImageView imLogOut = ViewBindings.findChildViewById(rootView, id);
      if (imLogOut == null) {
        break missingId;
      }

      // Underscored id, so a missing view here is reported as ll_Clock, not llClock.
      id = R.id.ll_Clock;
      LinearLayout llClock = ViewBindings.findChildViewById(rootView, id);
      if (llClock == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_select_cashier_and_password;
      ShapeLinearLayout llSelectCashierAndPassword = ViewBindings.findChildViewById(rootView, id);
      if (llSelectCashierAndPassword == null) {
        break missingId;
      }

      id = R.id.passWordView;
      ShortPassWordTextView passWordView = ViewBindings.findChildViewById(rootView, id);
      if (passWordView == null) {
        break missingId;
      }

      // Underscored resource name again, while the field is named recyclerView.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCashier;
      TextView tvCashier = ViewBindings.findChildViewById(rootView, id);
      if (tvCashier == null) {
        break missingId;
      }

      id = R.id.tvClearCache;
      TextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvRestaurantName;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.tvVersionDeviceMsg;
      TextView tvVersionDeviceMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionDeviceMsg == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The five TextViews at the end are told
      // apart only by position.
      return new ActivityCashierLoginBinding((ConstraintLayout) rootView, clPassWord, dnkbView,
          imLogOut, llClock, llInfo, llSelectCashierAndPassword, passWordView, recyclerView,
          tvCashier, tvClearCache, tvPassword, tvRestaurantName, tvVersionDeviceMsg);
    }
    // Only the first missing view of the thirteen is named. With both tvCashier and tvPassword
    // absent, id stops at R.id.tvCashier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
