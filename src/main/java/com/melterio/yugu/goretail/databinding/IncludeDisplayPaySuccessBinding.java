/*
 * Binds the include_display_pay_success layout: a LinearLayout root and three SuperTextView
 * children. Both inflate overloads end in bind, which reuses the root as llPaySuccess and looks up
 * the three children in order, throwing with the first absent id.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.melterio.yugu.goretail.R;

public final class IncludeDisplayPaySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not searched for: bind stores the cast root here, so it is identical to what getRoot returns.
   */
  @NonNull
  public final LinearLayout llPaySuccess;

  @NonNull
  public final SuperTextView stvChangePrice;

  @NonNull
  public final SuperTextView stvOrderNo;

  @NonNull
  public final SuperTextView stvPayPrice;

  private IncludeDisplayPaySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPaySuccess, @NonNull SuperTextView stvChangePrice,
      @NonNull SuperTextView stvOrderNo, @NonNull SuperTextView stvPayPrice) {
    this.rootView = rootView;
    this.llPaySuccess = llPaySuccess;
    this.stvChangePrice = stvChangePrice;
    this.stvOrderNo = stvOrderNo;
    this.stvPayPrice = stvPayPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDisplayPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDisplayPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; when attachToParent is true it must be non-null
    // for the addView call that follows.
    View root = inflater.inflate(R.layout.include_display_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDisplayPaySuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if every child is present.
      LinearLayout llPaySuccess = (LinearLayout) rootView;

      id = R.id.stv_change_price;
      SuperTextView stvChangePrice = ViewBindings.findChildViewById(rootView, id);
      if (stvChangePrice == null) {
        break missingId;
      }

      id = R.id.stv_order_no;
      SuperTextView stvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (stvOrderNo == null) {
        break missingId;
      }

      id = R.id.stv_pay_price;
      SuperTextView stvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (stvPayPrice == null) {
        break missingId;
      }

      return new IncludeDisplayPaySuccessBinding((LinearLayout) rootView, llPaySuccess,
          stvChangePrice, stvOrderNo, stvPayPrice);
    }
    // If stv_order_no is the first absent view, id still holds R.id.stv_order_no here, and the
    // message ends with id/stv_order_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
