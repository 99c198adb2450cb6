/*
 * Builds the typed view holder for activity_print_set. inflate produces the tree from the layout
 * resource, and bind resolves the header bar, two FrameLayouts and a Guideline by ID. bind returns
 * them with the ConstraintLayout root, or throws a NullPointerException that names the first
 * absent view.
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
import com.melterio.yugu.goretail.widget.topbar.ComStartTopBar;

public final class ActivityPrintSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComStartTopBar cstbHeader;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final Guideline guideline040;

  private ActivityPrintSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComStartTopBar cstbHeader, @NonNull FrameLayout flLeft,
      @NonNull FrameLayout flRight, @NonNull Guideline guideline040) {
    this.rootView = rootView;
    this.cstbHeader = cstbHeader;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.guideline040 = guideline040;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from one and is not attached; the caller
    // must add it, e.g. via setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_print_set, parent, false);
    // attachToParent true needs a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintSetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cstbHeader;
      // The lookup searches beneath rootView; a view with this ID but of another class fails the
      // implicit cast on assignment.
      ComStartTopBar cstbHeader = ViewBindings.findChildViewById(rootView, id);
      if (cstbHeader == null) {
        break missingId;
      }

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

      id = R.id.guideline040;
      Guideline guideline040 = ViewBindings.findChildViewById(rootView, id);
      if (guideline040 == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast requires a ConstraintLayout.
      return new ActivityPrintSetBinding((ConstraintLayout) rootView, cstbHeader, flLeft, flRight,
          guideline040);
    }
    // E.g. if only guideline040 is absent, id still equals R.id.guideline040 here and the message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
