/*
 * Binds the dialog_sort_tag layout to a top bar, two Guideline views and a RecyclerView under a
 * ConstraintLayout root. The inflate overloads inflate the layout and delegate to bind, which
 * looks up all four children in order. It builds the binding only when none is missing and
 * otherwise throws with the missing ID's resource name.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar;

public final class DialogSortTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComActionTopBar catbHeader;

  @NonNull
  public final Guideline guideLine020;

  @NonNull
  public final Guideline guideLine080;

  @NonNull
  public final RecyclerView recycler;

  private DialogSortTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComActionTopBar catbHeader, @NonNull Guideline guideLine020,
      @NonNull Guideline guideLine080, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.catbHeader = catbHeader;
    this.guideLine020 = guideLine020;
    this.guideLine080 = guideLine080;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's own root is returned and bound. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sort_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortTagBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.catbHeader;
      ComActionTopBar catbHeader = ViewBindings.findChildViewById(rootView, id);
      if (catbHeader == null) {
        break missingId;
      }

      id = R.id.guideLine020;
      // Guidelines are real views in the hierarchy, so they need IDs and must be present like any
      // other child, or bind fails.
      Guideline guideLine020 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine020 == null) {
        break missingId;
      }

      id = R.id.guideLine080;
      Guideline guideLine080 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine080 == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // rootView must be the layout's ConstraintLayout root; binding any other view fails here
      // with ClassCastException or earlier as a missing ID.
      return new DialogSortTagBinding((ConstraintLayout) rootView, catbHeader, guideLine020,
          guideLine080, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
