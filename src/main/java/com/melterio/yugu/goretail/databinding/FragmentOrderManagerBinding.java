/*
 * Wraps the order-manager layout, a ConstraintLayout root holding two FrameLayout containers and a
 * Guideline, in an object with one final field per view. inflate builds the tree and delegates to
 * bind, which looks up all three ids, then constructs the binding or throws an exception that
 * names the first missing id.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class FragmentOrderManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final FrameLayout flRight;

  /**
   * The Guideline is looked up like any other view, so the layout must contain it even if no
   * caller reads this field.
   */
  @NonNull
  public final Guideline guideLine035;

  private FragmentOrderManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flLeft, @NonNull FrameLayout flRight,
      @NonNull Guideline guideLine035) {
    this.rootView = rootView;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.guideLine035 = guideLine035;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_manager, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderManagerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // Same labeled-block pattern; the lookup order flLeft, flRight, guideLine035 decides which id
    // the message names when several are missing.
    missingId: {
      id = R.id.flLeft;
      FrameLayout flLeft = ViewBindings.findChildViewById(rootView, id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.flRight;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.guideLine035;
      Guideline guideLine035 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine035 == null) {
        break missingId;
      }

      // The view passed to bind must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new FragmentOrderManagerBinding((ConstraintLayout) rootView, flLeft, flRight,
          guideLine035);
    }
    // Reached only after a failed lookup; id holds that view's numeric id, which is resolved to
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
