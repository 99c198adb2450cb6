/*
 * Binds the header_modify_other_pay_float layout, whose LinearLayout root contains one
 * ClearEditText. inflate creates the tree and passes it to bind, which looks up that single child
 * by ID and either builds the object or throws naming the missing ID.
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

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.ClearEditText;

/**
 * 弹框头部
 */
public final class HeaderModifyOtherPayFloatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText cetNewName;

  /**
   * Called only from bind, after the ClearEditText has been found.
   */
  private HeaderModifyOtherPayFloatBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText cetNewName) {
    this.rootView = rootView;
    this.cetNewName = cetNewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderModifyOtherPayFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderModifyOtherPayFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's LinearLayout root and not the
    // parent, which bind then casts.
    View root = inflater.inflate(R.layout.header_modify_other_pay_float, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since attachToParent true calls addView on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderModifyOtherPayFloatBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // With only one child, a failure always reports cetNewName.
    missingId: {
      id = R.id.cetNewName;
      ClearEditText cetNewName = ViewBindings.findChildViewById(rootView, id);
      if (cetNewName == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout.
      return new HeaderModifyOtherPayFloatBinding((LinearLayout) rootView, cetNewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
