/*
 * Binds lable_item_keybord, a LinearLayout with fourteen required children: thirteen TextView keys
 * and one RelativeLayout. bind walks them in a fixed order and leaves the labeled block at the
 * first one not found, so a single exception path reports that ID. It builds the binding only when
 * all fourteen are found. Callers reach the keys through the public fields, and getRoot returns
 * the LinearLayout to place in a hierarchy.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

/**
 * Holds one final reference per key, each set once in the constructor and never reassigned, so a
 * binding stays tied to the views it was built from.
 */
public final class LableItemKeybordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelKeybordBtn0;

  @NonNull
  public final TextView labelKeybordBtn1;

  @NonNull
  public final TextView labelKeybordBtn11;

  @NonNull
  public final TextView labelKeybordBtn2;

  @NonNull
  public final TextView labelKeybordBtn3;

  @NonNull
  public final TextView labelKeybordBtn4;

  @NonNull
  public final TextView labelKeybordBtn5;

  @NonNull
  public final TextView labelKeybordBtn6;

  @NonNull
  public final TextView labelKeybordBtn7;

  @NonNull
  public final TextView labelKeybordBtn8;

  @NonNull
  public final TextView labelKeybordBtn9;

  @NonNull
  public final TextView labelKeybordBtnClear;

  @NonNull
  public final TextView labelKeybordBtnDel;

  /**
   * The only key not typed as a TextView; code that treats every key as a TextView must handle
   * this RelativeLayout separately.
   */
  @NonNull
  public final RelativeLayout labelKeybordBtnDeltee;

  /**
   * Private, so the only way to get an instance is through inflate or bind, and bind has checked
   * every argument for null before calling it.
   */
  private LableItemKeybordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelKeybordBtn0, @NonNull TextView labelKeybordBtn1,
      @NonNull TextView labelKeybordBtn11, @NonNull TextView labelKeybordBtn2,
      @NonNull TextView labelKeybordBtn3, @NonNull TextView labelKeybordBtn4,
      @NonNull TextView labelKeybordBtn5, @NonNull TextView labelKeybordBtn6,
      @NonNull TextView labelKeybordBtn7, @NonNull TextView labelKeybordBtn8,
      @NonNull TextView labelKeybordBtn9, @NonNull TextView labelKeybordBtnClear,
      @NonNull TextView labelKeybordBtnDel, @NonNull RelativeLayout labelKeybordBtnDeltee) {
    this.rootView = rootView;
    this.labelKeybordBtn0 = labelKeybordBtn0;
    this.labelKeybordBtn1 = labelKeybordBtn1;
    this.labelKeybordBtn11 = labelKeybordBtn11;
    this.labelKeybordBtn2 = labelKeybordBtn2;
    this.labelKeybordBtn3 = labelKeybordBtn3;
    this.labelKeybordBtn4 = labelKeybordBtn4;
    this.labelKeybordBtn5 = labelKeybordBtn5;
    this.labelKeybordBtn6 = labelKeybordBtn6;
    this.labelKeybordBtn7 = labelKeybordBtn7;
    this.labelKeybordBtn8 = labelKeybordBtn8;
    this.labelKeybordBtn9 = labelKeybordBtn9;
    this.labelKeybordBtnClear = labelKeybordBtnClear;
    this.labelKeybordBtnDel = labelKeybordBtnDel;
    this.labelKeybordBtnDeltee = labelKeybordBtnDeltee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LableItemKeybordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LableItemKeybordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params; it is
    // added only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.lable_item_keybord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LableItemKeybordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    missingId: {
      id = R.id.label_keybord_btn_0;
      TextView labelKeybordBtn0 = ViewBindings.findChildViewById(rootView, id);
      if (labelKeybordBtn0 == null) {
        break missingId;
      }

      id = R.id.label_keybord_btn_1;
      TextView labelKeybordBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (labelKeybordBtn1 == null) {
        break missingId;
      }

      // The lookup order is not numeric: btn_11 is checked between btn_1 and btn_2, so with both
      // btn_11 and btn_2 missing the message names btn_11.
      id = R.id.label_keybord_btn_11;
      TextView labelKeybordBtn11 = ViewBindings.findChildViewById(rootView, id);
      if (labelKeybordBtn11 == null) {
        break missingId;
      }

      id = R.id.label_keybord_btn_2;
      TextView labelKeybordBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (labelKeybordBtn2 == null) {
        break missingId;
      }

      id = R.id.label_keybord_btn_3;
      TextView labelKeybordBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (labelKeybordBtn3 == null) {
        break missingId;
      }

      id = R.id.label_keybord_btn_4;
      TextView labelKeybordBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (labelKeybordBtn4 == null) {
        break missingId;
      }

      id = R.id.label_keybord_btn_5;
      TextView labelKeybordBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (labelKeybordBtn5 == null) {
        break missingId;
      }

      id = R.id.label_keybord_btn_6;
      TextView labelKeybordBtn6 = ViewBindings.findChildViewById(rootView, id);
      if (labelKeybordBtn6 == null) {
        break missingId;
      }

      id = R.id.label_keybord_btn_7;
      TextView labelKeybordBtn7 = ViewBindings.findChildViewById(rootView, id);
      if (labelKeybordBtn7 == null) {
        break missingId;
      }

      id = R.id.label_keybord_btn_8;
      TextView labelKeybordBtn8 = ViewBindings.findChildViewById(rootView, id);
      if (labelKeybordBtn8 == null) {
        break missingId;
      }

      id = R.id.label_keybord_btn_9;
      TextView labelKeybordBtn9 = ViewBindings.findChildViewById(rootView, id);
      if (labelKeybordBtn9 == null) {
        break missingId;
      }

      id = R.id.label_keybord_btn_clear;
      TextView labelKeybordBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (labelKeybordBtnClear == null) {
        break missingId;
      }

      id = R.id.label_keybord_btn_del;
      TextView labelKeybordBtnDel = ViewBindings.findChildViewById(rootView, id);
      if (labelKeybordBtnDel == null) {
        break missingId;
      }

      // The RelativeLayout is looked up last, so its absence is reported only when all thirteen
      // TextViews were found.
      id = R.id.label_keybord_btn_deltee;
      RelativeLayout labelKeybordBtnDeltee = ViewBindings.findChildViewById(rootView, id);
      if (labelKeybordBtnDeltee == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the lookup order;
      // swapping two TextView keys here would still compile but would bind keys to the wrong
      // fields.
      return new LableItemKeybordBinding((LinearLayout) rootView, labelKeybordBtn0,
          labelKeybordBtn1, labelKeybordBtn11, labelKeybordBtn2, labelKeybordBtn3,
          labelKeybordBtn4, labelKeybordBtn5, labelKeybordBtn6, labelKeybordBtn7,
          labelKeybordBtn8, labelKeybordBtn9, labelKeybordBtnClear, labelKeybordBtnDel,
          labelKeybordBtnDeltee);
    }
    // Reached only through a break, so id holds the ID of the child that was not found; the
    // message gives its resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
