/*
 * Binds the item_categories_select_2 layout: a LinearLayout root holding a ConstraintLayout, an
 * included line layout, an ImageView and a TextView. inflate builds the tree and passes it to
 * bind. bind resolves each child by ID, and for the include it wraps the found view in
 * ViewLineBinding. The binding is constructed only once every lookup succeeds. A missing view
 * instead raises a NullPointerException carrying its resource name.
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

public final class ItemCategoriesSelect2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  /**
   * A nested binding, not a View, so callers reach the included layout's children through it.
   */
  @NonNull
  public final ViewLineBinding includeLine;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvName;

  private ItemCategoriesSelect2Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull ViewLineBinding includeLine,
      @NonNull ImageView ivSelect, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.includeLine = includeLine;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoriesSelect2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoriesSelect2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but left detached until the explicit add below.
    View root = inflater.inflate(R.layout.item_categories_select_2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoriesSelect2Binding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its ID can be reported.
    int id;
    // The lookup order of clItem, includeLine, ivSelect and tvName decides which ID is reported
    // when several are missing, because id keeps the last one searched.
    missingId: {
      id = R.id.clItem;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.includeLine;
      // Fetched as a plain View, because what the class stores is the binding built from it, not
      // the view itself.
      View includeLine = ViewBindings.findChildViewById(rootView, id);
      if (includeLine == null) {
        break missingId;
      }
      // Runs before ivSelect and tvName are looked up, so any exception thrown by
      // ViewLineBinding.bind leaves bind before those two views are checked.
      ViewLineBinding binding_includeLine = ViewLineBinding.bind(includeLine);

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ItemCategoriesSelect2Binding((LinearLayout) rootView, clItem, binding_includeLine,
          ivSelect, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
