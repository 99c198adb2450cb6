/*
 * Wraps the footer_modify_sub_screen_left layout, a ConstraintLayout root with one required
 * ShapeLinearLayout child. Either inflate method creates the views and hands the root to bind,
 * which finds sllItem by ID and returns an instance holding both references.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.melterio.yugu.goretail.R;

public final class FooterModifySubScreenLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeLinearLayout sllItem;

  private FooterModifySubScreenLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeLinearLayout sllItem) {
    this.rootView = rootView;
    this.sllItem = sllItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterModifySubScreenLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached until a caller
    // adds getRoot to a view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterModifySubScreenLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; adding it by hand keeps the returned
    // view the layout root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.footer_modify_sub_screen_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterModifySubScreenLeftBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Only one lookup is made, so reaching the throw below means id still holds R.id.sllItem.
      id = R.id.sllItem;
      ShapeLinearLayout sllItem = ViewBindings.findChildViewById(rootView, id);
      if (sllItem == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new FooterModifySubScreenLeftBinding((ConstraintLayout) rootView, sllItem);
    }
    // getResourceName turns the integer ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
