/*
 * Turns the inflated settings layout into a typed holder of eleven child views plus its root. Both
 * inflate overloads end in bind. bind looks up each child by id in a fixed order and calls the
 * private constructor only after all eleven are found, so no instance can exist with a missing
 * view. Callers keep the returned object and read its public final fields. Nothing is cached, so
 * each inflate or bind call produces a new holder over the given views.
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
import com.melterio.yugu.goretail.widget.ClearEditText;
import com.melterio.yugu.goretail.widget.option.ComOptionItem;

/**
 * Holds the views of R.layout.fragment_wind_cave_set, the Windcave terminal settings page.
 * Once bind returns, every field is non-null, because bind throws instead of building a partial
 * binding.
 */
public final class FragmentWindCaveSetBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as the layout's root class; all eleven children below live
   * somewhere inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three editable fields come first, in the same order that bind checks them.
   */
  @NonNull
  public final ClearEditText cetScrKey;

  @NonNull
  public final ClearEditText cetScrUserID;

  @NonNull
  public final ClearEditText cetStationID;

  @NonNull
  public final ComOptionItem coiSwipeName;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvContactWindCave;

  @NonNull
  public final TextView tvDisConnect;

  @NonNull
  public final TextView tvSandBox;

  /**
   * Hint labels named to pair with the three editable fields; each is bound on its own.
   */
  @NonNull
  public final TextView tvScrKeyHint;

  @NonNull
  public final TextView tvScrUserIDHint;

  @NonNull
  public final TextView tvStationIDHint;

  /**
   * Private, so bind is the only way in; it stores the references as given and checks nothing,
   * relying on bind having rejected nulls.
   */
  private FragmentWindCaveSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText cetScrKey, @NonNull ClearEditText cetScrUserID,
      @NonNull ClearEditText cetStationID, @NonNull ComOptionItem coiSwipeName,
      @NonNull TextView tvConnect, @NonNull TextView tvContactWindCave,
      @NonNull TextView tvDisConnect, @NonNull TextView tvSandBox, @NonNull TextView tvScrKeyHint,
      @NonNull TextView tvScrUserIDHint, @NonNull TextView tvStationIDHint) {
    this.rootView = rootView;
    this.cetScrKey = cetScrKey;
    this.cetScrUserID = cetScrUserID;
    this.cetStationID = cetStationID;
    this.coiSwipeName = coiSwipeName;
    this.tvConnect = tvConnect;
    this.tvContactWindCave = tvContactWindCave;
    this.tvDisConnect = tvDisConnect;
    this.tvSandBox = tvSandBox;
    this.tvScrKeyHint = tvScrKeyHint;
    this.tvScrUserIDHint = tvScrUserIDHint;
    this.tvStationIDHint = tvStationIDHint;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is left detached, so the caller must add
   * getRoot() to a parent itself.
   */
  @NonNull
  public static FragmentWindCaveSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWindCaveSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind always gets the layout
    // root. Attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_wind_cave_set, parent, false);
    // addView with no index puts the root after any children the parent already has.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as all eleven ids exist among the views under
   * rootView.
   */
  @NonNull
  public static FragmentWindCaveSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The labelled block acts as a forward jump: any break goes straight to the error lines after
    // it, with no flags or nested ifs.
    missingId: {
      // id is reassigned before every lookup, so at any break it holds exactly the id that failed.
      id = R.id.cetScrKey;
      ClearEditText cetScrKey = ViewBindings.findChildViewById(rootView, id);
      if (cetScrKey == null) {
        break missingId;
      }

      id = R.id.cetScrUserID;
      ClearEditText cetScrUserID = ViewBindings.findChildViewById(rootView, id);
      if (cetScrUserID == null) {
        break missingId;
      }

      id = R.id.cetStationID;
      ClearEditText cetStationID = ViewBindings.findChildViewById(rootView, id);
      if (cetStationID == null) {
        break missingId;
      }

      // The generic lookup is cast to ComOptionItem at this assignment, so a view with this id but
      // of another class fails here with ClassCastException rather than with the missing-id error.
      id = R.id.coiSwipeName;
      ComOptionItem coiSwipeName = ViewBindings.findChildViewById(rootView, id);
      if (coiSwipeName == null) {
        break missingId;
      }

      id = R.id.tvConnect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tvContactWindCave;
      TextView tvContactWindCave = ViewBindings.findChildViewById(rootView, id);
      if (tvContactWindCave == null) {
        break missingId;
      }

      id = R.id.tvDisConnect;
      TextView tvDisConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisConnect == null) {
        break missingId;
      }

      id = R.id.tvSandBox;
      TextView tvSandBox = ViewBindings.findChildViewById(rootView, id);
      if (tvSandBox == null) {
        break missingId;
      }

      id = R.id.tvScrKeyHint;
      TextView tvScrKeyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvScrKeyHint == null) {
        break missingId;
      }

      id = R.id.tvScrUserIDHint;
      TextView tvScrUserIDHint = ViewBindings.findChildViewById(rootView, id);
      if (tvScrUserIDHint == null) {
        break missingId;
      }

      id = R.id.tvStationIDHint;
      TextView tvStationIDHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStationIDHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentWindCaveSetBinding((ConstraintLayout) rootView, cetScrKey, cetScrUserID,
          cetStationID, coiSwipeName, tvConnect, tvContactWindCave, tvDisConnect, tvSandBox,
          tvScrKeyHint, tvScrUserIDHint, tvStationIDHint);
    }
    // Only reached when a lookup returned null. Lookups run in field order, so only the first
    // missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if both tvSandBox and tvScrKeyHint are absent, the message names only tvSandBox, in
    // the package:id/entry form that getResourceName returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
