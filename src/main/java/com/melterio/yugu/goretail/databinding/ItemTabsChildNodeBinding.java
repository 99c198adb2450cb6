/*
 * Binds the item_tabs_child_node layout to ten required children under a ConstraintLayout root: a
 * Group, three ImageViews, a LinearLayout and five text views. Callers inflate it or pass an
 * existing root to bind. bind looks the children up in field order and builds the holder only when
 * every lookup succeeds. The first absent id stops the search, and its resource name goes into the
 * thrown NullPointerException.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ItemTabsChildNodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group; a visibility set on it applies to every view it references.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final ImageView imCustomer;

  @NonNull
  public final ImageView imPhone;

  @NonNull
  public final ImageView imTimer;

  /**
   * Typed as LinearLayout, so the view under llNewTab must be one, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout llNewTab;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvTableName;

  /**
   * A ShapeTextView, unlike the other text fields, which are plain TextViews.
   */
  @NonNull
  public final ShapeTextView tvTableNo;

  @NonNull
  public final TextView tvTimerValue;

  /**
   * Private, so instances come only from bind, with every field set once here.
   */
  private ItemTabsChildNodeBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupContent,
      @NonNull ImageView imCustomer, @NonNull ImageView imPhone, @NonNull ImageView imTimer,
      @NonNull LinearLayout llNewTab, @NonNull TextView tvBalance, @NonNull TextView tvCustomerName,
      @NonNull TextView tvTableName, @NonNull ShapeTextView tvTableNo,
      @NonNull TextView tvTimerValue) {
    this.rootView = rootView;
    this.groupContent = groupContent;
    this.imCustomer = imCustomer;
    this.imPhone = imPhone;
    this.imTimer = imTimer;
    this.llNewTab = llNewTab;
    this.tvBalance = tvBalance;
    this.tvCustomerName = tvCustomerName;
    this.tvTableName = tvTableName;
    this.tvTableNo = tvTableNo;
    this.tvTimerValue = tvTimerValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabsChildNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabsChildNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the ConstraintLayout root is returned; attaching follows only on
    // request.
    View root = inflater.inflate(R.layout.item_tabs_child_node, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since attachToParent true calls addView on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabsChildNodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.groupContent;
      // The first lookup; if the Group is missing, none of the other nine children are searched
      // for.
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.imCustomer;
      ImageView imCustomer = ViewBindings.findChildViewById(rootView, id);
      if (imCustomer == null) {
        break missingId;
      }

      id = R.id.imPhone;
      ImageView imPhone = ViewBindings.findChildViewById(rootView, id);
      if (imPhone == null) {
        break missingId;
      }

      id = R.id.imTimer;
      ImageView imTimer = ViewBindings.findChildViewById(rootView, id);
      if (imTimer == null) {
        break missingId;
      }

      id = R.id.llNewTab;
      // Assigned to LinearLayout unchecked, so a view of another class under this id throws
      // ClassCastException here, not the missing-view error.
      LinearLayout llNewTab = ViewBindings.findChildViewById(rootView, id);
      if (llNewTab == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvTableName;
      TextView tvTableName = ViewBindings.findChildViewById(rootView, id);
      if (tvTableName == null) {
        break missingId;
      }

      id = R.id.tvTableNo;
      // Assigned to ShapeTextView, so a plain TextView under tvTableNo would throw
      // ClassCastException at this assignment.
      ShapeTextView tvTableNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTableNo == null) {
        break missingId;
      }

      id = R.id.tvTimerValue;
      TextView tvTimerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerValue == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the root cast happens here, after the
      // children are found.
      return new ItemTabsChildNodeBinding((ConstraintLayout) rootView, groupContent, imCustomer,
          imPhone, imTimer, llNewTab, tvBalance, tvCustomerName, tvTableName, tvTableNo,
          tvTimerValue);
    }
    // id holds the last id tried; if only tvTimerValue is absent, the message names that id after
    // nine successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
