/*
 * Wraps the view_print_set_bottom layout, holding its root ConstraintLayout, a Space and a
 * TextView. inflate creates the view and passes it to bind. bind requires both children and throws
 * NullPointerException naming the missing ID if either is absent.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ViewPrintSetBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Space from androidx.legacy.widget. A child under this ID with a different class makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final Space spaceView;

  @NonNull
  public final TextView tvTitle;

  private ViewPrintSetBottomBinding(@NonNull ConstraintLayout rootView, @NonNull Space spaceView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.spaceView = spaceView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrintSetBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrintSetBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root is returned; attaching to a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_print_set_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrintSetBottomBinding bind(@NonNull View rootView) {
    int id;
    // If spaceView is missing, tvTitle is never searched and the message names spaceView.
    missingId: {
      id = R.id.spaceView;
      Space spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ViewPrintSetBottomBinding((ConstraintLayout) rootView, spaceView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
