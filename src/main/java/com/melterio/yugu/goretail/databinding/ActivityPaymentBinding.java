/*
 * Wraps the activity_payment layout so callers reach its views through typed fields instead of
 * repeated lookups. Both inflate overloads build the tree and pass its root to bind. bind finds
 * every required child by ID and either returns a binding holding them with the root or throws,
 * naming the first one it could not find.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ActivityPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flOrder;

  @NonNull
  public final FrameLayout flPayment;

  @NonNull
  public final Guideline guideline030;

  private ActivityPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flOrder, @NonNull FrameLayout flPayment,
      @NonNull Guideline guideline030) {
    this.rootView = rootView;
    this.flOrder = flOrder;
    this.flPayment = flPayment;
    this.guideline030 = guideline030;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it while leaving the
    // root detached; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the view that failed.
    missingId: {
      id = R.id.flOrder;
      FrameLayout flOrder = ViewBindings.findChildViewById(rootView, id);
      if (flOrder == null) {
        break missingId;
      }

      id = R.id.flPayment;
      FrameLayout flPayment = ViewBindings.findChildViewById(rootView, id);
      if (flPayment == null) {
        break missingId;
      }

      id = R.id.guideline030;
      Guideline guideline030 = ViewBindings.findChildViewById(rootView, id);
      if (guideline030 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ActivityPaymentBinding((ConstraintLayout) rootView, flOrder, flPayment,
          guideline030);
    }
    // For a missing flPayment the message ends with its full resource name, id/flPayment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
