/*
 * Exposes the views of the item_side_categories_node layout through final fields: a
 * ConstraintLayout root holding three images, two text views and an included line view. Both
 * inflate overloads funnel into bind. bind first takes the root itself as clRootParent, then finds
 * each child by id in a fixed order and wraps the line view in its own ViewLineBinding. It builds
 * the object only when everything is present.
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

import com.melterio.yugu.goretail.R;

public final class ItemSideCategoriesNodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRootParent;

  @NonNull
  public final ImageView imDelete;

  @NonNull
  public final ImageView imExpend;

  @NonNull
  public final ImageView imMove;

  /**
   * Holds a ViewLineBinding built from the view found under R.id.lineView, not that view itself.
   */
  @NonNull
  public final ViewLineBinding lineView;

  @NonNull
  public final TextView tvSideCategoryName;

  @NonNull
  public final TextView tvSubName;

  private ItemSideCategoriesNodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootParent, @NonNull ImageView imDelete,
      @NonNull ImageView imExpend, @NonNull ImageView imMove, @NonNull ViewLineBinding lineView,
      @NonNull TextView tvSideCategoryName, @NonNull TextView tvSubName) {
    this.rootView = rootView;
    this.clRootParent = clRootParent;
    this.imDelete = imDelete;
    this.imExpend = imExpend;
    this.imMove = imMove;
    this.lineView = lineView;
    this.tvSideCategoryName = tvSideCategoryName;
    this.tvSubName = tvSubName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSideCategoriesNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSideCategoriesNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_side_categories_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSideCategoriesNodeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails at once with a
      // ClassCastException; clRootParent and rootView end up as the same object.
      ConstraintLayout clRootParent = (ConstraintLayout) rootView;

      id = R.id.imDelete;
      ImageView imDelete = ViewBindings.findChildViewById(rootView, id);
      if (imDelete == null) {
        break missingId;
      }

      id = R.id.imExpend;
      ImageView imExpend = ViewBindings.findChildViewById(rootView, id);
      if (imExpend == null) {
        break missingId;
      }

      id = R.id.imMove;
      ImageView imMove = ViewBindings.findChildViewById(rootView, id);
      if (imMove == null) {
        break missingId;
      }

      id = R.id.lineView;
      // Found as a plain View because it is needed only as input to ViewLineBinding.bind on the
      // next step.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates from here, before tvSideCategoryName and
      // tvSubName are looked up.
      ViewLineBinding binding_lineView = ViewLineBinding.bind(lineView);

      id = R.id.tvSideCategoryName;
      TextView tvSideCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvSideCategoryName == null) {
        break missingId;
      }

      id = R.id.tvSubName;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      return new ItemSideCategoriesNodeBinding((ConstraintLayout) rootView, clRootParent, imDelete,
          imExpend, imMove, binding_lineView, tvSideCategoryName, tvSubName);
    }
    // Example: a layout missing only tvSubName runs the root cast, five lookups and the nested
    // bind, then reports tvSubName here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
