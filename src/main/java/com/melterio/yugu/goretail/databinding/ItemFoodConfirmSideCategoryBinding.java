/*
 * Gives typed access to the views of the item_food_confirm_side_category layout, whose root is a
 * ShapeLinearLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * casts the root and looks up the two text views by id. If a text view is absent, bind throws
 * instead of returning a partly filled binding. The root is stored twice, as rootView and as
 * clItem, so both fields refer to one object.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.melterio.yugu.goretail.R;

public final class ItemFoodConfirmSideCategoryBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * Not looked up by id: bind assigns the cast root here, so changes made through clItem also
   * apply to getRoot().
   */
  @NonNull
  public final ShapeLinearLayout clItem;

  @NonNull
  public final TextView tvSideCategoryName;

  @NonNull
  public final TextView tvSubName;

  private ItemFoodConfirmSideCategoryBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeLinearLayout clItem, @NonNull TextView tvSideCategoryName,
      @NonNull TextView tvSubName) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.tvSideCategoryName = tvSideCategoryName;
    this.tvSubName = tvSubName;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodConfirmSideCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodConfirmSideCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attaching
    // happens separately below, which keeps root pointing at the layout's own root view. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_food_confirm_side_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodConfirmSideCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Throws ClassCastException if the layout's root is not a ShapeLinearLayout, before any
      // child lookup runs.
      ShapeLinearLayout clItem = (ShapeLinearLayout) rootView;

      id = R.id.tvSideCategoryName;
      // findChildViewById searches the root's children and returns null when no descendant carries
      // the id.
      TextView tvSideCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvSideCategoryName == null) {
        break missingId;
      }

      id = R.id.tvSubName;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      return new ItemFoodConfirmSideCategoryBinding((ShapeLinearLayout) rootView, clItem,
          tvSideCategoryName, tvSubName);
    }
    // id still holds the last id tried, so the message names the view that was not found, in
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
