/*
 * Wraps the views of the fragment_pos_mate_set layout in typed fields: four ClearEditText inputs,
 * one ComOptionItem, one LinearLayout and nine TextViews under a ConstraintLayout root. inflate
 * inflates the layout and delegates to bind, which finds each view by id, throws on the first
 * absent one, and passes them all to the private constructor. getRoot hands back the root for the
 * caller to display.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.ClearEditText;
import com.melterio.yugu.goretail.widget.option.ComOptionItem;

public final class FragmentPosMateSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four ClearEditText fields are typed with that widget's own class, so the layout must
   * declare these ids with that class, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ClearEditText cetBranchID;

  @NonNull
  public final ClearEditText cetClientID;

  @NonNull
  public final ClearEditText cetConfigID;

  @NonNull
  public final ClearEditText cetSecret;

  /**
   * Typed as ComOptionItem, so the same class rule as for the inputs applies to this id.
   */
  @NonNull
  public final ComOptionItem coiSwipeName;

  /**
   * The only LinearLayout among the fields, and required like the rest.
   */
  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView tvBranchIDHint;

  @NonNull
  public final TextView tvClientIDHint;

  @NonNull
  public final TextView tvConfigIDHint;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvContactPosMate;

  @NonNull
  public final TextView tvDisConnect;

  @NonNull
  public final TextView tvSandBox;

  @NonNull
  public final TextView tvSecretHint;

  @NonNull
  public final TextView tvShowConfig;

  /**
   * Private, so instances come only from bind. It stores its arguments without checking them and
   * relies on bind having rejected any null.
   */
  private FragmentPosMateSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText cetBranchID, @NonNull ClearEditText cetClientID,
      @NonNull ClearEditText cetConfigID, @NonNull ClearEditText cetSecret,
      @NonNull ComOptionItem coiSwipeName, @NonNull LinearLayout detailLayout,
      @NonNull TextView tvBranchIDHint, @NonNull TextView tvClientIDHint,
      @NonNull TextView tvConfigIDHint, @NonNull TextView tvConnect,
      @NonNull TextView tvContactPosMate, @NonNull TextView tvDisConnect,
      @NonNull TextView tvSandBox, @NonNull TextView tvSecretHint, @NonNull TextView tvShowConfig) {
    this.rootView = rootView;
    this.cetBranchID = cetBranchID;
    this.cetClientID = cetClientID;
    this.cetConfigID = cetConfigID;
    this.cetSecret = cetSecret;
    this.coiSwipeName = coiSwipeName;
    this.detailLayout = detailLayout;
    this.tvBranchIDHint = tvBranchIDHint;
    this.tvClientIDHint = tvClientIDHint;
    this.tvConfigIDHint = tvConfigIDHint;
    this.tvConnect = tvConnect;
    this.tvContactPosMate = tvContactPosMate;
    this.tvDisConnect = tvDisConnect;
    this.tvSandBox = tvSandBox;
    this.tvSecretHint = tvSecretHint;
    this.tvShowConfig = tvShowConfig;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPosMateSetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout attributes from the XML are not turned into layout params
    // until the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPosMateSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the layout's own root and not the
    // parent. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_pos_mate_set, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPosMateSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cetBranchID;
      ClearEditText cetBranchID = ViewBindings.findChildViewById(rootView, id);
      if (cetBranchID == null) {
        break missingId;
      }

      id = R.id.cetClientID;
      ClearEditText cetClientID = ViewBindings.findChildViewById(rootView, id);
      if (cetClientID == null) {
        break missingId;
      }

      id = R.id.cetConfigID;
      ClearEditText cetConfigID = ViewBindings.findChildViewById(rootView, id);
      if (cetConfigID == null) {
        break missingId;
      }

      id = R.id.cetSecret;
      ClearEditText cetSecret = ViewBindings.findChildViewById(rootView, id);
      if (cetSecret == null) {
        break missingId;
      }

      id = R.id.coiSwipeName;
      ComOptionItem coiSwipeName = ViewBindings.findChildViewById(rootView, id);
      if (coiSwipeName == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.tvBranchIDHint;
      TextView tvBranchIDHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchIDHint == null) {
        break missingId;
      }

      id = R.id.tvClientIDHint;
      TextView tvClientIDHint = ViewBindings.findChildViewById(rootView, id);
      if (tvClientIDHint == null) {
        break missingId;
      }

      id = R.id.tvConfigIDHint;
      TextView tvConfigIDHint = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigIDHint == null) {
        break missingId;
      }

      id = R.id.tvConnect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tvContactPosMate;
      TextView tvContactPosMate = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPosMate == null) {
        break missingId;
      }

      id = R.id.tvDisConnect;
      TextView tvDisConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisConnect == null) {
        break missingId;
      }

      id = R.id.tvSandBox;
      TextView tvSandBox = ViewBindings.findChildViewById(rootView, id);
      if (tvSandBox == null) {
        break missingId;
      }

      id = R.id.tvSecretHint;
      TextView tvSecretHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSecretHint == null) {
        break missingId;
      }

      id = R.id.tvShowConfig;
      TextView tvShowConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvShowConfig == null) {
        break missingId;
      }

      // Only reached after all fifteen child lookups succeed. The cast requires the layout's top
      // element to be a ConstraintLayout.
      return new FragmentPosMateSetBinding((ConstraintLayout) rootView, cetBranchID, cetClientID,
          cetConfigID, cetSecret, coiSwipeName, detailLayout, tvBranchIDHint, tvClientIDHint,
          tvConfigIDHint, tvConnect, tvContactPosMate, tvDisConnect, tvSandBox, tvSecretHint,
          tvShowConfig);
    }
    // The resource name replaces the numeric id in the message, and the exception is thrown rather
    // than returning null, so callers get either a complete binding or none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
