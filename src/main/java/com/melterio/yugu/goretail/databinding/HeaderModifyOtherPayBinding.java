/*
 * Binds the header_modify_other_pay layout: a ConstraintLayout root holding a TextView and a child
 * under R.id.line that is wrapped in its own ViewLineBinding. inflate builds the tree and calls
 * bind, which finds the line view, binds it through ViewLineBinding, then finds tvTips. Only when
 * both are present does it build the object; otherwise it throws with the missing ID's name.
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

/**
 * 修改其他付款方式
 */
public final class HeaderModifyOtherPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding for the view under R.id.line, not the View itself; that view is
   * reached through this binding.
   */
  @NonNull
  public final ViewLineBinding line;

  @NonNull
  public final TextView tvTips;

  private HeaderModifyOtherPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewLineBinding line, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.line = line;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderModifyOtherPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderModifyOtherPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_modify_other_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderModifyOtherPayBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.line;
      // Looked up as a plain View because it is only handed to ViewLineBinding.bind, not stored
      // directly.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      // Runs before tvTips is looked up, so anything ViewLineBinding.bind raises comes ahead of a
      // missing-tvTips report.
      ViewLineBinding binding_line = ViewLineBinding.bind(line);

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new HeaderModifyOtherPayBinding((ConstraintLayout) rootView, binding_line, tvTips);
    }
    // id holds whichever of R.id.line or R.id.tvTips failed its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
