/*
 * Binds the activity_create_account layout, which has a LinearLayout root, to fourteen typed view
 * fields. inflate creates the tree and passes it to bind. bind resolves the ids in field order and
 * builds the instance only after every lookup has found a view; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ActivityCreateAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final CheckBox cbBox;

  @NonNull
  public final EditText etEmailAddress;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSetPassword;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final LinearLayout llClose;

  /**
   * Bound from R.id.selectLocation, the one id here in camel case; the others use underscores, as
   * R.id.tv_send_code does for tvSendCode.
   */
  @NonNull
  public final TextView selectLocation;

  @NonNull
  public final ToggleButton tbIsShow;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so an instance can only come from bind, which passes it nothing but views that were
   * found.
   */
  private ActivityCreateAccountBinding(@NonNull LinearLayout rootView, @NonNull Button btnCreate,
      @NonNull CheckBox cbBox, @NonNull EditText etEmailAddress, @NonNull EditText etPhone,
      @NonNull EditText etSetPassword, @NonNull EditText etVerificationCode,
      @NonNull LinearLayout llClose, @NonNull TextView selectLocation, @NonNull ToggleButton tbIsShow,
      @NonNull TextView tvClose, @NonNull TextView tvPrivacy, @NonNull TextView tvSendCode,
      @NonNull TextView tvTerms, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.cbBox = cbBox;
    this.etEmailAddress = etEmailAddress;
    this.etPhone = etPhone;
    this.etSetPassword = etSetPassword;
    this.etVerificationCode = etVerificationCode;
    this.llClose = llClose;
    this.selectLocation = selectLocation;
    this.tbIsShow = tbIsShow;
    this.tvClose = tvClose;
    this.tvPrivacy = tvPrivacy;
    this.tvSendCode = tvSendCode;
    this.tvTerms = tvTerms;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new root stands alone until the caller places it, for
    // example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the inflater returns the root itself and parent,
    // when given, only supplies layout params. When attachToParent is true, parent must not be
    // null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // With all views present, the fourteen lookups run in order and the block ends in the return.
    // If any view is missing, break skips the remaining lookups, so later views are never
    // searched.
    missingId: {
      id = R.id.btn_create;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.cb_box;
      CheckBox cbBox = ViewBindings.findChildViewById(rootView, id);
      if (cbBox == null) {
        break missingId;
      }

      id = R.id.et_email_address;
      EditText etEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (etEmailAddress == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_set_password;
      EditText etSetPassword = ViewBindings.findChildViewById(rootView, id);
      if (etSetPassword == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.selectLocation;
      TextView selectLocation = ViewBindings.findChildViewById(rootView, id);
      if (selectLocation == null) {
        break missingId;
      }

      id = R.id.tb_is_show;
      // The found view is cast to ToggleButton on assignment, so a view with this id but another
      // class throws ClassCastException here rather than reaching the message below.
      ToggleButton tbIsShow = ViewBindings.findChildViewById(rootView, id);
      if (tbIsShow == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityCreateAccountBinding((LinearLayout) rootView, btnCreate, cbBox,
          etEmailAddress, etPhone, etSetPassword, etVerificationCode, llClose, selectLocation,
          tbIsShow, tvClose, tvPrivacy, tvSendCode, tvTerms, tvTitle);
    }
    // For example, with tv_send_code missing, getResourceName gives a name of the form
    // package:id/tv_send_code, and the exception message is "Missing required view with ID: "
    // followed by it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
