/*
 * Binds the views of the item_side_data_modify layout into one holder of typed, final view
 * references. Callers either inflate the layout through an inflate overload, which ends in bind,
 * or pass an already inflated root straight to bind. bind looks up each required child by id in a
 * fixed order and builds the holder only when all are found. Otherwise it throws, naming the first
 * id whose lookup came back null.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ItemSideDataModifyBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object as clRootChild.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root view itself, so this field and getRoot refer to one
   * view.
   */
  @NonNull
  public final ConstraintLayout clRootChild;

  @NonNull
  public final Group groupSubName;

  @NonNull
  public final Guideline guideline075;

  @NonNull
  public final ImageView imDelete;

  @NonNull
  public final ImageView imMore;

  @NonNull
  public final View lineHorizontal;

  @NonNull
  public final View lineVertical;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubName;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only views that passed
   * their null checks.
   */
  private ItemSideDataModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootChild, @NonNull Group groupSubName,
      @NonNull Guideline guideline075, @NonNull ImageView imDelete, @NonNull ImageView imMore,
      @NonNull View lineHorizontal, @NonNull View lineVertical, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvSubName) {
    this.rootView = rootView;
    this.clRootChild = clRootChild;
    this.groupSubName = groupSubName;
    this.guideline075 = guideline075;
    this.imDelete = imDelete;
    this.imMore = imMore;
    this.lineHorizontal = lineHorizontal;
    this.lineVertical = lineVertical;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSubName = tvSubName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and gets no layout params from a
   * container.
   */
  @NonNull
  public static ItemSideDataModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSideDataModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the call returns the layout's own top view rather than the
    // parent, while a given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_side_data_modify, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a ConstraintLayout, and NullPointerException
   * naming the missing id if a required child is absent.
   */
  @NonNull
  public static ItemSideDataModifyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      ConstraintLayout clRootChild = (ConstraintLayout) rootView;

      // Each lookup first stores its id, so a break leaves id holding the one that failed; if
      // tvName is absent, id is R.id.tvName and the tvPrice and tvSubName checks never run.
      id = R.id.groupSubName;
      Group groupSubName = ViewBindings.findChildViewById(rootView, id);
      if (groupSubName == null) {
        break missingId;
      }

      id = R.id.guideline075;
      Guideline guideline075 = ViewBindings.findChildViewById(rootView, id);
      if (guideline075 == null) {
        break missingId;
      }

      id = R.id.imDelete;
      ImageView imDelete = ViewBindings.findChildViewById(rootView, id);
      if (imDelete == null) {
        break missingId;
      }

      id = R.id.imMore;
      ImageView imMore = ViewBindings.findChildViewById(rootView, id);
      if (imMore == null) {
        break missingId;
      }

      id = R.id.lineHorizontal;
      View lineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (lineHorizontal == null) {
        break missingId;
      }

      id = R.id.lineVertical;
      View lineVertical = ViewBindings.findChildViewById(rootView, id);
      if (lineVertical == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSubName;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      return new ItemSideDataModifyBinding((ConstraintLayout) rootView, clRootChild, groupSubName,
          guideline075, imDelete, imMore, lineHorizontal, lineVertical, tvName, tvPrice,
          tvSubName);
    }
    // Turns the numeric id into its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
