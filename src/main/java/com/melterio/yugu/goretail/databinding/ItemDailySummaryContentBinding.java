/*
 * Gives typed access to the item_daily_summary_content layout: a ConstraintLayout root holding two
 * Guidelines and three TextViews named left, center and right content. Both inflate overloads pass
 * the inflated root to bind. bind finds the five children in a fixed order and either builds the
 * binding or throws at the first one missing. A binding refers only to the tree it was made from.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ItemDailySummaryContentBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same view bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guidelines are required children like the TextViews, so a layout without them makes bind
   * throw even though they only serve as layout helpers.
   */
  @NonNull
  public final Guideline guideLine050;

  @NonNull
  public final Guideline guideLine075;

  @NonNull
  public final TextView tvCenterContent;

  @NonNull
  public final TextView tvLeftContent;

  @NonNull
  public final TextView tvRightContent;

  /**
   * Private, so bind is the only way in, and it calls this only after all five children were
   * found.
   */
  private ItemDailySummaryContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine050, @NonNull Guideline guideLine075,
      @NonNull TextView tvCenterContent, @NonNull TextView tvLeftContent,
      @NonNull TextView tvRightContent) {
    this.rootView = rootView;
    this.guideLine050 = guideLine050;
    this.guideLine075 = guideLine075;
    this.tvCenterContent = tvCenterContent;
    this.tvLeftContent = tvLeftContent;
    this.tvRightContent = tvRightContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailySummaryContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root has no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailySummaryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the new root, which bind needs, while parent still
    // supplies layout params; a true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_daily_summary_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailySummaryContentBinding bind(@NonNull View rootView) {
    // Look up each required child in order; break out with the id of the first one missing.
    int id;
    missingId: {
      // The Guidelines are checked before the TextViews, so a layout missing both kinds reports
      // guideLine050 or guideLine075.
      id = R.id.guideLine050;
      Guideline guideLine050 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine050 == null) {
        break missingId;
      }

      id = R.id.guideLine075;
      Guideline guideLine075 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine075 == null) {
        break missingId;
      }

      id = R.id.tvCenterContent;
      TextView tvCenterContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterContent == null) {
        break missingId;
      }

      id = R.id.tvLeftContent;
      TextView tvLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftContent == null) {
        break missingId;
      }

      id = R.id.tvRightContent;
      TextView tvRightContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRightContent == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemDailySummaryContentBinding((ConstraintLayout) rootView, guideLine050,
          guideLine075, tvCenterContent, tvLeftContent, tvRightContent);
    }
    // Reached only by a break; if tvLeftContent is the first absent view, id holds
    // R.id.tvLeftContent and the message ends with its name in package:id/tvLeftContent form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
