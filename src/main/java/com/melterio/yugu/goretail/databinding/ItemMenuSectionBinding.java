/*
 * Binds a menu-section row whose whole layout is a single ShapeTextView. That view is both the
 * root and the tvSectionName field, so bind does no child lookup. It only checks for null and
 * casts.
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

public final class ItemMenuSectionBinding implements ViewBinding {
  @NonNull
  private final ShapeTextView rootView;

  /**
   * The same object as rootView, since bind passes the root view for both.
   */
  @NonNull
  public final ShapeTextView tvSectionName;

  private ItemMenuSectionBinding(@NonNull ShapeTextView rootView,
      @NonNull ShapeTextView tvSectionName) {
    this.rootView = rootView;
    this.tvSectionName = tvSectionName;
  }

  @Override
  @NonNull
  public ShapeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies the layout params. Attaching happens on the next lines,
    // and a null parent with attachToParent set to true throws there.
    View root = inflater.inflate(R.layout.item_menu_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSectionBinding bind(@NonNull View rootView) {
    // This explicit null check stands in for the missing-id path other bindings use, since there
    // are no child ids to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    ShapeTextView tvSectionName = (ShapeTextView) rootView;

    return new ItemMenuSectionBinding((ShapeTextView) rootView, tvSectionName);
  }
}
