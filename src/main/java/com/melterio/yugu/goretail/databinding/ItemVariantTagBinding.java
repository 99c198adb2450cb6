/*
 * Binds item_variant_tag, a row with a checkbox, an edit container, group name, price and status
 * texts, and three Guideline children. bind resolves the children in a fixed order and stops at
 * the first one missing. The thrown NullPointerException therefore names the earliest absent ID in
 * the sequence cb_box, edit, groupName, guideLine055, guideLine070, guideLine085, price, status.
 * As in the dialog row, content is the root itself rather than a child.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ItemVariantTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbBox;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout edit;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final Guideline guideLine055;

  @NonNull
  public final Guideline guideLine070;

  @NonNull
  public final Guideline guideLine085;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView status;

  private ItemVariantTagBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbBox,
      @NonNull ConstraintLayout content, @NonNull LinearLayout edit,
      @NonNull TextView groupName, @NonNull Guideline guideLine055, @NonNull Guideline guideLine070,
      @NonNull Guideline guideLine085, @NonNull TextView price, @NonNull TextView status) {
    this.rootView = rootView;
    this.cbBox = cbBox;
    this.content = content;
    this.edit = edit;
    this.groupName = groupName;
    this.guideLine055 = guideLine055;
    this.guideLine070 = guideLine070;
    this.guideLine085 = guideLine085;
    this.price = price;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVariantTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVariantTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params; it is
    // added only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_variant_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVariantTagBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    missingId: {
      id = R.id.cb_box;
      CheckBox cbBox = ViewBindings.findChildViewById(rootView, id);
      if (cbBox == null) {
        break missingId;
      }

      // content comes from the root by cast rather than by lookup, so it and getRoot() are the
      // same ConstraintLayout. A root of another type throws ClassCastException here, after cb_box
      // has already been found.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.edit;
      LinearLayout edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.groupName;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.guideLine055;
      // Guidelines are invisible ConstraintLayout helpers, yet each of the three is still a
      // required child here: removing one from the layout makes bind throw.
      Guideline guideLine055 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine055 == null) {
        break missingId;
      }

      id = R.id.guideLine070;
      Guideline guideLine070 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine070 == null) {
        break missingId;
      }

      id = R.id.guideLine085;
      Guideline guideLine085 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine085 == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The constructor takes rootView and content separately although both are the same object
      // here. The arguments must follow the constructor's parameter order, since several share the
      // TextView or Guideline type and a swap would still compile.
      return new ItemVariantTagBinding((ConstraintLayout) rootView, cbBox, content, edit, groupName,
          guideLine055, guideLine070, guideLine085, price, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
