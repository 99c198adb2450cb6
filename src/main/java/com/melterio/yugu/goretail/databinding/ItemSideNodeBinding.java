/*
 * Binds the item_side_node layout into a holder of typed view references, reached through the
 * inflate overloads or by passing an existing root to bind. bind checks five children by id in
 * order and throws on the first one missing. For the lineView child it stores a nested
 * ViewLineBinding rather than the bare view.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ItemSideNodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRootChild;

  @NonNull
  public final Guideline guideline085;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Holds the binding built from the child with id lineView, not that view itself.
   */
  @NonNull
  public final ViewLineBinding lineView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private ItemSideNodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootChild, @NonNull Guideline guideline085,
      @NonNull ImageView ivSelect, @NonNull ViewLineBinding lineView, @NonNull TextView tvName,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.clRootChild = clRootChild;
    this.guideline085 = guideline085;
    this.ivSelect = ivSelect;
    this.lineView = lineView;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSideNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSideNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own top view because attach is always false here; attaching, if asked,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_side_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSideNodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root is reused as clRootChild rather than found by id, so both fields point at one
      // ConstraintLayout.
      ConstraintLayout clRootChild = (ConstraintLayout) rootView;

      id = R.id.guideline085;
      Guideline guideline085 = ViewBindings.findChildViewById(rootView, id);
      if (guideline085 == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }
      // Runs only after the null check passes and before tvName and tvPrice are looked up; only
      // the resulting binding is kept, not the raw view.
      ViewLineBinding binding_lineView = ViewLineBinding.bind(lineView);

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemSideNodeBinding((ConstraintLayout) rootView, clRootChild, guideline085,
          ivSelect, binding_lineView, tvName, tvPrice);
    }
    // Reached only by a break; id then holds the id whose lookup returned null, e.g. R.id.ivSelect
    // if that image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
