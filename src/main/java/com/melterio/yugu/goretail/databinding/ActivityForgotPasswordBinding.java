/*
 * Binds the forgot-password layout, whose root is a LinearLayout, to typed fields for a
 * ButtonBgUi, a ClearEditText from the xui library, a TextInputLayout, a LinearLayout and a
 * TextView. inflate() creates the tree and calls bind(). bind() resolves the five children by id
 * in order and throws on the first one missing; after that the fields never change.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.came.viewbguilib.ButtonBgUi;
import com.google.android.material.textfield.TextInputLayout;
import com.melterio.yugu.goretail.R;
import com.xuexiang.xui.widget.edittext.ClearEditText;

@SuppressWarnings({"unchecked", "RedundantCast"})
public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonBgUi btnNext;

  // This is the com.xuexiang.xui ClearEditText, not the widget.ClearEditText used by the feedback
  // binding. A layout tag naming the other class makes the assignment in bind() throw
  // ClassCastException.
  @NonNull
  public final ClearEditText etEmail;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final TextView tvClose;

  private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonBgUi btnNext, @NonNull ClearEditText etEmail,
      @NonNull TextInputLayout inputLayout, @NonNull LinearLayout llClose,
      @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etEmail = etEmail;
    this.inputLayout = inputLayout;
    this.llClose = llClose;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done by hand after inflating so the parent can supply layout params.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, so the error below can name it.
    int id;
    missingId: {
      id = R.id.btn_next;
      ButtonBgUi btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_email;
      ClearEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException after all
      // lookups succeed.
      return new ActivityForgotPasswordBinding((LinearLayout) rootView, btnNext, etEmail,
          inputLayout, llClose, tvClose);
    }
    // Runs only after a break, so id is the first missing child. For example, a layout with
    // btn_next, et_email and input_layout but without ll_close reports ll_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
