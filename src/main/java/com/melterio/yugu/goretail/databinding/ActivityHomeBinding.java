/*
 * Gives typed access to the home layout: the ConstraintLayout root, two FrameLayout content areas
 * and a Guideline. inflate() builds the tree from R.layout.activity_home and calls bind(). bind()
 * casts the root, then finds the three children by id and throws naming the first one absent.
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

@SuppressWarnings({"unchecked", "RedundantCast"})
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // Same object as rootView and the value of getRoot().
  @NonNull
  public final ConstraintLayout clHome;

  @NonNull
  public final FrameLayout flCartContent;

  @NonNull
  public final FrameLayout flFoodListContent;

  @NonNull
  public final Guideline guideLine040;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clHome,
      @NonNull FrameLayout flCartContent, @NonNull FrameLayout flFoodListContent,
      @NonNull Guideline guideLine040) {
    this.rootView = rootView;
    this.clHome = clHome;
    this.flCartContent = flCartContent;
    this.flFoodListContent = flFoodListContent;
    this.guideLine040 = guideLine040;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done by hand so the parent can supply layout params. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, so the error below can name it.
    int id;
    // id is assigned before every break, so the error path never reads it unset, even though the
    // first step, the root cast, sets no id.
    missingId: {
      // Casting first means a root of the wrong type throws ClassCastException before any child
      // lookup runs.
      ConstraintLayout clHome = (ConstraintLayout) rootView;

      id = R.id.flCartContent;
      FrameLayout flCartContent = ViewBindings.findChildViewById(rootView, id);
      if (flCartContent == null) {
        break missingId;
      }

      id = R.id.flFoodListContent;
      FrameLayout flFoodListContent = ViewBindings.findChildViewById(rootView, id);
      if (flFoodListContent == null) {
        break missingId;
      }

      id = R.id.guideLine040;
      Guideline guideLine040 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine040 == null) {
        break missingId;
      }

      return new ActivityHomeBinding((ConstraintLayout) rootView, clHome, flCartContent,
          flFoodListContent, guideLine040);
    }
    // For example, a layout with flCartContent but without flFoodListContent reports the resource
    // name of flFoodListContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
