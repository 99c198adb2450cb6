/*
 * Wraps a layout whose LinearLayout root holds a ConstraintLayout, a FrameLayout and a header
 * LinearLayout, giving typed access to each. inflate() creates the tree and passes it to bind().
 * bind() checks the three children by id and exposes the root twice, through getRoot() and as
 * clRoot.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

@SuppressWarnings({"unchecked", "RedundantCast"})
public final class ActivityFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clFilter;

  // Same instance as rootView; bind() assigns both from the root it receives.
  @NonNull
  public final LinearLayout clRoot;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llHeader;

  private ActivityFragmentContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clFilter, @NonNull LinearLayout clRoot,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout llHeader) {
    this.rootView = rootView;
    this.clFilter = clFilter;
    this.clRoot = clRoot;
    this.flContainer = flContainer;
    this.llHeader = llHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done by hand so the parent can supply layout params. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, so the error below can name it.
    int id;
    missingId: {
      id = R.id.clFilter;
      ConstraintLayout clFilter = ViewBindings.findChildViewById(rootView, id);
      if (clFilter == null) {
        break missingId;
      }

      // Taken by cast between the lookups and leaves id unchanged, so a later failure still names
      // flContainer or llHeader. A root of the wrong type throws ClassCastException here, before
      // flContainer is checked.
      LinearLayout clRoot = (LinearLayout) rootView;

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      return new ActivityFragmentContainerBinding((LinearLayout) rootView, clFilter, clRoot,
          flContainer, llHeader);
    }
    // Reached only with id set by one of the three lookups, naming the first absent view in the
    // order clFilter, flContainer, llHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
