/*
 * Binds the item_tables_library layout, whose root is a ShapeConstraintLayout, to its one required
 * TextView tvName. inflate produces the tree and hands it to bind. bind throws with the id's
 * resource name when tvName is missing.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.melterio.yugu.goretail.R;

public final class ItemTablesLibraryBinding implements ViewBinding {
  /**
   * getRoot returns this with its ShapeConstraintLayout type, so callers get the shape layout
   * without a cast.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  private ItemTablesLibraryBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTablesLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTablesLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the shape layout root is returned; attaching happens below only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tables_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTablesLibraryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tvName;
      // A null result here is the only path to the exception.
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to ShapeConstraintLayout only after tvName is found; a plain
      // ConstraintLayout root would fail this cast.
      return new ItemTablesLibraryBinding((ShapeConstraintLayout) rootView, tvName);
    }
    // Converts the tvName id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
