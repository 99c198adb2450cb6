/*
 * Binds the item_area_chose layout, a ShapeConstraintLayout root with an ImageView and a TextView.
 * bind reuses the root as clItem and looks up the two children, failing with the first absent id;
 * inflate always goes through bind.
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

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.melterio.yugu.goretail.R;

public final class ItemAreaChoseBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * The same object as the root, exposed as a public field next to getRoot.
   */
  @NonNull
  public final ShapeConstraintLayout clItem;

  @NonNull
  public final ImageView imChose;

  @NonNull
  public final TextView tvAreaName;

  private ItemAreaChoseBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clItem, @NonNull ImageView imChose,
      @NonNull TextView tvAreaName) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.imChose = imChose;
    this.tvAreaName = tvAreaName;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaChoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaChoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached against parent for layout params, and added only if attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_area_chose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaChoseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before the lookups, so a root of another type fails with ClassCastException, not with
      // the missing-view error.
      ShapeConstraintLayout clItem = (ShapeConstraintLayout) rootView;

      // id is updated before each lookup, so the error path below reports imChose or tvAreaName,
      // whichever was absent first.
      id = R.id.imChose;
      ImageView imChose = ViewBindings.findChildViewById(rootView, id);
      if (imChose == null) {
        break missingId;
      }

      id = R.id.tvAreaName;
      TextView tvAreaName = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaName == null) {
        break missingId;
      }

      return new ItemAreaChoseBinding((ShapeConstraintLayout) rootView, clItem, imChose,
          tvAreaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
