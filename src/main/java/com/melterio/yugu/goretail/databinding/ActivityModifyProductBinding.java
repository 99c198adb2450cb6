/*
 * Binds the two required children of the activity_modify_product layout, a ComActionTopBar header
 * and a RecyclerView, to typed fields under a ConstraintLayout root. inflate builds the tree and
 * passes it to bind. bind looks up both children by ID and either builds the binding or throws,
 * naming the first ID it could not find.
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
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar;

@SuppressWarnings("rawtypes")
public final class ActivityModifyProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComActionTopBar catbHeader;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Private so that bind is the only source of instances, and both views are always present.
   */
  private ActivityModifyProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComActionTopBar catbHeader, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.catbHeader = catbHeader;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own top view. Attaching is done separately,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyProductBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out with id holding the failed ID. If catbHeader is missing, rvContent
    // is never looked up.
    missingId: {
      id = R.id.catbHeader;
      ComActionTopBar catbHeader = ViewBindings.findChildViewById(rootView, id);
      if (catbHeader == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a non-ConstraintLayout root throws
      // ClassCastException here.
      return new ActivityModifyProductBinding((ConstraintLayout) rootView, catbHeader, rvContent);
    }
    // The message ends with the full resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
