/*
 * Wraps the item_normal_menu_manager layout, whose whole content is a single ShapeTextView that is
 * both the root and tvNormalMenuName. inflate creates that view and passes it to bind, which does
 * no id lookups and only checks for null before casting.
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

public final class ItemNormalMenuManagerBinding implements ViewBinding {
  @NonNull
  private final ShapeTextView rootView;

  @NonNull
  public final ShapeTextView tvNormalMenuName;

  private ItemNormalMenuManagerBinding(@NonNull ShapeTextView rootView,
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
  public static ItemNormalMenuManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNormalMenuManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_normal_menu_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNormalMenuManagerBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root. A root of any other class throws ClassCastException
    // here.
    ShapeTextView tvNormalMenuName = (ShapeTextView) rootView;

    // Both constructor arguments are one view, so getRoot and tvNormalMenuName return the same
    // instance.
    return new ItemNormalMenuManagerBinding((ShapeTextView) rootView, tvNormalMenuName);
  }
}
