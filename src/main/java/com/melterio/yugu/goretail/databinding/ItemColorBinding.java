/*
 * Binds the item_color layout, whose ConstraintLayout root has no child views to look up and is
 * also exposed as clItem. inflate builds the tree and passes it to bind, which only checks for
 * null and casts.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melterio.yugu.goretail.R;

public final class ItemColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  private ItemColorBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clItem) {
    this.rootView = rootView;
    this.clItem = clItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root that the caller must add to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params; the explicit add below does any attaching.
    View root = inflater.inflate(R.layout.item_color, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null rootView is caught here. With no child
    // lookups, this check and the cast below are the only ways bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // clItem is the root itself, so clItem and getRoot return the same object. A root of another
    // type throws ClassCastException.
    ConstraintLayout clItem = (ConstraintLayout) rootView;

    return new ItemColorBinding((ConstraintLayout) rootView, clItem);
  }
}
