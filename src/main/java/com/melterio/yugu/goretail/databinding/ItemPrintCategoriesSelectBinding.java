/*
 * Binds the views of the item_print_categories_select layout to typed fields, so callers get each
 * child once instead of searching for it again. Both inflate overloads build the view tree and
 * pass its root to bind. bind can also wrap a tree that was inflated elsewhere. bind checks every
 * required child, then builds the instance. The root ConstraintLayout is also exposed as
 * clContent.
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

public final class ItemPrintCategoriesSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object getRoot returns, because bind stores the cast root here instead of
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final Guideline guideLine080;

  @NonNull
  public final ImageView ivStateOne;

  @NonNull
  public final ImageView ivStateTwo;

  @NonNull
  public final TextView tvName;

  private ItemPrintCategoriesSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull Guideline guideLine080,
      @NonNull ImageView ivStateOne, @NonNull ImageView ivStateTwo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.guideLine080 = guideLine080;
    this.ivStateOne = ivStateOne;
    this.ivStateTwo = ivStateTwo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrintCategoriesSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrintCategoriesSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; passing false keeps the inflater from attaching
    // the root, and the step below attaches it when asked. If attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_print_categories_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrintCategoriesSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one jumps to the error below.
    int id;
    // The label lets any failed lookup jump past the return while id still holds the failing id.
    // For example, if ivStateOne is absent, id equals R.id.ivStateOne when the break runs.
    missingId: {
      // The root is cast, not looked up, because findChildViewById searches only below the root. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.guideLine080;
      Guideline guideLine080 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine080 == null) {
        break missingId;
      }

      id = R.id.ivStateOne;
      ImageView ivStateOne = ViewBindings.findChildViewById(rootView, id);
      if (ivStateOne == null) {
        break missingId;
      }

      id = R.id.ivStateTwo;
      ImageView ivStateTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivStateTwo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemPrintCategoriesSelectBinding((ConstraintLayout) rootView, clContent,
          guideLine080, ivStateOne, ivStateTwo, tvName);
    }
    // This runs only after a break. The resource name of the last id tried puts the absent view's
    // name into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
