/*
 * Gives typed access to the four child views of the item_food_confirm_title layout, whose root is
 * a ConstraintLayout. Either inflate overload builds the tree and passes its root to bind. bind
 * finds the views by id in a fixed order and throws on the first one absent. The root is cast to
 * ConstraintLayout only after all four lookups succeed.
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

public final class ItemFoodConfirmTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imStatus;

  @NonNull
  public final LinearLayout llTitleName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubName;

  private ItemFoodConfirmTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imStatus, @NonNull LinearLayout llTitleName, @NonNull TextView tvName,
      @NonNull TextView tvSubName) {
    this.rootView = rootView;
    this.imStatus = imStatus;
    this.llTitleName = llTitleName;
    this.tvName = tvName;
    this.tvSubName = tvSubName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodConfirmTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodConfirmTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to create layout params for the root. Adding to parent is done
    // explicitly so that bind still receives the layout root; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_food_confirm_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodConfirmTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before every lookup, so when a lookup returns null and the block is left, id
    // identifies exactly that view.
    missingId: {
      id = R.id.imStatus;
      // Returns null when no child of the root carries this id. A view with the id but of another
      // type fails with ClassCastException instead.
      ImageView imStatus = ViewBindings.findChildViewById(rootView, id);
      if (imStatus == null) {
        break missingId;
      }

      id = R.id.llTitleName;
      LinearLayout llTitleName = ViewBindings.findChildViewById(rootView, id);
      if (llTitleName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSubName;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemFoodConfirmTitleBinding((ConstraintLayout) rootView, imStatus, llTitleName,
          tvName, tvSubName);
    }
    // Reports the failing id by its resource name, in package:type/name form, rather than as a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
