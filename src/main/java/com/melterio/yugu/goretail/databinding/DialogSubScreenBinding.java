/*
 * Binds the dialog_sub_screen layout to typed fields: a weight area with an icon, value and unit
 * texts, two FrameLayout content holders and a Guideline. inflate turns the layout resource into
 * views and passes the root to bind. bind looks up the seven children in declaration order and
 * returns a binding only if all are found. The first one missing ends bind with a
 * NullPointerException naming that view's resource, so callers may use every field without null
 * checks.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class DialogSubScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clWeight;

  @NonNull
  public final FrameLayout flContentLeft;

  @NonNull
  public final FrameLayout flContentRight;

  @NonNull
  public final Guideline guideLine066;

  @NonNull
  public final ImageView ivWeight;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvWeight;

  private DialogSubScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWeight, @NonNull FrameLayout flContentLeft,
      @NonNull FrameLayout flContentRight, @NonNull Guideline guideLine066,
      @NonNull ImageView ivWeight, @NonNull TextView tvUnit, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.clWeight = clWeight;
    this.flContentLeft = flContentLeft;
    this.flContentRight = flContentRight;
    this.guideLine066 = guideLine066;
    this.ivWeight = ivWeight;
    this.tvUnit = tvUnit;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens separately so the returned
    // root is this layout's, not the parent.
    View root = inflater.inflate(R.layout.dialog_sub_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // clWeight holds ivWeight, tvWeight and tvUnit in the layout or not; lookup from the root
      // finds them either way, since it searches all descendants.
      id = R.id.clWeight;
      ConstraintLayout clWeight = ViewBindings.findChildViewById(rootView, id);
      if (clWeight == null) {
        break missingId;
      }

      id = R.id.flContentLeft;
      FrameLayout flContentLeft = ViewBindings.findChildViewById(rootView, id);
      if (flContentLeft == null) {
        break missingId;
      }

      id = R.id.flContentRight;
      FrameLayout flContentRight = ViewBindings.findChildViewById(rootView, id);
      if (flContentRight == null) {
        break missingId;
      }

      id = R.id.guideLine066;
      // guideLine066 takes part in lookup like any view, so removing it from the layout makes bind
      // throw even though it draws nothing.
      Guideline guideLine066 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine066 == null) {
        break missingId;
      }

      id = R.id.ivWeight;
      ImageView ivWeight = ViewBindings.findChildViewById(rootView, id);
      if (ivWeight == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only with all seven views found. The cast fails with ClassCastException if the
      // bound view is not the layout's ConstraintLayout root.
      return new DialogSubScreenBinding((ConstraintLayout) rootView, clWeight, flContentLeft,
          flContentRight, guideLine066, ivWeight, tvUnit, tvWeight);
    }
    // id still holds the ID whose lookup failed. For example, with only tvWeight missing it is
    // R.id.tvWeight, and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
