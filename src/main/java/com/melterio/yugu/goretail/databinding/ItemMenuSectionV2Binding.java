/*
 * Binds a second menu-section row layout whose root is also a single ShapeTextView. That one view
 * serves as both the root and tvSectionName. bind only null-checks and casts it, with no child
 * search.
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

public final class ItemMenuSectionV2Binding implements ViewBinding {
  @NonNull
  private final ShapeTextView rootView;

  /**
   * Holds the root view itself, so any change to it shows on getRoot() as well.
   */
  @NonNull
  public final ShapeTextView tvSectionName;

  private ItemMenuSectionV2Binding(@NonNull ShapeTextView rootView,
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
  public static ItemMenuSectionV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSectionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent only shapes the layout params, and attachToParent
    // set to true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_menu_section_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSectionV2Binding bind(@NonNull View rootView) {
    // The only failure path besides the cast, since no ids are looked up. A null root throws
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if this layout's root is not a ShapeTextView.
    ShapeTextView tvSectionName = (ShapeTextView) rootView;

    return new ItemMenuSectionV2Binding((ShapeTextView) rootView, tvSectionName);
  }
}
