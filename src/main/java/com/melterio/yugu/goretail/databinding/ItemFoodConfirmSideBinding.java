/*
 * Binds the item_food_confirm_side layout: a ConstraintLayout root, also exposed as clSideItem,
 * holding the clQua group, the ivAdd, ivSelect and ivSub images, the llName container, name,
 * number and price texts, and an included line section. bind checks the children in a fixed order,
 * starting with clQua, and builds the nested ViewLineBinding once the line view is found.
 * ItemFoodConfirmContentBinding delegates its side section here, so any missing ID inside this
 * layout stops binding of the whole content item.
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

public final class ItemFoodConfirmSideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID as a child ConstraintLayout, unlike clSideItem, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout clQua;

  @NonNull
  public final ConstraintLayout clSideItem;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSub;

  /**
   * Nested binding for the included line section, built by ViewLineBinding.bind from the view
   * found under R.id.line.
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

  private ItemFoodConfirmSideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clQua, @NonNull ConstraintLayout clSideItem,
      @NonNull ImageView ivAdd, @NonNull ImageView ivSelect, @NonNull ImageView ivSub,
      @NonNull ViewLineBinding line, @NonNull LinearLayout llName, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.clQua = clQua;
    this.clSideItem = clSideItem;
    this.ivAdd = ivAdd;
    this.ivSelect = ivSelect;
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
  public static ItemFoodConfirmSideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodConfirmSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_food_confirm_side, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodConfirmSideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // clQua is searched before the root cast, so a missing clQua is reported as the missing-ID
    // error even when the root type is also wrong.
    missingId: {
      id = R.id.clQua;
      ConstraintLayout clQua = ViewBindings.findChildViewById(rootView, id);
      if (clQua == null) {
        break missingId;
      }

      // This cast does not set id; if the root is not a ConstraintLayout, the ClassCastException
      // is thrown after clQua is found but before ivAdd is searched.
      ConstraintLayout clSideItem = (ConstraintLayout) rootView;

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivSub;
      ImageView ivSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.line;
      // The line view is fetched as a plain View so that its presence can be checked under its own
      // ID before it is nested.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      // Built before llName and the three texts are searched, so an exception from
      // ViewLineBinding.bind comes first and none of those later IDs gets reported.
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

      // Reached only after all nine lookups succeed; rootView is cast again here, and clSideItem
      // is the same object.
      return new ItemFoodConfirmSideBinding((ConstraintLayout) rootView, clQua, clSideItem, ivAdd,
          ivSelect, ivSub, binding_line, llName, tvName, tvNum, tvPrice);
    }
    // id still holds the ID of the failed lookup; for example, a layout that has every view before
    // tvNum but lacks tvNum breaks at tvNum and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
