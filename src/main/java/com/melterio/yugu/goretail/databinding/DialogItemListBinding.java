/*
 * Binds the dialog_item_list layout, exposing a centered-title top bar and a RecyclerView under a
 * LinearLayout root. inflate inflates the layout and passes its root to bind. bind finds both
 * children by id before the private constructor builds the binding. A missing child makes bind
 * throw a NullPointerException naming the first missing id.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.topbar.CenterTitleTopBar;

public final class DialogItemListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CenterTitleTopBar cttbHeader;

  @NonNull
  public final RecyclerView rvContent;

  private DialogItemListBinding(@NonNull LinearLayout rootView,
      @NonNull CenterTitleTopBar cttbHeader, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.cttbHeader = cttbHeader;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root, not the parent. addView then
    // attaches it, which fails with a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemListBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cttbHeader;
      CenterTitleTopBar cttbHeader = ViewBindings.findChildViewById(rootView, id);
      if (cttbHeader == null) {
        break missingId;
      }

      // Checked after cttbHeader, so if both are missing, the message names cttbHeader.
      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here, after both
      // lookups succeeded.
      return new DialogItemListBinding((LinearLayout) rootView, cttbHeader, rvContent);
    }
    // id still holds the missing child's id, and getResourceName turns it into a package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
