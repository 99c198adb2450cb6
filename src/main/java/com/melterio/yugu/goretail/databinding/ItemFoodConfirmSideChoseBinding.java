/*
 * Gives typed access to the views of the item_food_confirm_side_chose layout, whose root is a
 * ConstraintLayout. inflate builds the tree and hands its root to bind. bind resolves eight child
 * views by id and wraps the child with id line in a nested ViewLineBinding. The ids are checked in
 * a fixed order, and the first one not found makes bind throw. As a result, a returned binding
 * never holds a null field.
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

public final class ItemFoodConfirmSideChoseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clQua;

  @NonNull
  public final ImageView imRemove;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivSub;

  /**
   * Wraps the child view with id line. Views inside it are reached through this nested binding,
   * not through fields of this class.
   */
  @NonNull
  public final ViewLineBinding line;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  private ItemFoodConfirmSideChoseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clQua, @NonNull ImageView imRemove, @NonNull ImageView ivAdd,
      @NonNull ImageView ivSub, @NonNull ViewLineBinding line, @NonNull LinearLayout llName,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.clQua = clQua;
    this.imRemove = imRemove;
    this.ivAdd = ivAdd;
    this.ivSub = ivSub;
    this.line = line;
    this.llName = llName;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodConfirmSideChoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodConfirmSideChoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps root equal to the inflated layout root,
    // which bind expects to be a ConstraintLayout. With attachToParent true, a null parent fails
    // in addView.
    View root = inflater.inflate(R.layout.item_food_confirm_side_chose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodConfirmSideChoseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id naming the view that
    // failed. The label and the String declared after the block share a name, but Java keeps
    // labels apart from variables, so they do not clash.
    missingId: {
      id = R.id.clQua;
      ConstraintLayout clQua = ViewBindings.findChildViewById(rootView, id);
      if (clQua == null) {
        break missingId;
      }

      id = R.id.imRemove;
      ImageView imRemove = ViewBindings.findChildViewById(rootView, id);
      if (imRemove == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivSub;
      ImageView ivSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.line;
      // Typed as plain View because it is only handed to ViewLineBinding.bind, which builds the
      // nested binding from it.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view.
      ViewLineBinding binding_line = ViewLineBinding.bind(line);

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ConstraintLayout. That failure comes
      // only after all nine ids have been found.
      return new ItemFoodConfirmSideChoseBinding((ConstraintLayout) rootView, clQua, imRemove, ivAdd,
          ivSub, binding_line, llName, tvName, tvNum, tvPrice);
    }
    // Resolves the failing id to its package:type/name form for the exception text. For example, a
    // missing tvNum shows its own resource name, not the name of an earlier id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
