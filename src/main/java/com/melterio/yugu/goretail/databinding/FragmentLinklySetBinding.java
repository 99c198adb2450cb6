/*
 * Wraps the fragment_linkly_set layout and holds direct references to its eleven required child
 * views: three ClearEditText inputs, a LinearLayout and seven TextViews. Either inflate overload
 * inflates the layout, attaches it if asked, and passes the root to bind. bind looks each child up
 * by ID in a fixed order and builds the holder only when all of them are found. The first absent
 * ID ends the lookup and is reported through a NullPointerException, so a binding never holds a
 * null view.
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

public final class FragmentLinklySetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText cetPairCode;

  @NonNull
  public final ClearEditText cetPassword;

  @NonNull
  public final ClearEditText cetUserName;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvDisConnect;

  @NonNull
  public final TextView tvPairCode;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvSandBox;

  @NonNull
  public final TextView tvShowConfig;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private FragmentLinklySetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText cetPairCode, @NonNull ClearEditText cetPassword,
      @NonNull ClearEditText cetUserName, @NonNull LinearLayout detailLayout,
      @NonNull TextView tvConnect, @NonNull TextView tvDisConnect, @NonNull TextView tvPairCode,
      @NonNull TextView tvPassword, @NonNull TextView tvSandBox, @NonNull TextView tvShowConfig,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.cetPairCode = cetPairCode;
    this.cetPassword = cetPassword;
    this.cetUserName = cetUserName;
    this.detailLayout = detailLayout;
    this.tvConnect = tvConnect;
    this.tvDisConnect = tvDisConnect;
    this.tvPairCode = tvPairCode;
    this.tvPassword = tvPassword;
    this.tvSandBox = tvSandBox;
    this.tvShowConfig = tvShowConfig;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinklySetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root is inflated without parent-derived layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinklySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's own root rather than the
    // parent. The parent only supplies layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_linkly_set, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinklySetBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this block to the error path. The success path returns from
    // inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.cetPairCode;
      ClearEditText cetPairCode = ViewBindings.findChildViewById(rootView, id);
      if (cetPairCode == null) {
        break missingId;
      }

      id = R.id.cetPassword;
      ClearEditText cetPassword = ViewBindings.findChildViewById(rootView, id);
      if (cetPassword == null) {
        break missingId;
      }

      id = R.id.cetUserName;
      ClearEditText cetUserName = ViewBindings.findChildViewById(rootView, id);
      if (cetUserName == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.tvConnect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tvDisConnect;
      TextView tvDisConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisConnect == null) {
        break missingId;
      }

      id = R.id.tvPairCode;
      TextView tvPairCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPairCode == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvSandBox;
      TextView tvSandBox = ViewBindings.findChildViewById(rootView, id);
      if (tvSandBox == null) {
        break missingId;
      }

      id = R.id.tvShowConfig;
      TextView tvShowConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvShowConfig == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new FragmentLinklySetBinding((ConstraintLayout) rootView, cetPairCode, cetPassword,
          cetUserName, detailLayout, tvConnect, tvDisConnect, tvPairCode, tvPassword, tvSandBox,
          tvShowConfig, tvUserName);
    }
    // getResourceName turns the numeric ID into its package:id/name form, so a missing tvSandBox
    // is reported with a name ending in id/tvSandBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
