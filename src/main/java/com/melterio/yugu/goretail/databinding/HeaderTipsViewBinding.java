/*
 * Binds the header_tips_view layout: a ConstraintLayout root with a TextView and an included line
 * view that gets its own ViewLineBinding. inflate always routes to bind, which checks tipsLine
 * before tvTips and fails with the first absent id.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class HeaderTipsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding for the included view rather than the View itself.
   */
  @NonNull
  public final ViewLineBinding tipsLine;

  @NonNull
  public final TextView tvTips;

  private HeaderTipsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewLineBinding tipsLine, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tipsLine = tipsLine;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is inflated detached and then
    // added with addView.
    View root = inflater.inflate(R.layout.header_tips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTipsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tipsLine;
      View tipsLine = ViewBindings.findChildViewById(rootView, id);
      if (tipsLine == null) {
        break missingId;
      }
      // The included view is wrapped here, before tvTips is looked up; only the raw tipsLine view
      // is checked for null in this method.
      ViewLineBinding binding_tipsLine = ViewLineBinding.bind(tipsLine);

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new HeaderTipsViewBinding((ConstraintLayout) rootView, binding_tipsLine, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
