/*
 * Binds the item_tables_area_library layout to its single ComOptionItem child, found by the id
 * coiArea under a ConstraintLayout root. Inflation adds the root to parent when asked and then
 * calls bind. bind throws if the child is missing.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.option.ComOptionItem;

public final class ItemTablesAreaLibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is assigned to ComOptionItem without a check, so a view of another class
   * under coiArea throws ClassCastException in bind.
   */
  @NonNull
  public final ComOptionItem coiArea;

  private ItemTablesAreaLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComOptionItem coiArea) {
    this.rootView = rootView;
    this.coiArea = coiArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTablesAreaLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTablesAreaLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself because attach is passed as false; addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tables_area_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTablesAreaLibraryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.coiArea;
      // Returns null when coiArea is not under the root, which skips the constructor and reaches
      // the throw.
      ComOptionItem coiArea = ViewBindings.findChildViewById(rootView, id);
      if (coiArea == null) {
        break missingId;
      }

      return new ItemTablesAreaLibraryBinding((ConstraintLayout) rootView, coiArea);
    }
    // The message carries the full resource name of coiArea rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
