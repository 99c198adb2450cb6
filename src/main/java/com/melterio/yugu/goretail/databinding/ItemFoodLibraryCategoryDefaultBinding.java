/*
 * Binds the item_food_library_category_default layout, whose root is itself a ShapeTextView with
 * no child lookups. The root is exposed both as getRoot() and as tvCategoryName, so the two refer
 * to one object.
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

public final class ItemFoodLibraryCategoryDefaultBinding implements ViewBinding {
  @NonNull
  private final ShapeTextView rootView;

  /**
   * The same object as rootView; bind assigns the cast root here instead of searching by id.
   */
  @NonNull
  public final ShapeTextView tvCategoryName;

  private ItemFoodLibraryCategoryDefaultBinding(@NonNull ShapeTextView rootView,
      @NonNull ShapeTextView tvCategoryName) {
    this.rootView = rootView;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public ShapeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodLibraryCategoryDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodLibraryCategoryDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. The view is added afterwards when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_food_library_category_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodLibraryCategoryDefaultBinding bind(@NonNull View rootView) {
    // Without this check, a null root would cast without error and yield a binding whose fields
    // are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ShapeTextView.
    ShapeTextView tvCategoryName = (ShapeTextView) rootView;

    return new ItemFoodLibraryCategoryDefaultBinding((ShapeTextView) rootView, tvCategoryName);
  }
}
