/*
 * Binds the seventeen child views of the activity_shop_login layout to public final fields under a
 * ConstraintLayout root, among them two ClearEditText inputs, two Guideline objects and three
 * ShapeTextView views. inflate creates the view tree from the layout resource and passes its root
 * to bind. bind resolves every id beneath that root and either returns a fully populated binding
 * or throws for the first absent view. Callers read the fields directly, and all of them are
 * assigned once in the private constructor.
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

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.ClearEditText;

public final class ActivityShopLoginBinding implements ViewBinding {
  /**
   * This is the top-level ConstraintLayout of the inflated layout, exposed through getRoot. It is
   * not one of the looked-up children, because bind takes it by casting the view it is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText edShopLoginEmail;

  @NonNull
  public final ClearEditText edShopLoginPassword;

  /**
   * Guidelines are bound like any other view. Removing either guideline from the layout therefore
   * makes bind throw, even though a Guideline only positions other views.
   */
  @NonNull
  public final Guideline guide020;

  @NonNull
  public final Guideline guide080;

  @NonNull
  public final ImageView ivShopLoginIcon;

  @NonNull
  public final LinearLayout llShopLoginDebug;

  @NonNull
  public final LinearLayout llShopLoginLanguage;

  @NonNull
  public final TextView tvCreateAccount;

  @NonNull
  public final TextView tvForgotPwd;

  /**
   * findChildViewById returns the view cast to the declared type. A layout view under this id that
   * is not a ShapeTextView or a subclass of it would fail in bind with a ClassCastException, not
   * with the missing-view message.
   */
  @NonNull
  public final ShapeTextView tvShopLoginDemoDebug;

  @NonNull
  public final TextView tvShopLoginEmailHint;

  @NonNull
  public final TextView tvShopLoginPasswordHint;

  @NonNull
  public final ShapeTextView tvShopLoginStoreDebug;

  @NonNull
  public final ShapeTextView tvSignIn;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVersionDeviceMsg;

  private ActivityShopLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText edShopLoginEmail, @NonNull ClearEditText edShopLoginPassword,
      @NonNull Guideline guide020, @NonNull Guideline guide080, @NonNull ImageView ivShopLoginIcon,
      @NonNull LinearLayout llShopLoginDebug, @NonNull LinearLayout llShopLoginLanguage,
      @NonNull TextView tvCreateAccount, @NonNull TextView tvForgotPwd,
      @NonNull ShapeTextView tvShopLoginDemoDebug, @NonNull TextView tvShopLoginEmailHint,
      @NonNull TextView tvShopLoginPasswordHint, @NonNull ShapeTextView tvShopLoginStoreDebug,
      @NonNull ShapeTextView tvSignIn, @NonNull TextView tvTips, @NonNull TextView tvUpdate,
      @NonNull TextView tvVersionDeviceMsg) {
    // Only bind calls this constructor, and only after every lookup has returned non-null, so no
    // field of a constructed binding is null.
    this.rootView = rootView;
    this.edShopLoginEmail = edShopLoginEmail;
    this.edShopLoginPassword = edShopLoginPassword;
    this.guide020 = guide020;
    this.guide080 = guide080;
    this.ivShopLoginIcon = ivShopLoginIcon;
    this.llShopLoginDebug = llShopLoginDebug;
    this.llShopLoginLanguage = llShopLoginLanguage;
    this.tvCreateAccount = tvCreateAccount;
    this.tvForgotPwd = tvForgotPwd;
    this.tvShopLoginDemoDebug = tvShopLoginDemoDebug;
    this.tvShopLoginEmailHint = tvShopLoginEmailHint;
    this.tvShopLoginPasswordHint = tvShopLoginPasswordHint;
    this.tvShopLoginStoreDebug = tvShopLoginStoreDebug;
    this.tvSignIn = tvSignIn;
    this.tvTips = tvTips;
    this.tvUpdate = tvUpdate;
    this.tvVersionDeviceMsg = tvVersionDeviceMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root element gets no layout params from a container, and the caller
    // must add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root even when parent is given, while
    // parent still supplies the root's layout params. The manual addView afterwards needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_shop_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopLoginBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // The lookups follow the field order, and id is overwritten before each one, so after a break
    // it holds the id that failed. For example, if ed_shop_login_email is found but
    // ed_shop_login_password is not, the exception reports ed_shop_login_password and no later id
    // is searched.
    missingId: {
      id = R.id.ed_shop_login_email;
      ClearEditText edShopLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (edShopLoginEmail == null) {
        break missingId;
      }

      id = R.id.ed_shop_login_password;
      ClearEditText edShopLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (edShopLoginPassword == null) {
        break missingId;
      }

      id = R.id.guide020;
      Guideline guide020 = ViewBindings.findChildViewById(rootView, id);
      if (guide020 == null) {
        break missingId;
      }

      id = R.id.guide080;
      Guideline guide080 = ViewBindings.findChildViewById(rootView, id);
      if (guide080 == null) {
        break missingId;
      }

      id = R.id.iv_shop_login_Icon;
      ImageView ivShopLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShopLoginIcon == null) {
        break missingId;
      }

      id = R.id.ll_shop_login_debug;
      LinearLayout llShopLoginDebug = ViewBindings.findChildViewById(rootView, id);
      if (llShopLoginDebug == null) {
        break missingId;
      }

      id = R.id.ll_shop_login_Language;
      LinearLayout llShopLoginLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llShopLoginLanguage == null) {
        break missingId;
      }

      id = R.id.tvCreateAccount;
      TextView tvCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAccount == null) {
        break missingId;
      }

      id = R.id.tvForgotPwd;
      TextView tvForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPwd == null) {
        break missingId;
      }

      id = R.id.tv_shop_login_demo_debug;
      ShapeTextView tvShopLoginDemoDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvShopLoginDemoDebug == null) {
        break missingId;
      }

      id = R.id.tv_shop_login_email_hint;
      TextView tvShopLoginEmailHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShopLoginEmailHint == null) {
        break missingId;
      }

      id = R.id.tv_shop_login_password_hint;
      TextView tvShopLoginPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShopLoginPasswordHint == null) {
        break missingId;
      }

      id = R.id.tv_shop_login_store_debug;
      ShapeTextView tvShopLoginStoreDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvShopLoginStoreDebug == null) {
        break missingId;
      }

      id = R.id.tvSignIn;
      ShapeTextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tvVersionDeviceMsg;
      TextView tvVersionDeviceMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionDeviceMsg == null) {
        break missingId;
      }

      // rootView is cast only here, after all seventeen children are found. A layout whose root is
      // not a ConstraintLayout but has every child present therefore fails with a
      // ClassCastException instead of the missing-view message.
      return new ActivityShopLoginBinding((ConstraintLayout) rootView, edShopLoginEmail,
          edShopLoginPassword, guide020, guide080, ivShopLoginIcon, llShopLoginDebug,
          llShopLoginLanguage, tvCreateAccount, tvForgotPwd, tvShopLoginDemoDebug,
          tvShopLoginEmailHint, tvShopLoginPasswordHint, tvShopLoginStoreDebug, tvSignIn, tvTips,
          tvUpdate, tvVersionDeviceMsg);
    }
    // getResourceName gives the full package:type/entry name of the first id whose lookup returned
    // null, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
