/*
 * Wraps the item_fast_adjust layout, whose root ShapeTextView is itself the only bound view, so
 * binding needs no ID lookups and cannot fail on a missing child.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ItemFastAdjustBinding implements ViewBinding {
  @NonNull
  private final ShapeTextView rootView;

  /**
   * Same object as the root; bind exposes the root under this name.
   */
  @NonNull
  public final ShapeTextView tvItem;

  private ItemFastAdjustBinding(@NonNull ShapeTextView rootView, @NonNull ShapeTextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public ShapeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFastAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fast_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastAdjustBinding bind(@NonNull View rootView) {
    // The explicit guard is needed because casting null does not throw, so without it a null root
    // would produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ShapeTextView throws ClassCastException here.
    ShapeTextView tvItem = (ShapeTextView) rootView;

    return new ItemFastAdjustBinding((ShapeTextView) rootView, tvItem);
  }
}
