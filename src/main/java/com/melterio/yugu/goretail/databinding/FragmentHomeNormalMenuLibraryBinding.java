/*
 * Binds the fragment_home_normal_menu_library layout, a ShapeConstraintLayout root holding fifteen
 * named children: three ShapeConstraintLayouts, four RecyclerViews, a Lottie animation view, a
 * refresh layout, a Guideline and other plain views. inflate turns the layout resource into views
 * and hands the root to bind. bind looks up every child by id and constructs the binding only if
 * none is missing; otherwise it throws with the first missing id's resource name. The fields are
 * final, so a binding always refers to the tree it was built from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.melterio.yugu.goretail.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentHomeNormalMenuLibraryBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ShapeConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clButton;

  @NonNull
  public final ShapeConstraintLayout clContent;

  @NonNull
  public final ShapeConstraintLayout clSidebar;

  @NonNull
  public final ConstraintLayout emptyViewSide;

  @NonNull
  public final LottieAnimationView ivEmptyViewSide;

  @NonNull
  public final LinearLayout llNothingData;

  /**
   * Four separate RecyclerViews are bound; each needs its own adapter and layout manager set by
   * the caller, as binding assigns neither.
   */
  @NonNull
  public final RecyclerView rvFood;

  @NonNull
  public final RecyclerView rvFoodCategorySide;

  @NonNull
  public final RecyclerView rvFoodSide;

  @NonNull
  public final RecyclerView rvMenu;

  /**
   * A Guideline draws nothing and only positions views constrained to it; holding a reference lets
   * code move it at runtime, for example through setGuidelinePercent, and those views follow.
   */
  @NonNull
  public final Guideline sideGuideLine020;

  /**
   * A SmartRefreshLayout from its library; bind only finds it and sets no refresh or load
   * listeners, so those stay with the caller.
   */
  @NonNull
  public final SmartRefreshLayout srlSideContent;

  @NonNull
  public final TextView tvEmptyViewCreateSide;

  @NonNull
  public final TextView tvEmptyViewSide;

  @NonNull
  public final TextView tvGo2SetUp;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private FragmentHomeNormalMenuLibraryBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clButton, @NonNull ShapeConstraintLayout clContent,
      @NonNull ShapeConstraintLayout clSidebar, @NonNull ConstraintLayout emptyViewSide,
      @NonNull LottieAnimationView ivEmptyViewSide, @NonNull LinearLayout llNothingData,
      @NonNull RecyclerView rvFood, @NonNull RecyclerView rvFoodCategorySide,
      @NonNull RecyclerView rvFoodSide, @NonNull RecyclerView rvMenu,
      @NonNull Guideline sideGuideLine020, @NonNull SmartRefreshLayout srlSideContent,
      @NonNull TextView tvEmptyViewCreateSide, @NonNull TextView tvEmptyViewSide,
      @NonNull TextView tvGo2SetUp) {
    this.rootView = rootView;
    this.clButton = clButton;
    this.clContent = clContent;
    this.clSidebar = clSidebar;
    this.emptyViewSide = emptyViewSide;
    this.ivEmptyViewSide = ivEmptyViewSide;
    this.llNothingData = llNothingData;
    this.rvFood = rvFood;
    this.rvFoodCategorySide = rvFoodCategorySide;
    this.rvFoodSide = rvFoodSide;
    this.rvMenu = rvMenu;
    this.sideGuideLine020 = sideGuideLine020;
    this.srlSideContent = srlSideContent;
    this.tvEmptyViewCreateSide = tvEmptyViewCreateSide;
    this.tvEmptyViewSide = tvEmptyViewSide;
    this.tvGo2SetUp = tvGo2SetUp;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNormalMenuLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the caller is responsible for adding
    // the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNormalMenuLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the inflated root, not the parent; the parent is
    // still used for the root's layout params.
    View root = inflater.inflate(R.layout.fragment_home_normal_menu_library, parent, false);
    // Attaching is done by hand after inflation; with true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNormalMenuLibraryBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // Each check sets id before looking up, so the code after the block can report which of the
    // fifteen views was absent.
    missingId: {
      id = R.id.clButton;
      ShapeConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.clContent;
      ShapeConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clSidebar;
      ShapeConstraintLayout clSidebar = ViewBindings.findChildViewById(rootView, id);
      if (clSidebar == null) {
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

      id = R.id.llNothingData;
      LinearLayout llNothingData = ViewBindings.findChildViewById(rootView, id);
      if (llNothingData == null) {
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

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      // A Guideline is looked up like any other view and must be present under this id, even
      // though it is never drawn.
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

      id = R.id.tvGo2SetUp;
      TextView tvGo2SetUp = ViewBindings.findChildViewById(rootView, id);
      if (tvGo2SetUp == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view; the cast fails with
      // ClassCastException if the root is not a ShapeConstraintLayout.
      return new FragmentHomeNormalMenuLibraryBinding((ShapeConstraintLayout) rootView, clButton,
          clContent, clSidebar, emptyViewSide, ivEmptyViewSide, llNothingData, rvFood,
          rvFoodCategorySide, rvFoodSide, rvMenu, sideGuideLine020, srlSideContent,
          tvEmptyViewCreateSide, tvEmptyViewSide, tvGo2SetUp);
    }
    // Example: if tvGo2SetUp is the only absent view, fourteen lookups pass, id holds
    // R.id.tvGo2SetUp, and the NullPointerException message ends with its id/tvGo2SetUp resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
