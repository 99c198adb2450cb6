/*
 * Binds the activity_cash_management layout: a ConstraintLayout root containing a
 * ConstraintLayout, a FrameLayout, three image views and a TextView. inflate creates the tree and
 * hands its root to bind. bind resolves the six children by id in a fixed order and throws on the
 * first absent one, so a returned instance has every field set.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ActivityCashManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Declared as AppCompatImageView, so the view under R.id.imClose must be that class or a
   * subclass. A plain ImageView there fails the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imClose;

  @NonNull
  public final ImageView imHistory;

  @NonNull
  public final ImageView imPrint;

  @NonNull
  public final TextView tvTitle;

  private ActivityCashManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull FrameLayout flContent,
      @NonNull AppCompatImageView imClose, @NonNull ImageView imHistory,
      @NonNull ImageView imPrint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.flContent = flContent;
    this.imClose = imClose;
    this.imHistory = imHistory;
    this.imPrint = imPrint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params. Attachment is handled separately, so bind
    // receives the root view itself.
    View root = inflater.inflate(R.layout.activity_cash_management, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashManagementBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.imClose;
      AppCompatImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.imHistory;
      ImageView imHistory = ViewBindings.findChildViewById(rootView, id);
      if (imHistory == null) {
        break missingId;
      }

      id = R.id.imPrint;
      ImageView imPrint = ViewBindings.findChildViewById(rootView, id);
      if (imPrint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast requires the layout root to be a ConstraintLayout.
      return new ActivityCashManagementBinding((ConstraintLayout) rootView, clHeader, flContent,
          imClose, imHistory, imPrint, tvTitle);
    }
    // id holds the last value assigned before the break. For example, a missing imPrint leaves
    // R.id.imPrint, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
