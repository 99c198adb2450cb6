/*
 * Binds the activity_search_create_library layout to typed fields. Besides plain views, it holds a
 * nested ViewLineBinding for the child with id includeLine. inflate loads the layout and hands the
 * root to bind. bind looks up five children in order, wraps the included one in its own binding,
 * and returns the result only when every lookup succeeds.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.search.ComSearchCancelView;
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar;

public final class ActivitySearchCreateLibraryBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from a cast in bind, so the layout's root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComActionTopBar catbHeader;

  @NonNull
  public final ComSearchCancelView cscvKeyword;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Holds the binding of the included view rather than the view itself. Its own views are reached
   * through this object.
   */
  @NonNull
  public final ViewLineBinding includeLine;

  @NonNull
  public final TextView tvCreate;

  private ActivitySearchCreateLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComActionTopBar catbHeader, @NonNull ComSearchCancelView cscvKeyword,
      @NonNull FrameLayout flContent, @NonNull ViewLineBinding includeLine,
      @NonNull TextView tvCreate) {
    this.rootView = rootView;
    this.catbHeader = catbHeader;
    this.cscvKeyword = cscvKeyword;
    this.flContent = flContent;
    this.includeLine = includeLine;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchCreateLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchCreateLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by addView below. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_create_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchCreateLibraryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, so a break leaves the failing view's id. If flContent and
    // tvCreate are both absent, the message names flContent, because the checks stop there.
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
      // Looked up as a plain View because only its id is checked here. Its typed children are
      // resolved by ViewLineBinding.bind on the next step.
      View includeLine = ViewBindings.findChildViewById(rootView, id);
      if (includeLine == null) {
        break missingId;
      }
      // Runs before tvCreate is checked. If the include is present but tvCreate is missing, this
      // nested bind has already run when the exception is thrown.
      ViewLineBinding binding_includeLine = ViewLineBinding.bind(includeLine);

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The nested binding is stored in place
      // of the included view.
      return new ActivitySearchCreateLibraryBinding((ConstraintLayout) rootView, catbHeader,
          cscvKeyword, flContent, binding_includeLine, tvCreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns id into the view's resource name for the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
