/*
 * Holds typed references to the merge-order dialog layout, whose root is a ShapeLinearLayout
 * containing a LinearLayout, two ButtonBgUi views and a title TextView. inflate builds
 * dialog_merge_order and passes the root to bind. bind resolves four ids in order and returns the
 * binding, or throws an exception naming the first id it cannot find.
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

import com.came.viewbguilib.ButtonBgUi;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.melterio.yugu.goretail.R;

public final class DialogMergeOrderBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final LinearLayout linearBottom;

  /**
   * Refers to the same object as rootView and getRoot(), not to a separate child view.
   */
  @NonNull
  public final ShapeLinearLayout linearDialog;

  @NonNull
  public final ButtonBgUi tvNewMergeOrder;

  @NonNull
  public final ButtonBgUi tvNewOrder;

  @NonNull
  public final TextView tvTitle;

  private DialogMergeOrderBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull LinearLayout linearBottom, @NonNull ShapeLinearLayout linearDialog,
      @NonNull ButtonBgUi tvNewMergeOrder, @NonNull ButtonBgUi tvNewOrder,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.linearBottom = linearBottom;
    this.linearDialog = linearDialog;
    this.tvNewMergeOrder = tvNewMergeOrder;
    this.tvNewOrder = tvNewOrder;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMergeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMergeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call, so bind gets the layout root rather than the
    // parent; attachToParent set to true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.dialog_merge_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMergeOrderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.linear_bottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      // Filled from the root itself, not by an id lookup. The cast runs right after the first
      // lookup, so a root of another class throws ClassCastException before the remaining ids are
      // checked.
      ShapeLinearLayout linearDialog = (ShapeLinearLayout) rootView;

      id = R.id.tv_new_merge_order;
      ButtonBgUi tvNewMergeOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMergeOrder == null) {
        break missingId;
      }

      id = R.id.tv_new_order;
      ButtonBgUi tvNewOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvNewOrder == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both ButtonBgUi arguments share a type, so swapping them would compile yet bind each field
      // to the other button.
      return new DialogMergeOrderBinding((ShapeLinearLayout) rootView, linearBottom, linearDialog,
          tvNewMergeOrder, tvNewOrder, tvTitle);
    }
    // Example: if the title view is absent, id still holds R.id.tv_title, and the message ends
    // with its resource name in package:id/tv_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
