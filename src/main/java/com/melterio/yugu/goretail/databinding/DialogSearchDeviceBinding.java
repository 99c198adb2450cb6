/*
 * Binds the dialog_search_device layout, whose root holds two required children. inflate creates
 * the layout and calls bind, which looks up both children by id and throws, naming the first one
 * missing. On success they are kept in final fields and exposed beside getRoot.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.topbar.ComStartTopBar;

public final class DialogSearchDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComStartTopBar cstHeader;

  @NonNull
  public final RecyclerView rvContent;

  private DialogSearchDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComStartTopBar cstHeader, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.cstHeader = cstHeader;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned; parent, if given, supplies its
    // layout parameters, and must be non-null when attachToParent is true because addView is
    // called on it below.
    View root = inflater.inflate(R.layout.dialog_search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.cstHeader;
      ComStartTopBar cstHeader = ViewBindings.findChildViewById(rootView, id);
      if (cstHeader == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so dialog_search_device must keep a root of
      // that type or bind fails with ClassCastException.
      return new DialogSearchDeviceBinding((ConstraintLayout) rootView, cstHeader, rvContent);
    }
    // Reached only after a break, so id holds whichever of the two ids was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
