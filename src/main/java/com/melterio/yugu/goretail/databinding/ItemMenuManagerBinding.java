/*
 * Binds a menu-list row of three TextViews under a ConstraintLayout root. Both inflate overloads
 * finish in bind, which finds each TextView by id in order. On the first one missing, bind throws
 * instead of returning.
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

public final class ItemMenuManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvEnableTime;

  @NonNull
  public final TextView tvMenuName;

  /**
   * Private, and only called from bind once all three lookups succeed, so the fields are never
   * null.
   */
  private ItemMenuManagerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDetail,
      @NonNull TextView tvEnableTime, @NonNull TextView tvMenuName) {
    this.rootView = rootView;
    this.tvDetail = tvDetail;
    this.tvEnableTime = tvEnableTime;
    this.tvMenuName = tvMenuName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The parent only provides the layout params,
    // and attaching is done below when requested.
    View root = inflater.inflate(R.layout.item_menu_manager, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in the order tvDetail, tvEnableTime, tvMenuName. If tvEnableTime and tvMenuName
      // are both absent, only tvEnableTime is reported.
      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvEnableTime;
      TextView tvEnableTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableTime == null) {
        break missingId;
      }

      id = R.id.tvMenuName;
      TextView tvMenuName = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuName == null) {
        break missingId;
      }

      // ClassCastException results if the layout root is not a ConstraintLayout.
      return new ItemMenuManagerBinding((ConstraintLayout) rootView, tvDetail, tvEnableTime,
          tvMenuName);
    }
    // The failing numeric id becomes its resource name, so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
