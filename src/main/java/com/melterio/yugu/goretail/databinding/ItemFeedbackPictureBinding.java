/*
 * Wraps the item_feedback_picture layout, whose root ImageView is itself the only bound view, so
 * bind does no ID lookups and needs only a null check and a cast.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melterio.yugu.goretail.R;

public final class ItemFeedbackPictureBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as the root; bind exposes the root under this name.
   */
  @NonNull
  public final ImageView itemFeedbackImage;

  private ItemFeedbackPictureBinding(@NonNull ImageView rootView,
      @NonNull ImageView itemFeedbackImage) {
    this.rootView = rootView;
    this.itemFeedbackImage = itemFeedbackImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the image is not attached anywhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackPictureBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check is what keeps a null root from producing a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException here.
    ImageView itemFeedbackImage = (ImageView) rootView;

    return new ItemFeedbackPictureBinding((ImageView) rootView, itemFeedbackImage);
  }
}
