/*
 * Binds the header_pair_action layout, whose LinearLayout root holds a centre Space and two
 * TextViews. inflate always ends in bind, and bind looks up three views and reuses the root itself
 * for llContent, so that field and getRoot return the same object.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class HeaderPairActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Space centerSpace;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvActionLeft;

  @NonNull
  public final TextView tvActionRight;

  private HeaderPairActionBinding(@NonNull LinearLayout rootView, @NonNull Space centerSpace,
      @NonNull LinearLayout llContent, @NonNull TextView tvActionLeft,
      @NonNull TextView tvActionRight) {
    this.rootView = rootView;
    this.centerSpace = centerSpace;
    this.llContent = llContent;
    this.tvActionLeft = tvActionLeft;
    this.tvActionRight = tvActionRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPairActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPairActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the root is added by hand below when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.header_pair_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPairActionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on break, it holds the id of the first view not found
    // in the order centerSpace, tvActionLeft, tvActionRight.
    missingId: {
      id = R.id.centerSpace;
      Space centerSpace = ViewBindings.findChildViewById(rootView, id);
      if (centerSpace == null) {
        break missingId;
      }

      // llContent is not searched for: it is rootView cast to LinearLayout, so no missing-id check
      // applies, and a root of another type fails with ClassCastException instead.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tvActionLeft;
      TextView tvActionLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvActionLeft == null) {
        break missingId;
      }

      id = R.id.tvActionRight;
      TextView tvActionRight = ViewBindings.findChildViewById(rootView, id);
      if (tvActionRight == null) {
        break missingId;
      }

      return new HeaderPairActionBinding((LinearLayout) rootView, centerSpace, llContent,
          tvActionLeft, tvActionRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
