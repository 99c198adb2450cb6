/*
 * Gives typed access to the views of the item_customer_group_manager layout: two ImageViews, a
 * LinearLayout and two TextViews under a ConstraintLayout root. Both inflate overloads build the
 * view tree and pass its root to bind. bind can also be called directly on a tree that was
 * inflated elsewhere. It looks up the five children by id and either returns a binding holding
 * them or throws. An instance holds only references into the one tree it was bound to, and none of
 * its fields can be reassigned.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ItemCustomerGroupManagerBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imDelete;

  @NonNull
  public final ImageView imModify;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupValue;

  private ItemCustomerGroupManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imDelete, @NonNull ImageView imModify, @NonNull LinearLayout llContent,
      @NonNull TextView tvGroupName, @NonNull TextView tvGroupValue) {
    this.rootView = rootView;
    this.imDelete = imDelete;
    this.imModify = imModify;
    this.llContent = llContent;
    this.tvGroupName = tvGroupName;
    this.tvGroupValue = tvGroupValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container until a caller adds it
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the parent's type
    // while still returning the inflated root itself, which bind needs; attaching is done by hand
    // below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_customer_group_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerGroupManagerBinding bind(@NonNull View rootView) {
    // Look up each required child in order; break out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.imDelete;
      ImageView imDelete = ViewBindings.findChildViewById(rootView, id);
      if (imDelete == null) {
        break missingId;
      }

      id = R.id.imModify;
      ImageView imModify = ViewBindings.findChildViewById(rootView, id);
      if (imModify == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvGroupValue;
      TextView tvGroupValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupValue == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, for example when bind is
      // given the root of another layout.
      return new ItemCustomerGroupManagerBinding((ConstraintLayout) rootView, imDelete, imModify,
          llContent, tvGroupName, tvGroupValue);
    }
    // Reached only through a break, with id still set to the failed lookup; if imModify is absent,
    // id is R.id.imModify and the message ends with its name in package:id/imModify form. Lookups
    // stop at the first failure, so only one missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
