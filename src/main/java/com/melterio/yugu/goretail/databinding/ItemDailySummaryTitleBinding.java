/*
 * Gives typed access to the item_daily_summary_title layout: a ConstraintLayout root with one
 * required TextView, tvTitle. inflate builds the tree and passes its root to bind. With one child,
 * bind needs no labelled block: it throws with the child's resource name when tvTitle is absent
 * and otherwise wraps the root and the view.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ItemDailySummaryTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemDailySummaryTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailySummaryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no container layout params are set.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailySummaryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the new root comes back rather than parent; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_daily_summary_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailySummaryTitleBinding bind(@NonNull View rootView) {
    int id = R.id.tvTitle;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ItemDailySummaryTitleBinding((ConstraintLayout) rootView, tvTitle);
  }
}
