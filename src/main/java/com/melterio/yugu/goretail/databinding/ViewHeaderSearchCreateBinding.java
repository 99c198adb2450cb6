/*
 * Wraps the view_header_search_create layout: a ComActionTopBar, a ComSearchCancelView, a TextView
 * and an included line section under a ConstraintLayout root. bind looks up each child by ID in a
 * fixed order and stops at the first missing one with a NullPointerException naming it. The
 * included section is found as a plain View and then wrapped in its own ViewLineBinding, so
 * callers reach it through includeLine rather than as a raw view.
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
import com.melterio.yugu.goretail.widget.search.ComSearchCancelView;
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar;

public final class ViewHeaderSearchCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComActionTopBar catbHeader;

  @NonNull
  public final ComSearchCancelView cscvKeyword;

  /**
   * This is a nested binding, not a view: includeLine.getRoot() and includeLine.line are both the
   * single view found under R.id.includeLine.
   */
  @NonNull
  public final ViewLineBinding includeLine;

  @NonNull
  public final TextView tvCreate;

  private ViewHeaderSearchCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComActionTopBar catbHeader, @NonNull ComSearchCancelView cscvKeyword,
      @NonNull ViewLineBinding includeLine, @NonNull TextView tvCreate) {
    this.rootView = rootView;
    this.catbHeader = catbHeader;
    this.cscvKeyword = cscvKeyword;
    this.includeLine = includeLine;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderSearchCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderSearchCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_header_search_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderSearchCreateBinding bind(@NonNull View rootView) {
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

      id = R.id.includeLine;
      // Typed as View because ViewLineBinding.bind accepts any view. This null check is what
      // reports a missing include by resource name; ViewLineBinding.bind would report only
      // "rootView".
      View includeLine = ViewBindings.findChildViewById(rootView, id);
      if (includeLine == null) {
        break missingId;
      }
      ViewLineBinding binding_includeLine = ViewLineBinding.bind(includeLine);

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      // Reached only if all four lookups succeed; the root must be a ConstraintLayout, or the cast
      // throws.
      return new ViewHeaderSearchCreateBinding((ConstraintLayout) rootView, catbHeader, cscvKeyword,
          binding_includeLine, tvCreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
