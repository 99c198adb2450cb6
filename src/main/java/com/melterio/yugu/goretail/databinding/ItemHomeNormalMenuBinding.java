/*
 * Binds the item_home_normal_menu layout, whose only view is its ShapeTextView root. That single
 * view is exposed both as getRoot() and as tvNormalMenuName.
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

public final class ItemHomeNormalMenuBinding implements ViewBinding {
  @NonNull
  private final ShapeTextView rootView;

  /**
   * The same object as rootView, assigned by casting the root in bind; no id lookup is involved.
   */
  @NonNull
  public final ShapeTextView tvNormalMenuName;

  private ItemHomeNormalMenuBinding(@NonNull ShapeTextView rootView,
      @NonNull ShapeTextView tvNormalMenuName) {
    this.rootView = rootView;
    this.tvNormalMenuName = tvNormalMenuName;
  }

  @Override
  @NonNull
  public ShapeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeNormalMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeNormalMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The root is added to it afterwards when
    // attachToParent is true, so a null parent is then invalid.
    View root = inflater.inflate(R.layout.item_home_normal_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeNormalMenuBinding bind(@NonNull View rootView) {
    // Guards the case the cast cannot catch: casting null succeeds, so without this check a null
    // root would yield a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a ShapeTextView.
    ShapeTextView tvNormalMenuName = (ShapeTextView) rootView;

    return new ItemHomeNormalMenuBinding((ShapeTextView) rootView, tvNormalMenuName);
  }
}
