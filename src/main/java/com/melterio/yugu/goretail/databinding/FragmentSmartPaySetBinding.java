/*
 * Gives typed access to seven views in R.layout.fragment_smart_pay_set: a ClearEditText, a
 * ComOptionItem and five TextViews, all under a ConstraintLayout root. Callers use inflate, which
 * inflates the layout and passes its root to bind, or call bind on a tree they already hold. bind
 * finds each child by id in a fixed order and stops at the first one that is missing. Only when
 * all seven are found does the private constructor store them in final fields. The binding changes
 * nothing afterwards.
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

public final class FragmentSmartPaySetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText cetPairingCodeID;

  @NonNull
  public final ComOptionItem coiSwipeName;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvContactSmartPay;

  @NonNull
  public final TextView tvDisConnect;

  @NonNull
  public final TextView tvPairingCodeHint;

  @NonNull
  public final TextView tvSandBox;

  /**
   * Private, so every instance comes from bind with all seven views checked non-null.
   */
  private FragmentSmartPaySetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText cetPairingCodeID, @NonNull ComOptionItem coiSwipeName,
      @NonNull TextView tvConnect, @NonNull TextView tvContactSmartPay,
      @NonNull TextView tvDisConnect, @NonNull TextView tvPairingCodeHint,
      @NonNull TextView tvSandBox) {
    this.rootView = rootView;
    this.cetPairingCodeID = cetPairingCodeID;
    this.coiSwipeName = coiSwipeName;
    this.tvConnect = tvConnect;
    this.tvContactSmartPay = tvContactSmartPay;
    this.tvDisConnect = tvDisConnect;
    this.tvPairingCodeHint = tvPairingCodeHint;
    this.tvSandBox = tvSandBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartPaySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartPaySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not the parent, is what bind needs. So attaching stays false here and
    // addView below does it when asked; parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_smart_pay_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartPaySetBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById returns the type of the variable it is assigned to. A view with this id
      // that is not a ClearEditText throws ClassCastException rather than counting as missing.
      id = R.id.cetPairingCodeID;
      ClearEditText cetPairingCodeID = ViewBindings.findChildViewById(rootView, id);
      if (cetPairingCodeID == null) {
        break missingId;
      }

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

      id = R.id.tvPairingCodeHint;
      TextView tvPairingCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPairingCodeHint == null) {
        break missingId;
      }

      id = R.id.tvSandBox;
      TextView tvSandBox = ViewBindings.findChildViewById(rootView, id);
      if (tvSandBox == null) {
        break missingId;
      }

      // Five TextView arguments sit side by side in this call. Their order must match the
      // constructor's, because swapping two of them, say tvConnect and tvDisConnect, would still
      // compile but bind each field to the other view.
      return new FragmentSmartPaySetBinding((ConstraintLayout) rootView, cetPairingCodeID,
          coiSwipeName, tvConnect, tvContactSmartPay, tvDisConnect, tvPairingCodeHint, tvSandBox);
    }
    // id holds the lookup that failed. For example, if only tvSandBox is absent, all earlier
    // lookups pass and the message names tvSandBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
