/*
 * Gives typed access to the views of the dialog_food_confirm layout: a top bar, a nested footer
 * binding and a RecyclerView under a ConstraintLayout root. Both inflate overloads inflate the
 * layout and hand its root to bind. bind finds each required child by id, wraps the footer in its
 * own binding, and only then calls the private constructor. As a result, a returned instance
 * always has every public field set.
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

public final class DialogFoodConfirmBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(). bind casts the passed view to ConstraintLayout, so a root of
   * any other type fails with ClassCastException before any lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComStartTopBar cstbHeader;

  @NonNull
  public final FooterFoodConfirmBinding footerView;

  @NonNull
  public final RecyclerView rvContent;

  private DialogFoodConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComStartTopBar cstbHeader, @NonNull FooterFoodConfirmBinding footerView,
      @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.cstbHeader = cstbHeader;
    this.footerView = footerView;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFoodConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFoodConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the parent supply layout params, and the call returns the
    // layout's own root, which bind needs. Attaching is then done by hand, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_food_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFoodConfirmBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cstbHeader;
      ComStartTopBar cstbHeader = ViewBindings.findChildViewById(rootView, id);
      if (cstbHeader == null) {
        break missingId;
      }

      id = R.id.footerView;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      // The footer's view goes through FooterFoodConfirmBinding.bind, so the footerView field
      // holds that nested binding rather than the raw View.
      FooterFoodConfirmBinding binding_footerView = FooterFoodConfirmBinding.bind(footerView);

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      return new DialogFoodConfirmBinding((ConstraintLayout) rootView, cstbHeader,
          binding_footerView, rvContent);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
