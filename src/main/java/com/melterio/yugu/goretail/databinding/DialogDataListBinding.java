/*
 * Binds the six child views of the dialog_data_list layout to final typed fields on one holder.
 * The static inflate methods inflate that layout and then delegate to bind, so both entry points
 * share one lookup path. bind searches under the given root for each id in turn and builds the
 * holder only if none is absent. Otherwise it reports the first absent id in a
 * NullPointerException.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class DialogDataListBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ShapeRecyclerView rvContent;

  @NonNull
  public final ShapeTextView tvAction;

  @NonNull
  public final ShapeTextView tvRemove;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private DialogDataListBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView imClose,
      @NonNull ShapeRecyclerView rvContent, @NonNull ShapeTextView tvAction,
      @NonNull ShapeTextView tvRemove, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imClose = imClose;
    this.rvContent = rvContent;
    this.tvAction = tvAction;
    this.tvRemove = tvRemove;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDataListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: no parent, so the root's own layout params stay
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating. A true attachToParent with a null parent fails
    // in addView with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_data_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDataListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error.
    int id;
    missingId: {
      id = R.id.imClose;
      // findChildViewById returns whatever type the assignment asks for. If the view with this id
      // has another class, the implicit cast throws ClassCastException instead of taking the
      // missing-view path.
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.rvContent;
      ShapeRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvAction;
      ShapeTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvRemove;
      ShapeTextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogDataListBinding((ShapeLinearLayout) rootView, imClose, rvContent, tvAction,
          tvRemove, tvTips, tvTitle);
    }
    // Reached only through a break, so id still holds the lookup that came back null.
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
