/*
 * Binds the seven views of the VxLink settings layout, one ComOptionItem and six TextViews, to
 * typed fields. inflate creates the view tree, attaches it on request and delegates to bind. bind
 * looks each view up by id from coiVxLinkIP through tvSettlementCutover and stops at the first one
 * absent. Only when every lookup succeeds does it cast the root and call the private constructor;
 * otherwise the absent id's resource name goes into the thrown exception.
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
import com.melterio.yugu.goretail.widget.option.ComOptionItem;

/**
 * Holds the views of R.layout.fragment_vx_link_set, the VxLink terminal settings page.
 * Once bind returns, every field is non-null, because bind throws instead of building a partial
 * binding.
 */
public final class FragmentVxLinkSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComOptionItem coiVxLinkIP;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvContactVxLink;

  @NonNull
  public final TextView tvDisconnect;

  @NonNull
  public final TextView tvLogOn;

  @NonNull
  public final TextView tvMenu;

  @NonNull
  public final TextView tvSettlementCutover;

  private FragmentVxLinkSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComOptionItem coiVxLinkIP, @NonNull TextView tvConnect,
      @NonNull TextView tvContactVxLink, @NonNull TextView tvDisconnect, @NonNull TextView tvLogOn,
      @NonNull TextView tvMenu, @NonNull TextView tvSettlementCutover) {
    this.rootView = rootView;
    this.coiVxLinkIP = coiVxLinkIP;
    this.tvConnect = tvConnect;
    this.tvContactVxLink = tvContactVxLink;
    this.tvDisconnect = tvDisconnect;
    this.tvLogOn = tvLogOn;
    this.tvMenu = tvMenu;
    this.tvSettlementCutover = tvSettlementCutover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVxLinkSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching: the root gets no layout params derived
    // from a parent, so the container supplies them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVxLinkSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind always gets the layout
    // root. Attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_vx_link_set, parent, false);
    // The flag only works with a non-null parent; passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVxLinkSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported when several views are missing: the
      // earliest one in this sequence wins.
      id = R.id.coiVxLinkIP;
      ComOptionItem coiVxLinkIP = ViewBindings.findChildViewById(rootView, id);
      if (coiVxLinkIP == null) {
        break missingId;
      }

      id = R.id.tvConnect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tvContactVxLink;
      TextView tvContactVxLink = ViewBindings.findChildViewById(rootView, id);
      if (tvContactVxLink == null) {
        break missingId;
      }

      id = R.id.tvDisconnect;
      TextView tvDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnect == null) {
        break missingId;
      }

      id = R.id.tvLogOn;
      TextView tvLogOn = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOn == null) {
        break missingId;
      }

      id = R.id.tvMenu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.tvSettlementCutover;
      TextView tvSettlementCutover = ViewBindings.findChildViewById(rootView, id);
      if (tvSettlementCutover == null) {
        break missingId;
      }

      // The unchecked cast means bind accepts only a ConstraintLayout root; any other view type
      // throws ClassCastException here.
      return new FragmentVxLinkSetBinding((ConstraintLayout) rootView, coiVxLinkIP, tvConnect,
          tvContactVxLink, tvDisconnect, tvLogOn, tvMenu, tvSettlementCutover);
    }
    // For example, if tvLogOn and tvMenu are both absent, the block breaks at tvLogOn, so id is
    // R.id.tvLogOn and the message names only that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
