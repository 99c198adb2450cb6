/*
 * Binds the item_printer layout's views to typed fields: a name label, a next icon and a line
 * divider wrapped in its own binding. The inflate overloads build the tree and pass its root to
 * bind. bind validates each required child and builds the instance. The root ShapeConstraintLayout
 * is also the clItem field.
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

public final class ItemPrinterBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * This is the same object as the root, because bind casts the root into it instead of searching
   * for it.
   */
  @NonNull
  public final ShapeConstraintLayout clItem;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ViewLineBinding line;

  @NonNull
  public final TextView tvName;

  private ItemPrinterBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clItem, @NonNull ImageView ivNext, @NonNull ViewLineBinding line,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivNext = ivNext;
    this.line = line;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params and never attaches the root itself. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrinterBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one jumps to the error below.
    int id;
    missingId: {
      // The root needs no lookup and sets no id; a root of another class throws ClassCastException
      // before any child is checked.
      ShapeConstraintLayout clItem = (ShapeConstraintLayout) rootView;

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      // The found view is wrapped by ViewLineBinding.bind only after the null check, so a missing
      // line is reported here with its own id.
      ViewLineBinding binding_line = ViewLineBinding.bind(line);

      // This field is looked up under R.id.tv_name, not R.id.tvName. A layout that gives the label
      // the other id makes binding fail.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemPrinterBinding((ShapeConstraintLayout) rootView, clItem, ivNext, binding_line,
          tvName);
    }
    // id holds the last lookup attempted, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
