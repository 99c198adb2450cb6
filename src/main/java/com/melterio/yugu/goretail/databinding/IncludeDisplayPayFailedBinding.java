/*
 * Binds the include_display_pay_failed layout, whose LinearLayout root is the only view it
 * exposes. bind does no child lookups, so it fails only on a null view or on a root of another
 * type.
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

public final class IncludeDisplayPayFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: bind assigns the cast root to both fields.
   */
  @NonNull
  public final LinearLayout llPayFailed;

  private IncludeDisplayPayFailedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPayFailed) {
    this.rootView = rootView;
    this.llPayFailed = llPayFailed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDisplayPayFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDisplayPayFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_display_pay_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDisplayPayFailedBinding bind(@NonNull View rootView) {
    // An explicit null check, since with no lookups nothing else touches rootView; without it a
    // null would pass the cast and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout llPayFailed = (LinearLayout) rootView;

    return new IncludeDisplayPayFailedBinding((LinearLayout) rootView, llPayFailed);
  }
}
