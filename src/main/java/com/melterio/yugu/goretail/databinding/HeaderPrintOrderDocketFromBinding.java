/*
 * Binds the header_print_order_docket_from layout, rooted at a ShapeConstraintLayout, to an
 * IosSwitchView and three TextViews. Callers either inflate the layout, which always passes
 * through bind, or bind a view that is already inflated; bind checks each required child in turn
 * and builds the immutable holder only when all four are found.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.IosSwitchView;

public final class HeaderPrintOrderDocketFromBinding implements ViewBinding {
  /**
   * The same object that bind received; getRoot exposes it typed as ShapeConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final IosSwitchView isvPartState;

  @NonNull
  public final TextView tvDifferenceHint;

  @NonNull
  public final TextView tvInPerson;

  @NonNull
  public final TextView tvOnline;

  private HeaderPrintOrderDocketFromBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull IosSwitchView isvPartState, @NonNull TextView tvDifferenceHint,
      @NonNull TextView tvInPerson, @NonNull TextView tvOnline) {
    this.rootView = rootView;
    this.isvPartState = isvPartState;
    this.tvDifferenceHint = tvDifferenceHint;
    this.tvInPerson = tvInPerson;
    this.tvOnline = tvOnline;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPrintOrderDocketFromBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPrintOrderDocketFromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the explicit addView below decides attachment; a true
    // attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.header_print_order_docket_from, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPrintOrderDocketFromBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the error
    // path with id still set to the failed lookup, for example tvInPerson if the switch and the
    // hint were found but it was not.
    missingId: {
      id = R.id.isvPartState;
      IosSwitchView isvPartState = ViewBindings.findChildViewById(rootView, id);
      if (isvPartState == null) {
        break missingId;
      }

      id = R.id.tvDifferenceHint;
      TextView tvDifferenceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDifferenceHint == null) {
        break missingId;
      }

      id = R.id.tvInPerson;
      TextView tvInPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvInPerson == null) {
        break missingId;
      }

      id = R.id.tvOnline;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      return new HeaderPrintOrderDocketFromBinding((ShapeConstraintLayout) rootView, isvPartState,
          tvDifferenceHint, tvInPerson, tvOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
