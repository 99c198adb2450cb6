/*
 * Wraps the item_carousel_file layout so callers get its root ConstraintLayout and three required
 * child views as typed fields. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up each child by ID and, if one is absent, throws with that ID's resource name. The
 * constructor is private, so every instance comes from bind and all its fields are non-null.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ItemCarouselFileBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete ConstraintLayout type, so callers need
   * no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClearImg;

  @NonNull
  public final ImageView rivContent;

  @NonNull
  public final Space space;

  private ItemCarouselFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClearImg, @NonNull ImageView rivContent, @NonNull Space space) {
    this.rootView = rootView;
    this.ivClearImg = ivClearImg;
    this.rivContent = rivContent;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; attachToParent is forced to false
    // here and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.item_carousel_file, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselFileBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its ID can be reported.
    int id;
    // id always holds the last ID searched, so on a break it names the missing view. Checks run in
    // field order, so when several views are absent only the first of ivClearImg, rivContent and
    // space is reported.
    missingId: {
      id = R.id.ivClearImg;
      ImageView ivClearImg = ViewBindings.findChildViewById(rootView, id);
      if (ivClearImg == null) {
        break missingId;
      }

      id = R.id.rivContent;
      ImageView rivContent = ViewBindings.findChildViewById(rootView, id);
      if (rivContent == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemCarouselFileBinding((ConstraintLayout) rootView, ivClearImg, rivContent,
          space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
