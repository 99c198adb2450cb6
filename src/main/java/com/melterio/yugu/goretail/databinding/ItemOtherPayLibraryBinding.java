/*
 * Binds the item_other_pay_library layout: a ConstraintLayout root with one image view and one
 * text view. Both inflate overloads pass the new root to bind, which finds the two children by ID
 * and throws, naming the ID, if either is absent. No public field refers to the root, so getRoot
 * is the only way to reach it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ItemOtherPayLibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imDelete;

  @NonNull
  public final TextView tvName;

  private ItemOtherPayLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imDelete, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imDelete = imDelete;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherPayLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout parameters; the caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherPayLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching happens once, through addView, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_other_pay_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherPayLibraryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the ID of the lookup in progress, so a null result that breaks out of this block
    // leaves the failing ID for the message below. imDelete is checked first, so if both children
    // are missing, imDelete is the one reported.
    missingId: {
      id = R.id.imDelete;
      ImageView imDelete = ViewBindings.findChildViewById(rootView, id);
      if (imDelete == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      return new ItemOtherPayLibraryBinding((ConstraintLayout) rootView, imDelete, tvName);
    }
    // Turns the numeric ID into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
