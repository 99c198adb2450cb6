/*
 * Binds the item_categories_library layout, exposing an ImageView, a ShapeTextView from the
 * com.hjq.shape library and a TextView under a ConstraintLayout root. The inflate overloads create
 * the tree, optionally attach it and pass it to bind. bind finds the three children by ID and
 * constructs the binding only when all are present. Otherwise it throws a NullPointerException
 * naming the first absent view.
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

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ItemCategoriesLibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imNext;

  /**
   * Typed as ShapeTextView, so the layout entry with this ID must be that class for the lookup to
   * return it as one.
   */
  @NonNull
  public final ShapeTextView tvColor;

  @NonNull
  public final TextView tvName;

  private ItemCategoriesLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imNext, @NonNull ShapeTextView tvColor, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imNext = imNext;
    this.tvColor = tvColor;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoriesLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoriesLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added explicitly below when requested.
    View root = inflater.inflate(R.layout.item_categories_library, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoriesLibraryBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its ID can be reported.
    int id;
    // Each failed lookup leaves its own ID in id, so the error message names exactly the view that
    // was missing. The search order is imNext, tvColor, tvName.
    missingId: {
      id = R.id.imNext;
      ImageView imNext = ViewBindings.findChildViewById(rootView, id);
      if (imNext == null) {
        break missingId;
      }

      id = R.id.tvColor;
      ShapeTextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires the layout's root element to be one.
      return new ItemCategoriesLibraryBinding((ConstraintLayout) rootView, imNext, tvColor, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
