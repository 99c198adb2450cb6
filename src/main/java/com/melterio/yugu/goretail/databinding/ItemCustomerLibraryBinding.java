/*
 * Gives typed access to the item_customer_library layout: a LinearLayout root and thirteen
 * required children, namely a ConstraintLayout, four Guidelines, one ImageView, five TextViews and
 * two ShapeTextViews from the com.hjq.shape library. Both inflate overloads inflate the layout and
 * pass its root to bind. bind checks the thirteen ids in a fixed order and returns a binding only
 * when all are present. The first absent id ends the search with a NullPointerException. The
 * declared view classes must match the layout too: a view of the wrong class under one of these
 * ids fails with ClassCastException when bind assigns it.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ItemCustomerLibraryBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the view bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * The Guidelines are bound like any other child, so taking one out of the layout makes bind
   * throw even though it only serves as a layout helper.
   */
  @NonNull
  public final Guideline guideLine025;

  @NonNull
  public final Guideline guideLine045;

  @NonNull
  public final Guideline guideLine063;

  @NonNull
  public final Guideline guideLine085;

  @NonNull
  public final ImageView imAddToOrder;

  @NonNull
  public final TextView tvCredit;

  /**
   * Typed as ShapeTextView, so the layout view with this id must be that class or a subclass of
   * it.
   */
  @NonNull
  public final ShapeTextView tvFirstChar;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final ShapeTextView tvGroup;

  @NonNull
  public final TextView tvLastName;

  @NonNull
  public final TextView tvMembership;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private, so bind is the only path to an instance, and it runs only once every lookup has
   * returned a view.
   */
  private ItemCustomerLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull Guideline guideLine025,
      @NonNull Guideline guideLine045, @NonNull Guideline guideLine063,
      @NonNull Guideline guideLine085, @NonNull ImageView imAddToOrder, @NonNull TextView tvCredit,
      @NonNull ShapeTextView tvFirstChar, @NonNull TextView tvFirstName,
      @NonNull ShapeTextView tvGroup, @NonNull TextView tvLastName, @NonNull TextView tvMembership,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.guideLine025 = guideLine025;
    this.guideLine045 = guideLine045;
    this.guideLine063 = guideLine063;
    this.guideLine085 = guideLine085;
    this.imAddToOrder = imAddToOrder;
    this.tvCredit = tvCredit;
    this.tvFirstChar = tvFirstChar;
    this.tvFirstName = tvFirstName;
    this.tvGroup = tvGroup;
    this.tvLastName = tvLastName;
    this.tvMembership = tvMembership;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root has no layout params from a container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the inflated root rather than parent; the
    // parent only supplies layout params, and attaching happens below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_customer_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerLibraryBinding bind(@NonNull View rootView) {
    // Look up each required child in order; break out with the id of the first one missing.
    int id;
    missingId: {
      // clContent is checked first, so if both it and a later view are absent the message names
      // clContent.
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.guideLine025;
      Guideline guideLine025 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine025 == null) {
        break missingId;
      }

      id = R.id.guideLine045;
      Guideline guideLine045 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine045 == null) {
        break missingId;
      }

      id = R.id.guideLine063;
      Guideline guideLine063 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine063 == null) {
        break missingId;
      }

      id = R.id.guideLine085;
      Guideline guideLine085 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine085 == null) {
        break missingId;
      }

      id = R.id.imAddToOrder;
      ImageView imAddToOrder = ViewBindings.findChildViewById(rootView, id);
      if (imAddToOrder == null) {
        break missingId;
      }

      id = R.id.tvCredit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tvFirstChar;
      // The generic lookup returns whatever view carries the id, and assigning it to a
      // ShapeTextView local adds a cast; a view of another class here throws ClassCastException,
      // not the NullPointerException below.
      ShapeTextView tvFirstChar = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstChar == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      ShapeTextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tvLastName;
      TextView tvLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastName == null) {
        break missingId;
      }

      id = R.id.tvMembership;
      TextView tvMembership = ViewBindings.findChildViewById(rootView, id);
      if (tvMembership == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemCustomerLibraryBinding((LinearLayout) rootView, clContent, guideLine025,
          guideLine045, guideLine063, guideLine085, imAddToOrder, tvCredit, tvFirstChar,
          tvFirstName, tvGroup, tvLastName, tvMembership, tvPhone);
    }
    // Reached only through a break; if tvCredit is absent, id holds R.id.tvCredit and the message
    // ends with its name in package:id/tvCredit form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
