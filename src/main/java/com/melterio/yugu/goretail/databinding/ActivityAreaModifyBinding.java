/*
 * Binds the activity_area_modify layout to typed fields: a ConstraintLayout root that holds a
 * ClearEditText, a ComActionTopBar, a TextView and a ShapeTextView. Both inflate overloads end in
 * bind. bind finds each child by id and builds the instance only when all four exist; otherwise it
 * throws. The fields are final, so one instance mirrors one view tree for its whole life.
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
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar;

public final class ActivityAreaModifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText cetAreaName;

  @NonNull
  public final ComActionTopBar ctbHeader;

  @NonNull
  public final TextView tvAreaNameHint;

  @NonNull
  public final ShapeTextView tvDelete;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityAreaModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText cetAreaName, @NonNull ComActionTopBar ctbHeader,
      @NonNull TextView tvAreaNameHint, @NonNull ShapeTextView tvDelete) {
    this.rootView = rootView;
    this.cetAreaName = cetAreaName;
    this.ctbHeader = ctbHeader;
    this.tvAreaNameHint = tvAreaNameHint;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAreaModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAreaModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The real parent is passed with attach set to false. The inflater can then build the root's
    // layout params from it, and the returned view is still the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_area_modify, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAreaModifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cetAreaName;
      ClearEditText cetAreaName = ViewBindings.findChildViewById(rootView, id);
      if (cetAreaName == null) {
        break missingId;
      }

      id = R.id.ctbHeader;
      ComActionTopBar ctbHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctbHeader == null) {
        break missingId;
      }

      id = R.id.tvAreaNameHint;
      TextView tvAreaNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaNameHint == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      ShapeTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new ActivityAreaModifyBinding((ConstraintLayout) rootView, cetAreaName, ctbHeader,
          tvAreaNameHint, tvDelete);
    }
    // Lookups run in a fixed order, so only the first missing view is named. For example, a
    // missing tvDelete leaves id at R.id.tvDelete, and getResourceName turns that into its
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
