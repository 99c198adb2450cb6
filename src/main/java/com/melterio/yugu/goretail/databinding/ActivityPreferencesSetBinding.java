/*
 * Binds the activity_preferences_set layout: a ComStartTopBar, two FrameLayouts and a Guideline
 * under a ConstraintLayout root. The inflate overloads create the view tree and defer to bind.
 * Code that already holds an inflated root can call bind directly and gets the same checks. bind
 * fails fast if any of the four views is absent.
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

public final class ActivityPreferencesSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComStartTopBar cstbHeader;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final Guideline guideLine036;

  /**
   * Private, so each instance comes from bind and all four fields hold views already confirmed
   * present.
   */
  private ActivityPreferencesSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComStartTopBar cstbHeader, @NonNull FrameLayout flLeft,
      @NonNull FrameLayout flRight, @NonNull Guideline guideLine036) {
    this.rootView = rootView;
    this.cstbHeader = cstbHeader;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.guideLine036 = guideLine036;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreferencesSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreferencesSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given; the parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_preferences_set, parent, false);
    // With true, parent must not be null, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreferencesSetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, so if cstbHeader and flRight are both missing the error names
    // cstbHeader.
    missingId: {
      id = R.id.cstbHeader;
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

      id = R.id.guideLine036;
      Guideline guideLine036 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine036 == null) {
        break missingId;
      }

      return new ActivityPreferencesSetBinding((ConstraintLayout) rootView, cstbHeader, flLeft,
          flRight, guideLine036);
    }
    // Reached only through a break; id then holds the failed lookup's ID, which is turned into a
    // readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
