/*
 * Binds the activity_base_search_create layout: a ConstraintLayout root with a ComActionTopBar, a
 * ComSearchCancelView, a LinearLayout, a TextView, a FrameLayout and an included line layout.
 * Inflation and binding follow one path, inflate then bind. bind looks up each child by id in a
 * fixed order, and the first one missing aborts with an exception. Unlike the plain view fields,
 * includeLine holds a nested ViewLineBinding built from the included view, so its inner views are
 * reached through that object.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.search.ComSearchCancelView;
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar;

public final class ActivityBaseSearchCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComActionTopBar catbHeader;

  @NonNull
  public final ComSearchCancelView cscvKeyword;

  @NonNull
  public final FrameLayout flContent;

  /**
   * A nested binding, not a View, built by ViewLineBinding.bind from the view found under
   * R.id.includeLine.
   */
  @NonNull
  public final ViewLineBinding includeLine;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView tvCreate;

  private ActivityBaseSearchCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComActionTopBar catbHeader, @NonNull ComSearchCancelView cscvKeyword,
      @NonNull FrameLayout flContent, @NonNull ViewLineBinding includeLine,
      @NonNull LinearLayout llHeader, @NonNull TextView tvCreate) {
    this.rootView = rootView;
    this.catbHeader = catbHeader;
    this.cscvKeyword = cscvKeyword;
    this.flContent = flContent;
    this.includeLine = includeLine;
    this.llHeader = llHeader;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseSearchCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseSearchCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false against the given parent, so the layout params come from
    // that parent. Attaching happens below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_base_search_create, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseSearchCreateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.catbHeader;
      ComActionTopBar catbHeader = ViewBindings.findChildViewById(rootView, id);
      if (catbHeader == null) {
        break missingId;
      }

      id = R.id.cscvKeyword;
      ComSearchCancelView cscvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (cscvKeyword == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.includeLine;
      // Looked up as a plain View because only its presence is checked here; the typed wrapping
      // happens on the next step.
      View includeLine = ViewBindings.findChildViewById(rootView, id);
      if (includeLine == null) {
        break missingId;
      }
      // Any exception thrown inside ViewLineBinding.bind propagates from this call, not through
      // the missing-id path below.
      ViewLineBinding binding_includeLine = ViewLineBinding.bind(includeLine);

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      return new ActivityBaseSearchCreateBinding((ConstraintLayout) rootView, catbHeader,
          cscvKeyword, flContent, binding_includeLine, llHeader, tvCreate);
    }
    // Reports only the first missing id in lookup order. catbHeader is checked first, so a layout
    // lacking both it and tvCreate names catbHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
