/*
 * Binds the fragment_preview_sub_screen_right layout: a close ImageView, a title-hint TextView and
 * an included welcome layout under a ConstraintLayout root. bind finds them in that order and
 * wraps the included layout's root in ViewSubScreenWelcomeBinding, so its inner views are reached
 * through welcomeView. It throws a NullPointerException naming the first ID it cannot find.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class FragmentPreviewSubScreenRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final TextView tvTitleHint;

  /**
   * Holds the binding of an included layout rather than a view, so callers reach that layout's
   * views through this object instead of searching for them.
   */
  @NonNull
  public final ViewSubScreenWelcomeBinding welcomeView;

  private FragmentPreviewSubScreenRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imClose, @NonNull TextView tvTitleHint,
      @NonNull ViewSubScreenWelcomeBinding welcomeView) {
    this.rootView = rootView;
    this.imClose = imClose;
    this.tvTitleHint = tvTitleHint;
    this.welcomeView = welcomeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewSubScreenRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewSubScreenRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind gets the layout root rather than parent. A true
    // attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_preview_sub_screen_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewSubScreenRightBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.imClose;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.tvTitleHint;
      TextView tvTitleHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHint == null) {
        break missingId;
      }

      id = R.id.welcomeView;
      // Looked up as a plain View because only its presence is checked here. It is passed to
      // ViewSubScreenWelcomeBinding.bind only after the null check, so a missing include is
      // reported by this class under R.id.welcomeView.
      View welcomeView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeView == null) {
        break missingId;
      }
      ViewSubScreenWelcomeBinding binding_welcomeView = ViewSubScreenWelcomeBinding.bind(welcomeView
          );

      return new FragmentPreviewSubScreenRightBinding((ConstraintLayout) rootView, imClose,
          tvTitleHint, binding_welcomeView);
    }
    // If imClose and tvTitleHint exist but welcomeView does not, id still holds R.id.welcomeView,
    // and the message ends with the full resource name in package:id/welcomeView form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
