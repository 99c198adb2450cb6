/*
 * Wraps the view_option_item_value layout: its root ConstraintLayout, two ImageViews, two
 * TextViews and a ViewLineBinding for the lineView child. The inflate overloads create the view
 * and call bind. bind resolves children in the order ivOptionIcon, ivOptionNext, lineView,
 * tvOptionName, tvOptionValue, and returns an instance only when all five are present.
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

public final class ViewOptionItemValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOptionIcon;

  @NonNull
  public final ImageView ivOptionNext;

  /**
   * Binding object that bind builds from the lineView child.
   */
  @NonNull
  public final ViewLineBinding lineView;

  @NonNull
  public final TextView tvOptionName;

  @NonNull
  public final TextView tvOptionValue;

  private ViewOptionItemValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOptionIcon, @NonNull ImageView ivOptionNext,
      @NonNull ViewLineBinding lineView, @NonNull TextView tvOptionName,
      @NonNull TextView tvOptionValue) {
    this.rootView = rootView;
    this.ivOptionIcon = ivOptionIcon;
    this.ivOptionNext = ivOptionNext;
    this.lineView = lineView;
    this.tvOptionName = tvOptionName;
    this.tvOptionValue = tvOptionValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOptionItemValueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOptionItemValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back; a parent is required only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_option_item_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOptionItemValueBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips the constructor and reaches the exception below. For example,
    // if only tvOptionValue is missing, four lookups and the ViewLineBinding wrap succeed first,
    // and then the exception names tvOptionValue.
    missingId: {
      id = R.id.ivOptionIcon;
      ImageView ivOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionIcon == null) {
        break missingId;
      }

      id = R.id.ivOptionNext;
      ImageView ivOptionNext = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionNext == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }
      ViewLineBinding binding_lineView = ViewLineBinding.bind(lineView);

      id = R.id.tvOptionName;
      TextView tvOptionName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionName == null) {
        break missingId;
      }

      id = R.id.tvOptionValue;
      TextView tvOptionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionValue == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other view type throws
      // ClassCastException here.
      return new ViewOptionItemValueBinding((ConstraintLayout) rootView, ivOptionIcon, ivOptionNext,
          binding_lineView, tvOptionName, tvOptionValue);
    }
    // Converts the failing numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
