/*
 * Wraps the fragment_home_lockup_food layout, whose five named children include a DecimalKeyBoard.
 * inflate builds the view tree and passes its root to bind, which finds each child by id and
 * either returns a binding holding all five or throws naming the first id it could not find.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.keyboard.DecimalKeyBoard;

public final class FragmentHomeLockupFoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hint;

  /**
   * If the view with this id is not a DecimalKeyBoard, the assignment in bind fails with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final DecimalKeyBoard keyBoard;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvNotItem;

  private FragmentHomeLockupFoodBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hint,
      @NonNull DecimalKeyBoard keyBoard, @NonNull TextView tvAdd, @NonNull TextView tvBarcode,
      @NonNull TextView tvNotItem) {
    this.rootView = rootView;
    this.hint = hint;
    this.keyBoard = keyBoard;
    this.tvAdd = tvAdd;
    this.tvBarcode = tvBarcode;
    this.tvNotItem = tvNotItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLockupFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach; the caller adds the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLockupFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, which bind requires, even when a parent is
    // given.
    View root = inflater.inflate(R.layout.fragment_home_lockup_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLockupFoodBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // Break on the first null lookup; id then names that view for the error below.
    missingId: {
      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.keyBoard;
      DecimalKeyBoard keyBoard = ViewBindings.findChildViewById(rootView, id);
      if (keyBoard == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvBarcode;
      TextView tvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcode == null) {
        break missingId;
      }

      id = R.id.tvNotItem;
      TextView tvNotItem = ViewBindings.findChildViewById(rootView, id);
      if (tvNotItem == null) {
        break missingId;
      }

      return new FragmentHomeLockupFoodBinding((ConstraintLayout) rootView, hint, keyBoard, tvAdd,
          tvBarcode, tvNotItem);
    }
    // Example: a layout lacking tvNotItem passes four lookups, breaks with id = R.id.tvNotItem,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
