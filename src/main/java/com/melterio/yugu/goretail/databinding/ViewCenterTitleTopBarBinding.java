/*
 * Builds the view_center_title_top_bar layout and holds its parts. inflate creates the view tree
 * and passes its root to bind, which finds the close image and the title text under that root.
 * bind returns them with the root in a holder whose fields never change after construction.
 * Callers place the tree through getRoot and use the two public fields to set the title or respond
 * to the close image.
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

public final class ViewCenterTitleTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final TextView tvTitle;

  private ViewCenterTitleTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imClose = imClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCenterTitleTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCenterTitleTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply the root's layout params while the
    // tree stays detached; the attachToParent flag then decides whether addView attaches it.
    View root = inflater.inflate(R.layout.view_center_title_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCenterTitleTopBarBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the view that was missing; if
    // imClose is found but tvTitle is not, id ends as R.id.tvTitle and the exception names it.
    missingId: {
      id = R.id.imClose;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewCenterTitleTopBarBinding((ConstraintLayout) rootView, imClose, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
