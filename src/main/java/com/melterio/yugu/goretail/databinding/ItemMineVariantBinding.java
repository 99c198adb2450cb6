/*
 * Binds a row with a ShapeTextView action and a TextView message under a ConstraintLayout root.
 * Inflation always ends in bind. bind finds tvAction and then tvMsg by id, and throws, naming the
 * first that is missing, so a returned binding holds both views.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ItemMineVariantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShapeTextView, so the view found under R.id.tvAction must be that class.
   */
  @NonNull
  public final ShapeTextView tvAction;

  @NonNull
  public final TextView tvMsg;

  private ItemMineVariantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView tvAction, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.tvAction = tvAction;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineVariantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies the layout params. The inflater never attaches, and
    // the add is done explicitly below.
    View root = inflater.inflate(R.layout.item_mine_variant, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineVariantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvAction;
      // The lookup's result is cast to ShapeTextView on assignment. A view of another class with
      // this id throws ClassCastException rather than taking the missing-id path.
      ShapeTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout, the cast throws ClassCastException here.
      return new ItemMineVariantBinding((ConstraintLayout) rootView, tvAction, tvMsg);
    }
    // id holds whichever of tvAction or tvMsg was not found. For example, if both are absent, only
    // tvAction is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
