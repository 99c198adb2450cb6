/*
 * Binds the six views of the Vcloud settings layout to typed fields. inflate builds the layout,
 * attaches it to the given parent on request and passes the root to bind. bind looks each view up
 * by id in field order and builds the binding only when all six are found. When one is absent, its
 * id is turned into a resource name for the NullPointerException it throws.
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

/**
 * Holds the views of R.layout.fragment_vcloud_set, the Vcloud terminal settings page.
 * Once bind returns, every field is non-null, because bind throws instead of building a partial
 * binding.
 */
public final class FragmentVcloudSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText cetSerialNumber;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvContactSmartPay;

  @NonNull
  public final TextView tvDisConnect;

  @NonNull
  public final TextView tvSandBox;

  @NonNull
  public final TextView tvSerialNumber;

  private FragmentVcloudSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText cetSerialNumber, @NonNull TextView tvConnect,
      @NonNull TextView tvContactSmartPay, @NonNull TextView tvDisConnect,
      @NonNull TextView tvSandBox, @NonNull TextView tvSerialNumber) {
    this.rootView = rootView;
    this.cetSerialNumber = cetSerialNumber;
    this.tvConnect = tvConnect;
    this.tvContactSmartPay = tvContactSmartPay;
    this.tvDisConnect = tvDisConnect;
    this.tvSandBox = tvSandBox;
    this.tvSerialNumber = tvSerialNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVcloudSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to generate layout params from, so the root's
    // layout_ attributes are dropped until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVcloudSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind always gets the layout
    // root. Attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_vcloud_set, parent, false);
    // parent is nullable, but passing true for attachToParent with a null parent fails here with a
    // NullPointerException, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVcloudSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so after a break id names exactly the view that
      // was missing.
      id = R.id.cetSerialNumber;
      ClearEditText cetSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (cetSerialNumber == null) {
        break missingId;
      }

      id = R.id.tvConnect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tvContactSmartPay;
      TextView tvContactSmartPay = ViewBindings.findChildViewById(rootView, id);
      if (tvContactSmartPay == null) {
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

      id = R.id.tvSerialNumber;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentVcloudSetBinding((ConstraintLayout) rootView, cetSerialNumber, tvConnect,
          tvContactSmartPay, tvDisConnect, tvSandBox, tvSerialNumber);
    }
    // Reached only through a break: for example, if tvSandBox is missing, id still equals
    // R.id.tvSandBox and the message ends with its full name in the package:id/tvSandBox form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
