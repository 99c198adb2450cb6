/*
 * Builds the view_com_search_clear layout, whose ShapeConstraintLayout root holds a ClearEditText
 * and a search image. inflate creates the tree and hands its root to bind. bind finds both
 * children, casts the root and returns all three in a holder whose fields are set once in the
 * private constructor. A missing child stops the bind with a NullPointerException naming that
 * child's id.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.ClearEditText;

public final class ViewComSearchClearBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ClearEditText cetContent;

  @NonNull
  public final ImageView imgSearch;

  private ViewComSearchClearBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ClearEditText cetContent, @NonNull ImageView imgSearch) {
    this.rootView = rootView;
    this.cetContent = cetContent;
    this.imgSearch = imgSearch;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComSearchClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComSearchClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching, then attaching by hand, keeps the inflated root
    // as the value passed to bind whether or not it is added to parent; with attachToRoot true the
    // inflater would return parent instead.
    View root = inflater.inflate(R.layout.view_com_search_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComSearchClearBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block runs the lookups in field order and jumps to the throw at the first null,
    // carrying that lookup's id out in the id variable.
    missingId: {
      id = R.id.cetContent;
      ClearEditText cetContent = ViewBindings.findChildViewById(rootView, id);
      if (cetContent == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a root of another class passes both
      // lookups and then fails here with ClassCastException instead of the missing-id message.
      return new ViewComSearchClearBinding((ShapeConstraintLayout) rootView, cetContent, imgSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
