/*
 * Binds the dialog_shuaka_load layout to typed fields for its cancel button and status text. The
 * inflate overloads inflate the layout and hand the root to bind, and bind also works on a view
 * inflated elsewhere. bind either finds every child view or throws, so a returned binding never
 * holds a null view.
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

import com.hjq.shape.view.ShapeButton;
import com.melterio.yugu.goretail.R;

public final class DialogShuakaLoadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton tvCancel;

  @NonNull
  public final TextView tvContentStatus;

  private DialogShuakaLoadBinding(@NonNull LinearLayout rootView, @NonNull ShapeButton tvCancel,
      @NonNull TextView tvContentStatus) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContentStatus = tvContentStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShuakaLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShuakaLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent supply layout params, yet returns the
    // new root rather than the parent. If attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.dialog_shuaka_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShuakaLoadBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each failed lookup breaks out of this labeled block past the constructor, with id still
    // naming the view not found. For example, if tv_cancel is found but tv_content_status is not,
    // id is left at R.id.tv_content_status.
    missingId: {
      id = R.id.tv_cancel;
      ShapeButton tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content_status;
      TextView tvContentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvContentStatus == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's LinearLayout root; any other view type
      // throws ClassCastException here.
      return new DialogShuakaLoadBinding((LinearLayout) rootView, tvCancel, tvContentStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
