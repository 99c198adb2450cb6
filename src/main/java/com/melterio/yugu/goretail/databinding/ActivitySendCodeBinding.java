/*
 * Binds the activity_send_code layout to typed fields. inflate loads the layout and passes its
 * root to bind. bind checks nine children in a fixed order and builds the binding only when all
 * are present. The public fields give direct access to the views, including the
 * VerifyCodeEditText, and getRoot returns the ConstraintLayout root.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

public final class ActivitySendCodeBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is filled from a cast in bind, so a root that is not a
   * ConstraintLayout fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline9;

  /**
   * Typed as LinearLayout, so bind returns a LinearLayout for include4, not a nested binding. The
   * child with that id must therefore be a LinearLayout.
   */
  @NonNull
  public final LinearLayout include4;

  /**
   * Several field names differ from their ids: llClose is found by ll_close, and the other text
   * fields map the same way, for example tvSendCode to tv_send_code. Renaming an id in the layout
   * means changing the lookup in bind to match.
   */
  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvNoCode;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VerifyCodeEditText verifyCodeEdit;

  private ActivitySendCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline9, @NonNull LinearLayout include4,
      @NonNull LinearLayout llClose, @NonNull TextView tvClose, @NonNull TextView tvNoCode,
      @NonNull TextView tvSendCode, @NonNull TextView tvStatus, @NonNull TextView tvTitle,
      @NonNull VerifyCodeEditText verifyCodeEdit) {
    this.rootView = rootView;
    this.guideline9 = guideline9;
    this.include4 = include4;
    this.llClose = llClose;
    this.tvClose = tvClose;
    this.tvNoCode = tvNoCode;
    this.tvSendCode = tvSendCode;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.verifyCodeEdit = verifyCodeEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The root is attached by addView below when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_send_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each of the nine lookups, so at a break it names the first absent
    // view. If tv_close and tv_status are both missing, the checks stop at tv_close and only that
    // name appears.
    missingId: {
      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.include4;
      LinearLayout include4 = ViewBindings.findChildViewById(rootView, id);
      if (include4 == null) {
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

      id = R.id.tv_no_code;
      TextView tvNoCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCode == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.verify_code_edit;
      // The result is assigned to a VerifyCodeEditText variable, so a view with this id of another
      // type fails with ClassCastException.
      VerifyCodeEditText verifyCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEdit == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeeded, so every @NonNull field holds a real view.
      return new ActivitySendCodeBinding((ConstraintLayout) rootView, guideline9, include4,
          llClose, tvClose, tvNoCode, tvSendCode, tvStatus, tvTitle, verifyCodeEdit);
    }
    // getResourceName turns id into a readable name, so the message shows, for example, the
    // resource name of tv_no_code rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
