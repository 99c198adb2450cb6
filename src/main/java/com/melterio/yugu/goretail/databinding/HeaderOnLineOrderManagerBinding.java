/*
 * Holds typed references to the views of the header_on_line_order_manager layout. Both inflate
 * overloads end in bind, which finds five required views under a ConstraintLayout root and throws
 * on the first one absent, so a built instance never has null fields.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class HeaderOnLineOrderManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final AppCompatImageView imClose;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final MagicIndicator miTitle;

  @NonNull
  public final View status;

  private HeaderOnLineOrderManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull AppCompatImageView imClose,
      @NonNull LinearLayout llFunction, @NonNull MagicIndicator miTitle, @NonNull View status) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.imClose = imClose;
    this.llFunction = llFunction;
    this.miTitle = miTitle;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderOnLineOrderManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: there is no parent, so the root gets no parent-derived layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderOnLineOrderManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that parent, while
    // attaching stays under this method's control; attachToParent true needs a non-null parent for
    // the addView call below.
    View root = inflater.inflate(R.layout.header_on_line_order_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderOnLineOrderManagerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found; the
    // order clHeader, imClose, ll_function, miTitle, status decides which one is reported when
    // several are absent.
    missingId: {
      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.imClose;
      AppCompatImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.ll_function;
      LinearLayout llFunction = ViewBindings.findChildViewById(rootView, id);
      if (llFunction == null) {
        break missingId;
      }

      id = R.id.miTitle;
      MagicIndicator miTitle = ViewBindings.findChildViewById(rootView, id);
      if (miTitle == null) {
        break missingId;
      }

      id = R.id.status;
      View status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // A layout root that is not a ConstraintLayout raises ClassCastException here instead of the
      // missing-view error.
      return new HeaderOnLineOrderManagerBinding((ConstraintLayout) rootView, clHeader, imClose,
          llFunction, miTitle, status);
    }
    // getResourceName gives the full package:type/entry name, so a failure at miTitle yields a
    // message ending in id/miTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
