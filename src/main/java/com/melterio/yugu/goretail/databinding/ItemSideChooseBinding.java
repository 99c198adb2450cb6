/*
 * Binds the item_side_choose layout to final fields: a ConstraintLayout root with a choice image,
 * an included line view and two text views. The inflate overloads produce the root and pass it to
 * bind. bind reuses the root as clRootParent, looks up the children in order and turns the line
 * view into a ViewLineBinding. It calls the private constructor only when all the views are found.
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

public final class ItemSideChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot, taken by casting rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout clRootParent;

  @NonNull
  public final ImageView imChose;

  @NonNull
  public final ViewLineBinding lineView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private ItemSideChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootParent, @NonNull ImageView imChose,
      @NonNull ViewLineBinding lineView, @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.clRootParent = clRootParent;
    this.imChose = imChose;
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
  public static ItemSideChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSideChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_side_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSideChooseBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The cast runs first, so a root of the wrong type throws a ClassCastException before any
      // child is searched.
      ConstraintLayout clRootParent = (ConstraintLayout) rootView;

      id = R.id.imChose;
      ImageView imChose = ViewBindings.findChildViewById(rootView, id);
      if (imChose == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }
      // The stored field is this nested binding; the raw lineView serves only as its input.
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

      return new ItemSideChooseBinding((ConstraintLayout) rootView, clRootParent, imChose,
          binding_lineView, tvName, tvPrice);
    }
    // id keeps the value of the last lookup tried, so with imChose found and the line view absent
    // the message names lineView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
