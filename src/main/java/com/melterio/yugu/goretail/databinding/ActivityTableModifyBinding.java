/*
 * Binds the six child views of the activity_table_modify layout to public fields under a
 * ConstraintLayout root, including a ClearEditText, a ComOptionItem, a ComActionTopBar and a
 * ShapeTextView. inflate creates the views from the layout resource and hands the root to bind.
 * bind resolves every id and either returns a complete binding or throws for the first view it
 * cannot find.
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

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.ClearEditText;
import com.melterio.yugu.goretail.widget.option.ComOptionItem;
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar;

public final class ActivityTableModifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText cetTableName;

  @NonNull
  public final ComOptionItem coiArea;

  /**
   * This is typed as ComActionTopBar, while ActivitySwipeSetBinding binds its ctbHeader id as
   * ComStartTopBar. Each binding casts to its own declared type, so the class must match the
   * layout that binding reads, or bind throws a ClassCastException.
   */
  @NonNull
  public final ComActionTopBar ctbHeader;

  @NonNull
  public final TextView tvAreaHint;

  /**
   * The view under this id must be a ShapeTextView or a subclass of it, because the assignment in
   * bind casts to that type.
   */
  @NonNull
  public final ShapeTextView tvDelete;

  @NonNull
  public final TextView tvTableName;

  private ActivityTableModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText cetTableName, @NonNull ComOptionItem coiArea,
      @NonNull ComActionTopBar ctbHeader, @NonNull TextView tvAreaHint,
      @NonNull ShapeTextView tvDelete, @NonNull TextView tvTableName) {
    this.rootView = rootView;
    this.cetTableName = cetTableName;
    this.coiArea = coiArea;
    this.ctbHeader = ctbHeader;
    this.tvAreaHint = tvAreaHint;
    this.tvDelete = tvDelete;
    this.tvTableName = tvTableName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTableModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller places getRoot into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTableModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself rather than parent. The later addView
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_table_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTableModifyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // The lookups follow the field order. With coiArea present and ctbHeader absent, the block
    // exits with id equal to R.id.ctbHeader, and tvAreaHint, tvDelete and tvTableName are never
    // searched.
    missingId: {
      id = R.id.cetTableName;
      ClearEditText cetTableName = ViewBindings.findChildViewById(rootView, id);
      if (cetTableName == null) {
        break missingId;
      }

      id = R.id.coiArea;
      ComOptionItem coiArea = ViewBindings.findChildViewById(rootView, id);
      if (coiArea == null) {
        break missingId;
      }

      id = R.id.ctbHeader;
      ComActionTopBar ctbHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctbHeader == null) {
        break missingId;
      }

      id = R.id.tvAreaHint;
      TextView tvAreaHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaHint == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      ShapeTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvTableName;
      TextView tvTableName = ViewBindings.findChildViewById(rootView, id);
      if (tvTableName == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed.
      return new ActivityTableModifyBinding((ConstraintLayout) rootView, cetTableName, coiArea,
          ctbHeader, tvAreaHint, tvDelete, tvTableName);
    }
    // The message carries the full resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
