/*
 * Binds the view_tab_table_tab layout, holding a Guideline, a LinearLayout and a Material
 * TabLayout under a ConstraintLayout root. inflate creates the tree and passes it to bind, which
 * resolves each child by id in declaration order. The private constructor then stores the
 * references. If any lookup returns null, bind throws a NullPointerException naming that id
 * instead.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.melterio.yugu.goretail.R;

public final class ViewTabTableTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Although it renders nothing, this Guideline is required by bind, so deleting it from the
   * layout breaks every binding.
   */
  @NonNull
  public final Guideline guideLine085;

  @NonNull
  public final LinearLayout llModify;

  /**
   * No tabs or listeners are added here, so the TabLayout holds only whatever the layout itself
   * declares until callers add more.
   */
  @NonNull
  public final TabLayout tabLayout;

  private ViewTabTableTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine085, @NonNull LinearLayout llModify,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.guideLine085 = guideLine085;
    this.llModify = llModify;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabTableTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so placing the root in a hierarchy is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabTableTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView after inflation rather than by the inflater, and it
    // throws if parent is null.
    View root = inflater.inflate(R.layout.view_tab_table_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabTableTabBinding bind(@NonNull View rootView) {
    int id;
    // A break exits the labelled block with id still set to the failed lookup; if only tabLayout
    // is absent, the message names id/tabLayout.
    missingId: {
      id = R.id.guideLine085;
      Guideline guideLine085 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine085 == null) {
        break missingId;
      }

      id = R.id.llModify;
      LinearLayout llModify = ViewBindings.findChildViewById(rootView, id);
      if (llModify == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type causes a
      // ClassCastException here.
      return new ViewTabTableTabBinding((ConstraintLayout) rootView, guideLine085, llModify,
          tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
