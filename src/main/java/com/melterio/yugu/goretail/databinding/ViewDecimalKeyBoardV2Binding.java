/*
 * Binds the view_decimal_key_board_v2 layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up five guidelines and eleven ShapeTextView views by id, then
 * passes them all to the private constructor. The lookups run in a fixed order inside a labeled
 * block, so the first id that is not found stops the search and is named in the thrown
 * NullPointerException. On a built instance every public field holds a found view, and clRoot is
 * the same object that getRoot returns.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ViewDecimalKeyBoardV2Binding implements ViewBinding {
  /**
   * Root of the bound tree. It is the exact view passed to bind, cast to ShapeConstraintLayout.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * This is not a child lookup: bind fills it with the root view itself, so clRoot and rootView
   * always refer to one object.
   */
  @NonNull
  public final ShapeConstraintLayout clRoot;

  /**
   * Each guideline field holds the view found under the id of the same name. bind throws rather
   * than leave one null.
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

  /**
   * Each ShapeTextView field is bound to the id matching its name, for example tvSeven to
   * R.id.tvSeven.
   */
  @NonNull
  public final ShapeTextView tvDecimal;

  @NonNull
  public final ShapeTextView tvEight;

  @NonNull
  public final ShapeTextView tvFive;

  @NonNull
  public final ShapeTextView tvFour;

  @NonNull
  public final ShapeTextView tvNine;

  @NonNull
  public final ShapeTextView tvOne;

  @NonNull
  public final ShapeTextView tvSeven;

  @NonNull
  public final ShapeTextView tvSix;

  @NonNull
  public final ShapeTextView tvThree;

  @NonNull
  public final ShapeTextView tvTwo;

  @NonNull
  public final ShapeTextView tvZero;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup returned non-null.
   */
  private ViewDecimalKeyBoardV2Binding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clRoot, @NonNull Guideline guideline025,
      @NonNull Guideline guideline033, @NonNull Guideline guideline050,
      @NonNull Guideline guideline066, @NonNull Guideline guideline075,
      @NonNull ShapeTextView tvDecimal, @NonNull ShapeTextView tvEight,
      @NonNull ShapeTextView tvFive, @NonNull ShapeTextView tvFour,
      @NonNull ShapeTextView tvNine, @NonNull ShapeTextView tvOne,
      @NonNull ShapeTextView tvSeven, @NonNull ShapeTextView tvSix,
      @NonNull ShapeTextView tvThree, @NonNull ShapeTextView tvTwo,
      @NonNull ShapeTextView tvZero) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.guideline025 = guideline025;
    this.guideline033 = guideline033;
    this.guideline050 = guideline050;
    this.guideline066 = guideline066;
    this.guideline075 = guideline075;
    this.tvDecimal = tvDecimal;
    this.tvEight = tvEight;
    this.tvFive = tvFive;
    this.tvFour = tvFour;
    this.tvNine = tvNine;
    this.tvOne = tvOne;
    this.tvSeven = tvSeven;
    this.tvSix = tvSix;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.tvZero = tvZero;
  }

  /**
   * Narrows ViewBinding's View return type so callers get the ShapeConstraintLayout without a
   * cast.
   */
  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDecimalKeyBoardV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout params are not built from any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDecimalKeyBoardV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root.
    // attachToRoot stays false so the call returns the inflated root, not the parent, and bind
    // receives the right view.
    View root = inflater.inflate(R.layout.view_decimal_key_board_v2, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // root is added before bind runs, so if a child is missing, bind still throws after the root
    // is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDecimalKeyBoardV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Only a break can leave this block without returning, so the lines after it run only when
    // some lookup came back null.
    missingId: {
      // The root cast runs first, so a root that is not a ShapeConstraintLayout throws
      // ClassCastException before any child is searched.
      ShapeConstraintLayout clRoot = (ShapeConstraintLayout) rootView;

      id = R.id.guideline025;
      // The result type is inferred from the assignment. A view that has this id but another class
      // throws ClassCastException here instead of producing the missing-view error.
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

      id = R.id.tvDecimal;
      ShapeTextView tvDecimal = ViewBindings.findChildViewById(rootView, id);
      if (tvDecimal == null) {
        break missingId;
      }

      id = R.id.tvEight;
      ShapeTextView tvEight = ViewBindings.findChildViewById(rootView, id);
      if (tvEight == null) {
        break missingId;
      }

      id = R.id.tvFive;
      ShapeTextView tvFive = ViewBindings.findChildViewById(rootView, id);
      if (tvFive == null) {
        break missingId;
      }

      id = R.id.tvFour;
      ShapeTextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tvNine;
      ShapeTextView tvNine = ViewBindings.findChildViewById(rootView, id);
      if (tvNine == null) {
        break missingId;
      }

      id = R.id.tvOne;
      ShapeTextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tvSeven;
      ShapeTextView tvSeven = ViewBindings.findChildViewById(rootView, id);
      if (tvSeven == null) {
        break missingId;
      }

      id = R.id.tvSix;
      ShapeTextView tvSix = ViewBindings.findChildViewById(rootView, id);
      if (tvSix == null) {
        break missingId;
      }

      id = R.id.tvThree;
      ShapeTextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tvTwo;
      ShapeTextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.tvZero;
      ShapeTextView tvZero = ViewBindings.findChildViewById(rootView, id);
      if (tvZero == null) {
        break missingId;
      }

      return new ViewDecimalKeyBoardV2Binding((ShapeConstraintLayout) rootView, clRoot,
          guideline025, guideline033, guideline050, guideline066, guideline075, tvDecimal, tvEight,
          tvFive, tvFour, tvNine, tvOne, tvSeven, tvSix, tvThree, tvTwo, tvZero);
    }
    // id still holds the value of the lookup that broke out. For example, if tvDecimal was found
    // but tvEight was not, id is R.id.tvEight, and getResourceName turns it into its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
