/*
 * Binds the view_tips_edit_text_item layout, holding a ClearEditText and three TextViews under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which checks each child
 * by id before constructing the binding. ViewTipsTextItemBinding uses the same four field names,
 * but there cetContent is a plain TextView. Code that moves between the two bindings therefore
 * cannot rely on cetContent having the same type.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.ClearEditText;

public final class ViewTipsEditTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's ClearEditText, so the lookup result is assigned to that type and the
   * layout must declare that class at this id.
   */
  @NonNull
  public final ClearEditText cetContent;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTips;

  /**
   * The constructor is private, so instances come only from bind with every argument already
   * checked for null.
   */
  private ViewTipsEditTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText cetContent, @NonNull TextView tvItemName, @NonNull TextView tvStart,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.cetContent = cetContent;
    this.tvItemName = tvItemName;
    this.tvStart = tvStart;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTipsEditTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are created for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTipsEditTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached; when attachToParent is true, addView attaches it and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_tips_edit_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTipsEditTextItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is cetContent, tvItemName, tvStart, tvTips, and id is updated before each
    // lookup, so the first absent view in that order is named in the error.
    missingId: {
      id = R.id.cetContent;
      ClearEditText cetContent = ViewBindings.findChildViewById(rootView, id);
      if (cetContent == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Three arguments share the TextView type, so their order must match the constructor or
      // fields would silently swap.
      return new ViewTipsEditTextItemBinding((ConstraintLayout) rootView, cetContent, tvItemName,
          tvStart, tvTips);
    }
    // Reached only through a break, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
