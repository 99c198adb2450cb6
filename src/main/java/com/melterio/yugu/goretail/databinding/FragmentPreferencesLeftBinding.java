/*
 * Binds the fragment_preferences_left layout, whose ConstraintLayout root holds two option items,
 * coiDisplay and coiGeneral, into one object. inflate builds the view tree and passes its root to
 * bind. bind finds both items by ID and throws a NullPointerException naming the first missing one
 * instead of returning a partial binding.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.option.ComOptionItem;

public final class FragmentPreferencesLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComOptionItem coiDisplay;

  @NonNull
  public final ComOptionItem coiGeneral;

  private FragmentPreferencesLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComOptionItem coiDisplay, @NonNull ComOptionItem coiGeneral) {
    this.rootView = rootView;
    this.coiDisplay = coiDisplay;
    this.coiGeneral = coiGeneral;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreferencesLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreferencesLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned root is the layout itself and not parent. If
    // attachToParent is true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_preferences_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreferencesLeftBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // coiDisplay is checked first, so if both items are absent the error names R.id.coiDisplay
      // and coiGeneral is never looked up.
      id = R.id.coiDisplay;
      ComOptionItem coiDisplay = ViewBindings.findChildViewById(rootView, id);
      if (coiDisplay == null) {
        break missingId;
      }

      id = R.id.coiGeneral;
      ComOptionItem coiGeneral = ViewBindings.findChildViewById(rootView, id);
      if (coiGeneral == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after both lookups succeed.
      return new FragmentPreferencesLeftBinding((ConstraintLayout) rootView, coiDisplay, coiGeneral);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
