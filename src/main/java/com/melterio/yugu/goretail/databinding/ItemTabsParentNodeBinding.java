/*
 * Inflates or wraps one row layout and exposes its root and four required child views as final,
 * typed fields. Both inflate overloads end in bind, which looks up every child by ID once and
 * throws before the constructor runs if any child is absent, so a returned binding never holds a
 * null view. The root is exposed twice, as getRoot() and as clItem, and both return the same
 * ConstraintLayout.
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

public final class ItemTabsParentNodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view itself, not a separate child: bind casts rootView into this field
   * instead of looking it up by ID.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView imCreateTable;

  @NonNull
  public final ImageView imStatus;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvName;

  private ItemTabsParentNodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull ImageView imCreateTable,
      @NonNull ImageView imStatus, @NonNull TextView tvEdit, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.imCreateTable = imCreateTable;
    this.imStatus = imStatus;
    this.tvEdit = tvEdit;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabsParentNodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false gives a detached view whose layout params do not come from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabsParentNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout's own params are resolved against it. Attach stays
    // false so inflate returns the layout root, not the parent, which is what bind expects;
    // attaching is then done by hand. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tabs_parent_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabsParentNodeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-ID error.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.imCreateTable;
      ImageView imCreateTable = ViewBindings.findChildViewById(rootView, id);
      if (imCreateTable == null) {
        break missingId;
      }

      id = R.id.imStatus;
      ImageView imStatus = ViewBindings.findChildViewById(rootView, id);
      if (imStatus == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemTabsParentNodeBinding((ConstraintLayout) rootView, clItem, imCreateTable,
          imStatus, tvEdit, tvName);
    }
    // Reached only through a break, when id still holds the first ID that was not found. For
    // example, if imCreateTable and imStatus resolve but tvEdit does not, id is the tvEdit ID and
    // its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
