/*
 * Binds the activity_order_manager layout. inflate builds the tree and passes its root to bind,
 * which finds a header ConstraintLayout, two Guidelines, an image view, a MagicIndicator and a
 * ViewPager2 by ID. It returns a binding with all six, or throws naming the first one not found.
 * No pages, adapter or indicator navigator are set here, so miTitle and vpContent are left for the
 * caller to configure and link.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melterio.yugu.goretail.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityOrderManagerBinding implements ViewBinding {
  /**
   * Exposed through getRoot; clHeader is a separate ConstraintLayout child, not this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final Guideline guideLine020;

  @NonNull
  public final Guideline guideLine080;

  @NonNull
  public final AppCompatImageView imClose;

  /**
   * miTitle and vpContent are found independently; nothing here connects the indicator to the
   * pager's page changes.
   */
  @NonNull
  public final MagicIndicator miTitle;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Private, so only bind creates instances, and only after all six views were found.
   */
  private ActivityOrderManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull Guideline guideLine020,
      @NonNull Guideline guideLine080, @NonNull AppCompatImageView imClose,
      @NonNull MagicIndicator miTitle, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.guideLine020 = guideLine020;
    this.guideLine080 = guideLine080;
    this.imClose = imClose;
    this.miTitle = miTitle;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the inflated view is returned rather than the parent; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run clHeader, guideLine020, guideLine080, imClose, miTitle, vpContent; if imClose
    // and vpContent are both missing, the break leaves id at R.id.imClose.
    missingId: {
      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.guideLine020;
      Guideline guideLine020 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine020 == null) {
        break missingId;
      }

      id = R.id.guideLine080;
      Guideline guideLine080 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine080 == null) {
        break missingId;
      }

      id = R.id.imClose;
      AppCompatImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.miTitle;
      MagicIndicator miTitle = ViewBindings.findChildViewById(rootView, id);
      if (miTitle == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ActivityOrderManagerBinding((ConstraintLayout) rootView, clHeader, guideLine020,
          guideLine080, imClose, miTitle, vpContent);
    }
    // Converts the failed integer ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
