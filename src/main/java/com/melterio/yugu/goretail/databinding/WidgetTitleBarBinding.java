/*
 * Binds the title bar layout: a ConstraintLayout root with a close image, two action text views
 * and a title text view, each exposed as a final field. Every inflate path ends in bind, which
 * looks up the four children in a fixed order and builds the binding only if all are present.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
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

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class WidgetTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTitleBarClose;

  @NonNull
  public final ShapeTextView tvTitleBarActionOne;

  @NonNull
  public final ShapeTextView tvTitleBarActionTwo;

  @NonNull
  public final TextView tvTitleBarTitle;

  private WidgetTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTitleBarClose, @NonNull ShapeTextView tvTitleBarActionOne,
      @NonNull ShapeTextView tvTitleBarActionTwo, @NonNull TextView tvTitleBarTitle) {
    this.rootView = rootView;
    this.ivTitleBarClose = ivTitleBarClose;
    this.tvTitleBarActionOne = tvTitleBarActionOne;
    this.tvTitleBarActionTwo = tvTitleBarActionTwo;
    this.tvTitleBarTitle = tvTitleBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added to parent afterwards, so
    // parent must be non-null when that flag is true.
    View root = inflater.inflate(R.layout.widget_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTitleBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups go close, action one, action two, then title, and the first gap stops the search.
      // If both action views are missing, the error names only tv_title_bar_action_one.
      id = R.id.iv_title_bar_close;
      ImageView ivTitleBarClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBarClose == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_action_one;
      ShapeTextView tvTitleBarActionOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarActionOne == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_action_two;
      ShapeTextView tvTitleBarActionTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarActionTwo == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_title;
      TextView tvTitleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarTitle == null) {
        break missingId;
      }

      return new WidgetTitleBarBinding((ConstraintLayout) rootView, ivTitleBarClose,
          tvTitleBarActionOne, tvTitleBarActionTwo, tvTitleBarTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
