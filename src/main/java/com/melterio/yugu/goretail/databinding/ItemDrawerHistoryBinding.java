/*
 * Binds the item_drawer_history layout, whose ConstraintLayout root holds two images, a content
 * container, a title, a subtitle and an included line section that is exposed as its own nested
 * binding. inflate creates the view tree and hands it to bind. bind looks up each child by ID in
 * declaration order and fails fast with a NullPointerException naming the first one that is
 * absent.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ItemDrawerHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imIcon;

  @NonNull
  public final ImageView imNext;

  /**
   * Nested binding for the included lineView section rather than a plain View; bind builds it
   * through ViewLineBinding.bind.
   */
  @NonNull
  public final ViewLineBinding lineView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemDrawerHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imIcon, @NonNull ImageView imNext, @NonNull ViewLineBinding lineView,
      @NonNull LinearLayout llContent, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imIcon = imIcon;
    this.imNext = imNext;
    this.lineView = lineView;
    this.llContent = llContent;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_drawer_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out here with id still set to the ID being sought, which the code
    // after the block turns into the error message.
    missingId: {
      id = R.id.imIcon;
      ImageView imIcon = ViewBindings.findChildViewById(rootView, id);
      if (imIcon == null) {
        break missingId;
      }

      id = R.id.imNext;
      ImageView imNext = ViewBindings.findChildViewById(rootView, id);
      if (imNext == null) {
        break missingId;
      }

      id = R.id.lineView;
      // Fetched as a plain View first so that the null check can report lineView's own ID before
      // the view is handed to the nested binding.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }
      // An exception thrown by ViewLineBinding.bind is not caught here and leaves this method
      // directly, before llContent and the texts are searched.
      ViewLineBinding binding_lineView = ViewLineBinding.bind(lineView);

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children resolve; a root of
      // another type fails here with ClassCastException.
      return new ItemDrawerHistoryBinding((ConstraintLayout) rootView, imIcon, imNext,
          binding_lineView, llContent, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
