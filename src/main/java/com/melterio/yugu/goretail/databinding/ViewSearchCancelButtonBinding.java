/*
 * Gives typed access to the view_search_cancel_button layout: its root, an edit field, an icon and
 * a cancel label. Both inflate overloads create the tree and pass it to bind, which checks the
 * children in a fixed order and either returns the binding or throws with the absent id's name.
 * clRoot and the private root field hold the same object, because the root itself is exposed under
 * that name.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ViewSearchCancelButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clRoot is the root taken by a cast rather than a child found by id, so bind can never report
   * it as missing.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final TextView tvCancel;

  private ViewSearchCancelButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull EditText etContent,
      @NonNull ImageView imgSearch, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.etContent = etContent;
    this.imgSearch = imgSearch;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchCancelButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater creates no parent layout params, so the root's layout_
    // attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchCancelButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and only added afterwards, so a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.view_search_cancel_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchCancelButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      // The id looked up is R.id.img_search, not a name matching the field, so renaming that id in
      // the layout must be mirrored here.
      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new ViewSearchCancelButtonBinding((ConstraintLayout) rootView, clRoot, etContent,
          imgSearch, tvCancel);
    }
    // getResourceName turns the int id back into a "package:id/name" string, so the exception
    // reports a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
