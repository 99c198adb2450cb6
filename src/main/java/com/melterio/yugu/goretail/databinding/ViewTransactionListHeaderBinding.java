/*
 * Binds the transaction list header layout, whose LinearLayout root exposes no child views, so the
 * binding carries only the root. Both inflate methods lead to bind, which rejects a null root and
 * casts it to LinearLayout.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melterio.yugu.goretail.R;

public final class ViewTransactionListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewTransactionListHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransactionListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTransactionListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent only for its layout params, and is attached by hand
    // afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.view_transaction_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransactionListHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewTransactionListHeaderBinding((LinearLayout) rootView);
  }
}
