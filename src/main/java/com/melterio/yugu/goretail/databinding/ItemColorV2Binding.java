/*
 * Binds the item_color_v2 layout: a ShapeConstraintLayout root from the com.hjq.shape library,
 * also exposed as clItem, holding one ShapeTextView. inflate builds the tree and passes it to
 * bind. bind casts the root and looks up tvItem, throwing a NullPointerException with its resource
 * name if it is absent.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ItemColorV2Binding implements ViewBinding {
  /**
   * Private and identical to clItem; getRoot returns it with its ShapeConstraintLayout type.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clItem;

  @NonNull
  public final ShapeTextView tvItem;

  private ItemColorV2Binding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clItem, @NonNull ShapeTextView tvItem) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.item_color_v2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorV2Binding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its ID can be reported.
    int id;
    // id is set only before the tvItem lookup, and the single break follows it, so the error path
    // always reads an assigned ID.
    missingId: {
      // The root doubles as clItem, so it needs no lookup. A root that is not a
      // ShapeConstraintLayout throws ClassCastException here, before any ID is searched.
      ShapeConstraintLayout clItem = (ShapeConstraintLayout) rootView;

      id = R.id.tvItem;
      ShapeTextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      return new ItemColorV2Binding((ShapeConstraintLayout) rootView, clItem, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
