/*
 * Wraps the footer_modify_action_pair layout in typed fields. Either inflate method builds the
 * view tree and passes its root to bind, which finds the two required TextViews by ID. It then
 * stores them with the LinearLayout root in an instance whose fields never change. Callers reach
 * the delete and select-option labels through the public fields and add the footer to a screen
 * through getRoot.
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

import com.melterio.yugu.goretail.R;

public final class FooterModifyActionPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSelectOption;

  private FooterModifyActionPairBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDelete, @NonNull TextView tvSelectOption) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvSelectOption = tvSelectOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterModifyActionPairBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root unattached, with no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterModifyActionPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; attaching is done
    // by hand below, so the result is the layout root, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.footer_modify_action_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterModifyActionPairBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // IDs are checked in order, so if tvDelete is found but tvSelectOption is not, id holds
      // R.id.tvSelectOption at the break and the message names it.
      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvSelectOption;
      TextView tvSelectOption = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOption == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FooterModifyActionPairBinding((LinearLayout) rootView, tvDelete, tvSelectOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
