/*
 * Binds the item_choose_side layout: a LinearLayout root holding a ConstraintLayout, an included
 * line layout, a selection ImageView and two TextViews. The inflate overloads create the tree and
 * hand it to bind. bind looks up each child by ID and wraps the include in ViewLineBinding. The
 * result has every field set; otherwise bind throws a NullPointerException with the first missing
 * view's resource name.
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

public final class ItemChooseSideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  /**
   * Holds the nested binding for the included line layout, so its inner views are reached through
   * this object.
   */
  @NonNull
  public final ViewLineBinding includeLine;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubName;

  private ItemChooseSideBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clItem,
      @NonNull ViewLineBinding includeLine, @NonNull ImageView ivSelect, @NonNull TextView tvName,
      @NonNull TextView tvSubName) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.includeLine = includeLine;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
    this.tvSubName = tvSubName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseSideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for correct layout params but kept detached until the explicit add
    // below.
    View root = inflater.inflate(R.layout.item_choose_side, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseSideBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its ID can be reported.
    int id;
    // Example: if every view but tvSubName is found, id ends as R.id.tvSubName, and the message
    // reads "Missing required view with ID: " followed by that ID's full resource name. Earlier
    // views that were found cannot mask it, because each lookup overwrites id.
    missingId: {
      id = R.id.clItem;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.includeLine;
      // Looked up as a plain View, since only the binding built from it is kept.
      View includeLine = ViewBindings.findChildViewById(rootView, id);
      if (includeLine == null) {
        break missingId;
      }
      // Runs before the ivSelect, tvName and tvSubName lookups, so any exception from
      // ViewLineBinding.bind ends bind before those views are checked.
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

      id = R.id.tvSubName;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a LinearLayout.
      return new ItemChooseSideBinding((LinearLayout) rootView, clItem, binding_includeLine,
          ivSelect, tvName, tvSubName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
