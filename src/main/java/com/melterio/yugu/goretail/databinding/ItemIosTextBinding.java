/*
 * Gives typed access to the views of the item_ios_text layout, whose root is a ShapeLinearLayout.
 * inflate builds the tree and passes its root to bind. bind looks up an image and two text views
 * by id, and it stores the root itself as llItem. The first absent id stops binding with an
 * exception naming it, so every field of a returned binding is non-null.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.melterio.yugu.goretail.R;

public final class ItemIosTextBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Alias of rootView: bind takes it from the cast root, not from an id lookup.
   */
  @NonNull
  public final ShapeLinearLayout llItem;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvSubItem;

  private ItemIosTextBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull ShapeLinearLayout llItem, @NonNull TextView tvItem, @NonNull TextView tvSubItem) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llItem = llItem;
    this.tvItem = tvItem;
    this.tvSubItem = tvSubItem;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIosTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIosTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params. The root is added to parent afterwards
    // when requested, and a null parent then fails in addView.
    View root = inflater.inflate(R.layout.item_ios_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIosTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every id is written before its lookup. When a lookup returns null, the break leaves id
    // naming that view for the message below.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // Throws ClassCastException at once if the root is not a ShapeLinearLayout. If that happens,
      // tvItem and tvSubItem are never looked up.
      ShapeLinearLayout llItem = (ShapeLinearLayout) rootView;

      id = R.id.tvItem;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tvSubItem;
      TextView tvSubItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSubItem == null) {
        break missingId;
      }

      return new ItemIosTextBinding((ShapeLinearLayout) rootView, ivImage, llItem, tvItem,
          tvSubItem);
    }
    // Maps the failing id to its package:type/name resource name. For example, if ivImage and
    // tvItem resolve but tvSubItem does not, the message ends with tvSubItem's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
