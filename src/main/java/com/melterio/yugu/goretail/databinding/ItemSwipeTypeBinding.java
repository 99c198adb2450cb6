/*
 * Binds the item_swipe_type layout, a LinearLayout root holding one required TextView. bind
 * exposes the root twice, through getRoot and as llLayout, and throws if the tv_pos_type_name
 * child is missing.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ItemSwipeTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root; bind assigns the cast root here instead of searching for it by id.
   */
  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TextView tvPosTypeName;

  private ItemSwipeTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLayout,
      @NonNull TextView tvPosTypeName) {
    this.rootView = rootView;
    this.llLayout = llLayout;
    this.tvPosTypeName = tvPosTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwipeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwipeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the LinearLayout root is what comes back; a true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_swipe_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwipeTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException ahead of any
      // missing-view error.
      LinearLayout llLayout = (LinearLayout) rootView;

      id = R.id.tv_pos_type_name;
      // Searched by the id tv_pos_type_name, while the field is named tvPosTypeName.
      TextView tvPosTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPosTypeName == null) {
        break missingId;
      }

      return new ItemSwipeTypeBinding((LinearLayout) rootView, llLayout, tvPosTypeName);
    }
    // Only reachable when tv_pos_type_name was not found, since it is the block's sole break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
