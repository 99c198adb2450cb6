/*
 * Wraps the dialog_modify_menu_section layout. inflate turns the layout resource into a view tree
 * and hands its root to bind, which looks up nine required child views by ID. bind stores those
 * views in final fields next to the root, and callers reach the views through the fields and the
 * root through getRoot. An instance exists only after every lookup has succeeded, so no field is
 * ever null. A missing view makes bind throw rather than return a partial binding.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.topbar.ComStartTopBar;
import com.xuexiang.xui.widget.edittext.ClearEditText;

/**
 * Holds one set of views from a single inflation, and its fields keep pointing at that same tree
 * for the life of the object.
 */
public final class DialogModifyMenuSectionBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, whose return type is the concrete
   * ShapeConstraintLayout rather than plain View.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ClearEditText cetSectionName;

  @NonNull
  public final ComStartTopBar cstbHeader;

  @NonNull
  public final ImageView imColorIcon;

  @NonNull
  public final ImageView imNameIcon;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final TextView tvColorHint;

  @NonNull
  public final ShapeTextView tvDelete;

  @NonNull
  public final ShapeTextView tvDone;

  @NonNull
  public final TextView tvSectionNameHint;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private DialogModifyMenuSectionBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ClearEditText cetSectionName, @NonNull ComStartTopBar cstbHeader,
      @NonNull ImageView imColorIcon, @NonNull ImageView imNameIcon, @NonNull RecyclerView rvColor,
      @NonNull TextView tvColorHint, @NonNull ShapeTextView tvDelete,
      @NonNull ShapeTextView tvDone, @NonNull TextView tvSectionNameHint) {
    this.rootView = rootView;
    this.cetSectionName = cetSectionName;
    this.cstbHeader = cstbHeader;
    this.imColorIcon = imColorIcon;
    this.imNameIcon = imNameIcon;
    this.rvColor = rvColor;
    this.tvColorHint = tvColorHint;
    this.tvDelete = tvDelete;
    this.tvDone = tvDone;
    this.tvSectionNameHint = tvSectionNameHint;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyMenuSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from any container and is not
    // attached; the caller adds it to whatever will show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyMenuSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent here only supplies layout params for
    // the root. The addView below does the attaching, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_modify_menu_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyMenuSectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so when a lookup returns null and breaks
    // out of this labeled block, id still names that view. The lookups run in the listed order and
    // stop at the first miss.
    missingId: {
      id = R.id.cetSectionName;
      ClearEditText cetSectionName = ViewBindings.findChildViewById(rootView, id);
      if (cetSectionName == null) {
        break missingId;
      }

      id = R.id.cstbHeader;
      ComStartTopBar cstbHeader = ViewBindings.findChildViewById(rootView, id);
      if (cstbHeader == null) {
        break missingId;
      }

      id = R.id.imColorIcon;
      ImageView imColorIcon = ViewBindings.findChildViewById(rootView, id);
      if (imColorIcon == null) {
        break missingId;
      }

      id = R.id.imNameIcon;
      ImageView imNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (imNameIcon == null) {
        break missingId;
      }

      id = R.id.rvColor;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.tvColorHint;
      TextView tvColorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvColorHint == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      ShapeTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDone;
      ShapeTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvSectionNameHint;
      TextView tvSectionNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionNameHint == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another class fails here with
      // ClassCastException instead of the missing-view error.
      return new DialogModifyMenuSectionBinding((ShapeConstraintLayout) rootView, cetSectionName,
          cstbHeader, imColorIcon, imNameIcon, rvColor, tvColorHint, tvDelete, tvDone,
          tvSectionNameHint);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
