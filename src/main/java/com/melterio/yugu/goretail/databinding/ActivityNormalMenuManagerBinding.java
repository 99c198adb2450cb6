/*
 * Binds the activity_normal_menu_manager layout. inflate builds the tree from that layout and
 * passes the root to bind, which checks thirteen child views by ID in a fixed order. bind returns
 * a binding only when all thirteen are present; otherwise it throws, naming the first one missing.
 * The binding only locates views: the four RecyclerViews, the refresh layout and the animation
 * view are handed over as found, with no adapter, layout manager, listener or animation set here,
 * so any setup must happen after bind returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityNormalMenuManagerBinding implements ViewBinding {
  /**
   * Typed as plain ConstraintLayout and returned by getRoot; clButton, clSidebar and emptyViewSide
   * are separate children, not this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clButton and clSidebar are typed ShapeConstraintLayout, so the layout must declare those IDs
   * with that class or a subclass for callers to use them as such.
   */
  @NonNull
  public final ShapeConstraintLayout clButton;

  @NonNull
  public final ShapeConstraintLayout clSidebar;

  @NonNull
  public final ComActionTopBar ctbHeader;

  /**
   * A nested ConstraintLayout found by ID under the root, distinct from rootView even though the
   * types match.
   */
  @NonNull
  public final ConstraintLayout emptyViewSide;

  @NonNull
  public final LottieAnimationView ivEmptyViewSide;

  /**
   * rvFood, rvFoodCategorySide, rvFoodSide and rvMenuHeader come out of bind bare; without an
   * adapter and layout manager set by the caller they show nothing.
   */
  @NonNull
  public final RecyclerView rvFood;

  @NonNull
  public final RecyclerView rvFoodCategorySide;

  @NonNull
  public final RecyclerView rvFoodSide;

  @NonNull
  public final RecyclerView rvMenuHeader;

  @NonNull
  public final Guideline sideGuideLine020;

  @NonNull
  public final SmartRefreshLayout srlSideContent;

  @NonNull
  public final TextView tvEmptyViewCreateSide;

  @NonNull
  public final TextView tvEmptyViewSide;

  /**
   * Private, so every field is guaranteed non-null: bind calls this only after all thirteen
   * lookups return views.
   */
  private ActivityNormalMenuManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clButton, @NonNull ShapeConstraintLayout clSidebar,
      @NonNull ComActionTopBar ctbHeader, @NonNull ConstraintLayout emptyViewSide,
      @NonNull LottieAnimationView ivEmptyViewSide, @NonNull RecyclerView rvFood,
      @NonNull RecyclerView rvFoodCategorySide, @NonNull RecyclerView rvFoodSide,
      @NonNull RecyclerView rvMenuHeader, @NonNull Guideline sideGuideLine020,
      @NonNull SmartRefreshLayout srlSideContent, @NonNull TextView tvEmptyViewCreateSide,
      @NonNull TextView tvEmptyViewSide) {
    this.rootView = rootView;
    this.clButton = clButton;
    this.clSidebar = clSidebar;
    this.ctbHeader = ctbHeader;
    this.emptyViewSide = emptyViewSide;
    this.ivEmptyViewSide = ivEmptyViewSide;
    this.rvFood = rvFood;
    this.rvFoodCategorySide = rvFoodCategorySide;
    this.rvFoodSide = rvFoodSide;
    this.rvMenuHeader = rvMenuHeader;
    this.sideGuideLine020 = sideGuideLine020;
    this.srlSideContent = srlSideContent;
    this.tvEmptyViewCreateSide = tvEmptyViewCreateSide;
    this.tvEmptyViewSide = tvEmptyViewSide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNormalMenuManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNormalMenuManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout's own root; parent only
    // shapes layout params.
    View root = inflater.inflate(R.layout.activity_normal_menu_manager, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNormalMenuManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Thirteen lookups in declaration order; if only rvFoodSide is missing, the first eight
    // succeed, id is R.id.rvFoodSide at the break, and the message reports that name.
    missingId: {
      id = R.id.clButton;
      ShapeConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.clSidebar;
      ShapeConstraintLayout clSidebar = ViewBindings.findChildViewById(rootView, id);
      if (clSidebar == null) {
        break missingId;
      }

      id = R.id.ctbHeader;
      ComActionTopBar ctbHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctbHeader == null) {
        break missingId;
      }

      id = R.id.emptyViewSide;
      ConstraintLayout emptyViewSide = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewSide == null) {
        break missingId;
      }

      id = R.id.ivEmptyViewSide;
      LottieAnimationView ivEmptyViewSide = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyViewSide == null) {
        break missingId;
      }

      id = R.id.rvFood;
      RecyclerView rvFood = ViewBindings.findChildViewById(rootView, id);
      if (rvFood == null) {
        break missingId;
      }

      id = R.id.rvFoodCategorySide;
      RecyclerView rvFoodCategorySide = ViewBindings.findChildViewById(rootView, id);
      if (rvFoodCategorySide == null) {
        break missingId;
      }

      id = R.id.rvFoodSide;
      RecyclerView rvFoodSide = ViewBindings.findChildViewById(rootView, id);
      if (rvFoodSide == null) {
        break missingId;
      }

      id = R.id.rvMenuHeader;
      RecyclerView rvMenuHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvMenuHeader == null) {
        break missingId;
      }

      id = R.id.sideGuideLine020;
      Guideline sideGuideLine020 = ViewBindings.findChildViewById(rootView, id);
      if (sideGuideLine020 == null) {
        break missingId;
      }

      id = R.id.srlSideContent;
      SmartRefreshLayout srlSideContent = ViewBindings.findChildViewById(rootView, id);
      if (srlSideContent == null) {
        break missingId;
      }

      id = R.id.tvEmptyViewCreateSide;
      TextView tvEmptyViewCreateSide = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyViewCreateSide == null) {
        break missingId;
      }

      id = R.id.tvEmptyViewSide;
      TextView tvEmptyViewSide = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyViewSide == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind was handed some other view
      // type, even after every child was found.
      return new ActivityNormalMenuManagerBinding((ConstraintLayout) rootView, clButton, clSidebar,
          ctbHeader, emptyViewSide, ivEmptyViewSide, rvFood, rvFoodCategorySide, rvFoodSide,
          rvMenuHeader, sideGuideLine020, srlSideContent, tvEmptyViewCreateSide, tvEmptyViewSide);
    }
    // Reached only by a break, with id holding the failed ID; getResourceName yields its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
