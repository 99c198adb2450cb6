/*
 * Gives typed access to the item_order_history layout: a ConstraintLayout root, four Guideline
 * children, one image view and five text views. Callers get an instance from either inflate
 * overload, or straight from bind when the view tree already exists. Every path ends in bind,
 * which looks up each child by ID in a fixed order and either builds the object or throws, naming
 * the first absent ID. The constructor only stores what bind found, so no field holds null.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ItemOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: the root is exposed publicly under this name, while rootView backs
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout clItem;

  /**
   * Guidelines are looked up like any other child, so removing one from the layout makes bind
   * throw, even though nothing in this class reads it.
   */
  @NonNull
  public final Guideline guileLine010;

  @NonNull
  public final Guideline guileLine033;

  @NonNull
  public final Guideline guileLine056;

  @NonNull
  public final Guideline guileLine079;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  private ItemOrderHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull Guideline guileLine010,
      @NonNull Guideline guileLine033, @NonNull Guideline guileLine056,
      @NonNull Guideline guileLine079, @NonNull ImageView ivStatus, @NonNull TextView tvCustomer,
      @NonNull TextView tvOrderNo, @NonNull TextView tvOrderTime, @NonNull TextView tvPrice,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.guileLine010 = guileLine010;
    this.guileLine033 = guileLine033;
    this.guileLine056 = guileLine056;
    this.guileLine079 = guileLine079;
    this.ivStatus = ivStatus;
    this.tvCustomer = tvCustomer;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderTime = tvOrderTime;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the caller must add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false, then calling addView, attaches the view
    // at most once. It also means bind always gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, and a null result breaks out of this
    // labeled block, skipping the constructor and reaching the throw. Example: if tvOrderNo is
    // absent but all earlier children exist, id holds R.id.tvOrderNo and the message names that
    // resource.
    missingId: {
      // The root is cast before any lookup, so a wrong root type shows up as ClassCastException
      // rather than as a missing-view error.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.guileLine010;
      Guideline guileLine010 = ViewBindings.findChildViewById(rootView, id);
      if (guileLine010 == null) {
        break missingId;
      }

      id = R.id.guileLine033;
      Guideline guileLine033 = ViewBindings.findChildViewById(rootView, id);
      if (guileLine033 == null) {
        break missingId;
      }

      id = R.id.guileLine056;
      Guideline guileLine056 = ViewBindings.findChildViewById(rootView, id);
      if (guileLine056 == null) {
        break missingId;
      }

      id = R.id.guileLine079;
      Guideline guileLine079 = ViewBindings.findChildViewById(rootView, id);
      if (guileLine079 == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvCustomer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvOrderTime;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemOrderHistoryBinding((ConstraintLayout) rootView, clItem, guileLine010,
          guileLine033, guileLine056, guileLine079, ivStatus, tvCustomer, tvOrderNo, tvOrderTime,
          tvPrice, tvStatus);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
