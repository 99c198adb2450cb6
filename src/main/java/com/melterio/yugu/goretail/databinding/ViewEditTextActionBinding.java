/*
 * Binds the view_edit_text_action layout, a ConstraintLayout holding the ClearEditText cetInput,
 * an ImageView, the LinearLayout llEdit and two ShapeTextView views. inflate builds the tree and
 * calls bind. bind looks each child up in order and either passes all five to the private
 * constructor or throws a NullPointerException naming the first id it could not find.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.ClearEditText;

public final class ViewEditTextActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText cetInput;

  /**
   * Bound from R.id.img_search, so the layout id is spelled differently from this field name.
   */
  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final ShapeTextView tvActionOne;

  @NonNull
  public final ShapeTextView tvActionTwo;

  private ViewEditTextActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText cetInput, @NonNull ImageView imgSearch, @NonNull LinearLayout llEdit,
      @NonNull ShapeTextView tvActionOne, @NonNull ShapeTextView tvActionTwo) {
    this.rootView = rootView;
    this.cetInput = cetInput;
    this.imgSearch = imgSearch;
    this.llEdit = llEdit;
    this.tvActionOne = tvActionOne;
    this.tvActionTwo = tvActionTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditTextActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditTextActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new root. Attaching, if requested, happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_edit_text_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditTextActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookup order is cetInput, img_search, llEdit, tvActionOne, tvActionTwo. If both action
    // views were missing, only tvActionOne is named, because the first failure breaks out.
    missingId: {
      id = R.id.cetInput;
      ClearEditText cetInput = ViewBindings.findChildViewById(rootView, id);
      if (cetInput == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.llEdit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.tvActionOne;
      ShapeTextView tvActionOne = ViewBindings.findChildViewById(rootView, id);
      if (tvActionOne == null) {
        break missingId;
      }

      id = R.id.tvActionTwo;
      ShapeTextView tvActionTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTwo == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, so a root of another type fails with
      // ClassCastException only after every child was found.
      return new ViewEditTextActionBinding((ConstraintLayout) rootView, cetInput, imgSearch, llEdit,
          tvActionOne, tvActionTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
