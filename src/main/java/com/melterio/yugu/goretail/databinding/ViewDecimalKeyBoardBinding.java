/*
 * Holds typed references to the views of the view_decimal_key_board layout, rooted at a
 * ConstraintLayout. These are twelve TextViews (btn0 to btn9, btnC, btnDecimal), one image view, a
 * LinearLayout, five Guidelines and seven Space views. Both inflate methods produce a root and
 * pass it to bind, which checks the twenty-six child ids one after another in a fixed order. It
 * constructs the binding only when every id resolves. Any missing id stops the lookup at once and
 * raises a NullPointerException naming that id, so removing or renaming one of these views fails
 * at bind time instead of later.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ViewDecimalKeyBoardBinding implements ViewBinding {
  /**
   * Root of the tree, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btn0 through btnDecimal are all declared as plain TextViews. bind throws ClassCastException if
   * the layout puts any of these ids on a view that is not a TextView.
   */
  @NonNull
  public final TextView btn0;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final TextView btn3;

  @NonNull
  public final TextView btn4;

  @NonNull
  public final TextView btn5;

  @NonNull
  public final TextView btn6;

  @NonNull
  public final TextView btn7;

  @NonNull
  public final TextView btn8;

  @NonNull
  public final TextView btn9;

  @NonNull
  public final TextView btnC;

  @NonNull
  public final TextView btnDecimal;

  /**
   * The Guidelines are held like any other view. Nothing here reads their positions, and the
   * number suffixes are only part of the ids.
   */
  @NonNull
  public final Guideline guideLine025;

  @NonNull
  public final Guideline guideLine033;

  @NonNull
  public final Guideline guideLine050;

  @NonNull
  public final Guideline guideLine066;

  @NonNull
  public final Guideline guideLine075;

  /**
   * Typed as AppCompatImageView, so the view behind R.id.ivDelete must be that class or a
   * subclass.
   */
  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final LinearLayout llDecimal;

  /**
   * The Space fields use the androidx.legacy Space class, so a Space from another package under
   * these ids would not match the declared type.
   */
  @NonNull
  public final Space space25;

  @NonNull
  public final Space space33;

  @NonNull
  public final Space space50;

  @NonNull
  public final Space space66;

  @NonNull
  public final Space space75;

  @NonNull
  public final Space spaceC;

  @NonNull
  public final Space spaceDecimal;

  /**
   * Private, so instances come only from bind. The twenty-seven arguments are stored unchanged, in
   * the same order as the field declarations.
   */
  private ViewDecimalKeyBoardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn0,
      @NonNull TextView btn1, @NonNull TextView btn2, @NonNull TextView btn3, @NonNull TextView btn4,
      @NonNull TextView btn5, @NonNull TextView btn6, @NonNull TextView btn7, @NonNull TextView btn8,
      @NonNull TextView btn9, @NonNull TextView btnC, @NonNull TextView btnDecimal,
      @NonNull Guideline guideLine025, @NonNull Guideline guideLine033,
      @NonNull Guideline guideLine050, @NonNull Guideline guideLine066,
      @NonNull Guideline guideLine075, @NonNull AppCompatImageView ivDelete,
      @NonNull LinearLayout llDecimal, @NonNull Space space25, @NonNull Space space33,
      @NonNull Space space50, @NonNull Space space66, @NonNull Space space75, @NonNull Space spaceC,
      @NonNull Space spaceDecimal) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnC = btnC;
    this.btnDecimal = btnDecimal;
    this.guideLine025 = guideLine025;
    this.guideLine033 = guideLine033;
    this.guideLine050 = guideLine050;
    this.guideLine066 = guideLine066;
    this.guideLine075 = guideLine075;
    this.ivDelete = ivDelete;
    this.llDecimal = llDecimal;
    this.space25 = space25;
    this.space33 = space33;
    this.space50 = space50;
    this.space66 = space66;
    this.space75 = space75;
    this.spaceC = spaceC;
    this.spaceDecimal = spaceDecimal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have nothing to resolve against. The
   * caller supplies LayoutParams when adding the view.
   */
  @NonNull
  public static ViewDecimalKeyBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDecimalKeyBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own ConstraintLayout instead of the parent, and
    // that view is what bind casts. Attaching happens next and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_decimal_key_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree of this layout. rootView must be a ConstraintLayout, since
   * the constructor call casts it.
   */
  @NonNull
  public static ViewDecimalKeyBoardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order is fixed: digits 0 to 9, btnC, btnDecimal, the five Guidelines, ivDelete,
      // llDecimal, then the Spaces. This order decides which id is reported when several are
      // missing.
      id = R.id.btn0;
      TextView btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      TextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      TextView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      TextView btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      TextView btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      TextView btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      TextView btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      TextView btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      TextView btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      TextView btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.btnC;
      TextView btnC = ViewBindings.findChildViewById(rootView, id);
      if (btnC == null) {
        break missingId;
      }

      id = R.id.btnDecimal;
      TextView btnDecimal = ViewBindings.findChildViewById(rootView, id);
      if (btnDecimal == null) {
        break missingId;
      }

      id = R.id.guideLine025;
      Guideline guideLine025 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine025 == null) {
        break missingId;
      }

      id = R.id.guideLine033;
      Guideline guideLine033 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine033 == null) {
        break missingId;
      }

      id = R.id.guideLine050;
      Guideline guideLine050 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine050 == null) {
        break missingId;
      }

      id = R.id.guideLine066;
      Guideline guideLine066 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine066 == null) {
        break missingId;
      }

      id = R.id.guideLine075;
      Guideline guideLine075 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine075 == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.llDecimal;
      LinearLayout llDecimal = ViewBindings.findChildViewById(rootView, id);
      if (llDecimal == null) {
        break missingId;
      }

      id = R.id.space25;
      Space space25 = ViewBindings.findChildViewById(rootView, id);
      if (space25 == null) {
        break missingId;
      }

      id = R.id.space33;
      Space space33 = ViewBindings.findChildViewById(rootView, id);
      if (space33 == null) {
        break missingId;
      }

      id = R.id.space50;
      Space space50 = ViewBindings.findChildViewById(rootView, id);
      if (space50 == null) {
        break missingId;
      }

      id = R.id.space66;
      Space space66 = ViewBindings.findChildViewById(rootView, id);
      if (space66 == null) {
        break missingId;
      }

      id = R.id.space75;
      Space space75 = ViewBindings.findChildViewById(rootView, id);
      if (space75 == null) {
        break missingId;
      }

      id = R.id.spaceC;
      Space spaceC = ViewBindings.findChildViewById(rootView, id);
      if (spaceC == null) {
        break missingId;
      }

      id = R.id.spaceDecimal;
      Space spaceDecimal = ViewBindings.findChildViewById(rootView, id);
      if (spaceDecimal == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups returned non-null views, so every field of the
      // new binding is set.
      return new ViewDecimalKeyBoardBinding((ConstraintLayout) rootView, btn0, btn1, btn2, btn3,
          btn4, btn5, btn6, btn7, btn8, btn9, btnC, btnDecimal, guideLine025, guideLine033,
          guideLine050, guideLine066, guideLine075, ivDelete, llDecimal, space25, space33, space50,
          space66, space75, spaceC, spaceDecimal);
    }
    // Example: if both guideLine050 and spaceC are missing, the lookup stops at guideLine050, the
    // fifteenth id. Only its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
