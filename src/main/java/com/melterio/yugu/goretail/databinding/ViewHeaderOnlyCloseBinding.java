/*
 * Wraps the view_header_only_close layout, whose ConstraintLayout root holds one bound child, the
 * ImageView imClose. inflate builds the tree, and bind looks that child up, throwing a
 * NullPointerException with its resource name when it is absent.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ViewHeaderOnlyCloseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imClose;

  private ViewHeaderOnlyCloseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imClose) {
    this.rootView = rootView;
    this.imClose = imClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderOnlyCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderOnlyCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the returned view is the layout root. The parent only supplies
    // LayoutParams, and addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.view_header_only_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderOnlyCloseBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labelled block has two outcomes: either imClose is found and a
    // binding is returned, or id still holds R.id.imClose for the error message.
    missingId: {
      id = R.id.imClose;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      return new ViewHeaderOnlyCloseBinding((ConstraintLayout) rootView, imClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
