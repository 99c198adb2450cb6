/*
 * Binds the header_label_management layout: a ConstraintLayout root with three Guideline children
 * and one TextView. inflate builds the view tree and hands it to bind, which resolves the four
 * children by ID in field order and calls the private constructor only once all are found. A
 * missing ID stops bind with a NullPointerException that carries the resource name.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class HeaderLabelManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline fields must each have a matching ID in the layout; bind treats them as required
   * like tvCode and fails if any is absent.
   */
  @NonNull
  public final Guideline guideLine035;

  @NonNull
  public final Guideline guideLine050;

  @NonNull
  public final Guideline guideLine075;

  @NonNull
  public final TextView tvCode;

  private HeaderLabelManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine035, @NonNull Guideline guideLine050,
      @NonNull Guideline guideLine075, @NonNull TextView tvCode) {
    this.rootView = rootView;
    this.guideLine035 = guideLine035;
    this.guideLine050 = guideLine050;
    this.guideLine075 = guideLine075;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLabelManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLabelManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent, so the inflater returns the layout
    // root itself and the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.header_label_management, parent, false);
    // A true attachToParent with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLabelManagementBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Looks up guideLine035, guideLine050, guideLine075 and then tvCode; only the first missing
    // one in that order is reported, because the break skips the rest.
    missingId: {
      id = R.id.guideLine035;
      Guideline guideLine035 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine035 == null) {
        break missingId;
      }

      id = R.id.guideLine050;
      Guideline guideLine050 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine050 == null) {
        break missingId;
      }

      id = R.id.guideLine075;
      Guideline guideLine075 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine075 == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      // Runs only if none of the four lookups returned null; the cast requires a ConstraintLayout
      // root.
      return new HeaderLabelManagementBinding((ConstraintLayout) rootView, guideLine035,
          guideLine050, guideLine075, tvCode);
    }
    // id still holds the value assigned just before the failed lookup, so the resource name
    // printed is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
