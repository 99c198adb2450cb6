/*
 * Binds the view_decimal_keyboard_v1 layout to typed fields. inflate creates the tree and passes
 * its root to bind. bind fetches five guidelines, the imDelete ImageView and eleven TextView views
 * by id, then hands all seventeen to the private constructor. Each lookup sets id before
 * searching, so a missing view ends the search at that point and its resource name goes into a
 * NullPointerException. The root is cast to ConstraintLayout only in the final constructor call.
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

public final class ViewDecimalKeyboardV1Binding implements ViewBinding {
  /**
   * The view passed to bind. Unlike the child fields it is never searched for, only cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guidelines are found by ids of the same names. bind throws instead of leaving any of them
   * null.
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
   * Found by R.id.imDelete. It is looked up after the guidelines and before every TextView, so its
   * absence is reported ahead of any missing tv view.
   */
  @NonNull
  public final ImageView imDelete;

  /**
   * Each TextView field comes from the id with its own name, for example tvZero from R.id.tvZero,
   * which is the last lookup in bind.
   */
  @NonNull
  public final TextView tvDecimal;

  @NonNull
  public final TextView tvEight;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvNine;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvSeven;

  @NonNull
  public final TextView tvSix;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvZero;

  /**
   * Only bind calls this, and only once all seventeen child views were found.
   */
  private ViewDecimalKeyboardV1Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline025, @NonNull Guideline guideline033,
      @NonNull Guideline guideline050, @NonNull Guideline guideline066,
      @NonNull Guideline guideline075, @NonNull ImageView imDelete, @NonNull TextView tvDecimal,
      @NonNull TextView tvEight, @NonNull TextView tvFive, @NonNull TextView tvFour,
      @NonNull TextView tvNine, @NonNull TextView tvOne, @NonNull TextView tvSeven,
      @NonNull TextView tvSix, @NonNull TextView tvThree, @NonNull TextView tvTwo,
      @NonNull TextView tvZero) {
    this.rootView = rootView;
    this.guideline025 = guideline025;
    this.guideline033 = guideline033;
    this.guideline050 = guideline050;
    this.guideline066 = guideline066;
    this.guideline075 = guideline075;
    this.imDelete = imDelete;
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
   * Typed as ConstraintLayout so callers get the concrete root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDecimalKeyboardV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params are not built from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDecimalKeyboardV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the new root itself. parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.view_decimal_keyboard_v1, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it before any
    // child lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDecimalKeyboardV1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Falling out of this block without returning happens only through break, so the lines after
    // it run only when a lookup failed.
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

      id = R.id.imDelete;
      // The declared type comes from the assignment. A view with this id that is not an ImageView
      // fails with ClassCastException, not with the missing-view error.
      ImageView imDelete = ViewBindings.findChildViewById(rootView, id);
      if (imDelete == null) {
        break missingId;
      }

      id = R.id.tvDecimal;
      TextView tvDecimal = ViewBindings.findChildViewById(rootView, id);
      if (tvDecimal == null) {
        break missingId;
      }

      id = R.id.tvEight;
      TextView tvEight = ViewBindings.findChildViewById(rootView, id);
      if (tvEight == null) {
        break missingId;
      }

      id = R.id.tvFive;
      TextView tvFive = ViewBindings.findChildViewById(rootView, id);
      if (tvFive == null) {
        break missingId;
      }

      id = R.id.tvFour;
      TextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tvNine;
      TextView tvNine = ViewBindings.findChildViewById(rootView, id);
      if (tvNine == null) {
        break missingId;
      }

      id = R.id.tvOne;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tvSeven;
      TextView tvSeven = ViewBindings.findChildViewById(rootView, id);
      if (tvSeven == null) {
        break missingId;
      }

      id = R.id.tvSix;
      TextView tvSix = ViewBindings.findChildViewById(rootView, id);
      if (tvSix == null) {
        break missingId;
      }

      id = R.id.tvThree;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tvTwo;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.tvZero;
      TextView tvZero = ViewBindings.findChildViewById(rootView, id);
      if (tvZero == null) {
        break missingId;
      }

      // The root cast sits here, after all lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only when every child exists.
      return new ViewDecimalKeyboardV1Binding((ConstraintLayout) rootView, guideline025,
          guideline033, guideline050, guideline066, guideline075, imDelete, tvDecimal, tvEight,
          tvFive, tvFour, tvNine, tvOne, tvSeven, tvSix, tvThree, tvTwo, tvZero);
    }
    // For example, if the guidelines were found but imDelete was not, id is R.id.imDelete, and
    // getResourceName expands it to its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
