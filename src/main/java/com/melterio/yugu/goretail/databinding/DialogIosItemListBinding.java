/*
 * Binds the dialog_ios_item_list layout: a title, a RecyclerView of items and a cancel text under
 * a ShapeLinearLayout root. That root is also exposed as the llRoot field. inflate inflates the
 * layout and passes its root to bind. bind casts the root, then finds the three children in order
 * and calls the private constructor. The first child found missing ends binding with a
 * NullPointerException naming its id.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class DialogIosItemListBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * Refers to the same object as rootView, so llRoot and getRoot() return one view.
   */
  @NonNull
  public final ShapeLinearLayout llRoot;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  private DialogIosItemListBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeLinearLayout llRoot, @NonNull RecyclerView rvContent,
      @NonNull ShapeTextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.rvContent = rvContent;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIosItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIosItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout's ShapeLinearLayout root.
    // Attaching happens by hand, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ios_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIosItemListBinding bind(@NonNull View rootView) {
    // The root view itself is bound as llRoot.
    ShapeLinearLayout llRoot = (ShapeLinearLayout) rootView;

    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order is rvContent, tvCancel, then tvTitle. If tvCancel and tvTitle are both
      // missing, only tvCancel is reported.
      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same rootView is passed twice, once as the root and once as llRoot. The cast already
      // made before the lookups means a root of the wrong type fails before any child is searched.
      return new DialogIosItemListBinding((ShapeLinearLayout) rootView, llRoot, rvContent, tvCancel,
          tvTitle);
    }
    // id holds the last id tried, which is the one not found, and getResourceName makes it
    // readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
