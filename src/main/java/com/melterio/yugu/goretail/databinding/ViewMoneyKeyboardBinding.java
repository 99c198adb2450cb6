/*
 * Wraps the view_money_keyboard layout: a ConstraintLayout root holding five Guidelines, the
 * ImageView imDelete and eleven TextViews (ten with numeric names, plus tvClean). The inflate
 * overloads build the tree and call bind, which looks up all seventeen children one by one in a
 * fixed order. bind returns a binding only when every lookup succeeds and otherwise throws a
 * NullPointerException naming the first missing ID. The binding attaches no listeners and sets no
 * values; callers act on these fields.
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

public final class ViewMoneyKeyboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five guidelines are exposed to callers; nothing here reads their positions.
   */
  @NonNull
  public final Guideline guideline025;

  @NonNull
  public final Guideline guideline033;

  @NonNull
  public final Guideline guideline050;

  @NonNull
  public final Guideline guideline066;

  @NonNull
  public final Guideline guideline075;

  @NonNull
  public final ImageView imDelete;

  /**
   * The TextViews are declared in string order of their names, so tv10 and tv100 come before tv2;
   * bind and the constructor use this same order.
   */
  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tv02;

  @NonNull
  public final TextView tv05;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv100;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv20;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv50;

  @NonNull
  public final TextView tvClean;

  /**
   * Takes seventeen view parameters, eleven of them TextViews. The call in bind must keep this
   * order exactly, because swapping two TextViews would still compile and silently exchange two
   * fields.
   */
  private ViewMoneyKeyboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline025, @NonNull Guideline guideline033,
      @NonNull Guideline guideline050, @NonNull Guideline guideline066,
      @NonNull Guideline guideline075, @NonNull ImageView imDelete, @NonNull TextView tv01,
      @NonNull TextView tv02, @NonNull TextView tv05, @NonNull TextView tv1, @NonNull TextView tv10,
      @NonNull TextView tv100, @NonNull TextView tv2, @NonNull TextView tv20,
      @NonNull TextView tv5, @NonNull TextView tv50, @NonNull TextView tvClean) {
    this.rootView = rootView;
    this.guideline025 = guideline025;
    this.guideline033 = guideline033;
    this.guideline050 = guideline050;
    this.guideline066 = guideline066;
    this.guideline075 = guideline075;
    this.imDelete = imDelete;
    this.tv01 = tv01;
    this.tv02 = tv02;
    this.tv05 = tv05;
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv100 = tv100;
    this.tv2 = tv2;
    this.tv20 = tv20;
    this.tv5 = tv5;
    this.tv50 = tv50;
    this.tvClean = tvClean;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoneyKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoneyKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is given. The
    // parent only lends LayoutParams, and the addView below attaches the root when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_money_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoneyKeyboardBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break it identifies the missing child
    // for the message.
    int id;
    // Example: with both tv20 and tv5 absent, tv20 is searched first and the block exits with id =
    // R.id.tv20. The exception names tv20, and tv5 is never looked up.
    missingId: {
      id = R.id.guideline025;
      Guideline guideline025 = ViewBindings.findChildViewById(rootView, id);
      if (guideline025 == null) {
        break missingId;
      }

      id = R.id.guideline033;
      Guideline guideline033 = ViewBindings.findChildViewById(rootView, id);
      if (guideline033 == null) {
        break missingId;
      }

      id = R.id.guideline050;
      Guideline guideline050 = ViewBindings.findChildViewById(rootView, id);
      if (guideline050 == null) {
        break missingId;
      }

      id = R.id.guideline066;
      Guideline guideline066 = ViewBindings.findChildViewById(rootView, id);
      if (guideline066 == null) {
        break missingId;
      }

      id = R.id.guideline075;
      Guideline guideline075 = ViewBindings.findChildViewById(rootView, id);
      if (guideline075 == null) {
        break missingId;
      }

      // The only ImageView among the seventeen lookups. If the layout gives this ID a view of
      // another type, the assignment throws a ClassCastException instead of the null path.
      id = R.id.imDelete;
      ImageView imDelete = ViewBindings.findChildViewById(rootView, id);
      if (imDelete == null) {
        break missingId;
      }

      id = R.id.tv01;
      TextView tv01 = ViewBindings.findChildViewById(rootView, id);
      if (tv01 == null) {
        break missingId;
      }

      id = R.id.tv02;
      TextView tv02 = ViewBindings.findChildViewById(rootView, id);
      if (tv02 == null) {
        break missingId;
      }

      id = R.id.tv05;
      TextView tv05 = ViewBindings.findChildViewById(rootView, id);
      if (tv05 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv10;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv100;
      TextView tv100 = ViewBindings.findChildViewById(rootView, id);
      if (tv100 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv20;
      TextView tv20 = ViewBindings.findChildViewById(rootView, id);
      if (tv20 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv50;
      TextView tv50 = ViewBindings.findChildViewById(rootView, id);
      if (tv50 == null) {
        break missingId;
      }

      id = R.id.tvClean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups return non-null; the root must be a
      // ConstraintLayout, or the cast throws.
      return new ViewMoneyKeyboardBinding((ConstraintLayout) rootView, guideline025, guideline033,
          guideline050, guideline066, guideline075, imDelete, tv01, tv02, tv05, tv1, tv10, tv100,
          tv2, tv20, tv5, tv50, tvClean);
    }
    // Converts the numeric ID into its package:type/name form so the message identifies which
    // child of view_money_keyboard was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
