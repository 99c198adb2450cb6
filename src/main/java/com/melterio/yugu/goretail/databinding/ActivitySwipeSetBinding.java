/*
 * Binds the three children of the activity_swipe_set layout (a ComOptionItem, a ComStartTopBar and
 * a FrameLayout) to fields under a ConstraintLayout root. inflate builds the view tree and passes
 * its root to bind. bind finds each child by id and throws if any is absent, so a returned binding
 * always has all three set.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.option.ComOptionItem;
import com.melterio.yugu.goretail.widget.topbar.ComStartTopBar;

public final class ActivitySwipeSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComOptionItem coiPayCardType;

  @NonNull
  public final ComStartTopBar ctbHeader;

  /**
   * Nothing in this binding adds views to flContent. It is only looked up and exposed.
   */
  @NonNull
  public final FrameLayout flContent;

  private ActivitySwipeSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComOptionItem coiPayCardType, @NonNull ComStartTopBar ctbHeader,
      @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.coiPayCardType = coiPayCardType;
    this.ctbHeader = ctbHeader;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwipeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwipeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. parent must be non-null when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_swipe_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwipeSetBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // The checks run in the order coiPayCardType, ctbHeader, flContent, and the first null ends
    // the block. For example, a missing ctbHeader is reported even if flContent is missing too.
    missingId: {
      id = R.id.coiPayCardType;
      ComOptionItem coiPayCardType = ViewBindings.findChildViewById(rootView, id);
      if (coiPayCardType == null) {
        break missingId;
      }

      id = R.id.ctbHeader;
      ComStartTopBar ctbHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctbHeader == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, after all three children are
      // found.
      return new ActivitySwipeSetBinding((ConstraintLayout) rootView, coiPayCardType, ctbHeader,
          flContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
