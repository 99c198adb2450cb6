/*
 * Binds the views of the fragment_default_food_list layout: two RecyclerViews, a
 * SmartRefreshLayout, an empty-state group with a Lottie animation view and two TextViews, a
 * Guideline and a Space. inflate builds the tree and hands its root to bind. bind finds the nine
 * child views in a fixed order and constructs the binding, or throws naming the first id it cannot
 * find. The root must be a ShapeConstraintLayout.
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
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.melterio.yugu.goretail.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Each field is resolved once by bind and never reassigned. A held binding keeps pointing at the
 * same view instances for as long as it is kept.
 */
public final class FragmentDefaultFoodListBinding implements ViewBinding {
    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout emptyView;

    @NonNull
    public final TextView emptyViewCreateTv;

    /**
     * The layout must declare a LottieAnimationView under empty_view_iv. Any other view class
     * there passes the null check but fails the assignment in bind with ClassCastException.
     */
    @NonNull
    public final LottieAnimationView emptyViewIv;

    @NonNull
    public final TextView emptyViewTv;

    @NonNull
    public final Guideline guideLine020;

    @NonNull
    public final RecyclerView rvFood;

    @NonNull
    public final RecyclerView rvFoodCategory;

    @NonNull
    public final Space spaceView;

    @NonNull
    public final SmartRefreshLayout srlContent;

    /**
     * bind is the only caller and passes views positionally. emptyViewCreateTv and emptyViewTv are
     * both TextViews, and rvFood and rvFoodCategory are both RecyclerViews, so swapping either
     * pair would compile and misroute the fields.
     */
    private FragmentDefaultFoodListBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull ConstraintLayout emptyView, @NonNull TextView emptyViewCreateTv,
            @NonNull LottieAnimationView emptyViewIv, @NonNull TextView emptyViewTv,
            @NonNull Guideline guideLine020, @NonNull RecyclerView rvFood,
            @NonNull RecyclerView rvFoodCategory, @NonNull Space spaceView,
            @NonNull SmartRefreshLayout srlContent) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.emptyViewCreateTv = emptyViewCreateTv;
        this.emptyViewIv = emptyViewIv;
        this.emptyViewTv = emptyViewTv;
        this.guideLine020 = guideLine020;
        this.rvFood = rvFood;
        this.rvFoodCategory = rvFoodCategory;
        this.spaceView = spaceView;
        this.srlContent = srlContent;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDefaultFoodListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no LayoutParams are built for the root, so its layout_* attributes
        // wait until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDefaultFoodListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so LayoutParams match its type. Attaching happens below, before
        // bind, so a failing bind leaves the view already added.
        View root = inflater.inflate(R.layout.fragment_default_food_list, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDefaultFoodListBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            // The empty-state ids are snake_case while their fields are camelCase. A renamed field
            // needs its R.id reference here kept in step with the layout.
            id = R.id.empty_view;
            ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.empty_view_create_tv;
            TextView emptyViewCreateTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewCreateTv == null) {
                break missingId;
            }

            id = R.id.empty_view_iv;
            LottieAnimationView emptyViewIv = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewIv == null) {
                break missingId;
            }

            id = R.id.empty_view_tv;
            TextView emptyViewTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewTv == null) {
                break missingId;
            }

            id = R.id.guideLine020;
            Guideline guideLine020 = ViewBindings.findChildViewById(rootView, id);
            if (guideLine020 == null) {
                break missingId;
            }

            id = R.id.rvFood;
            RecyclerView rvFood = ViewBindings.findChildViewById(rootView, id);
            if (rvFood == null) {
                break missingId;
            }

            id = R.id.rvFoodCategory;
            RecyclerView rvFoodCategory = ViewBindings.findChildViewById(rootView, id);
            if (rvFoodCategory == null) {
                break missingId;
            }

            id = R.id.spaceView;
            Space spaceView = ViewBindings.findChildViewById(rootView, id);
            if (spaceView == null) {
                break missingId;
            }

            id = R.id.srlContent;
            SmartRefreshLayout srlContent = ViewBindings.findChildViewById(rootView, id);
            if (srlContent == null) {
                break missingId;
            }

            // The root cast runs only after all nine lookups succeed. A non-ShapeConstraintLayout
            // root throws ClassCastException here.
            return new FragmentDefaultFoodListBinding((ShapeConstraintLayout) rootView, emptyView,
                    emptyViewCreateTv, emptyViewIv, emptyViewTv, guideLine020, rvFood,
                    rvFoodCategory, spaceView, srlContent);
        }
        // Builds the message from the id of the first failed lookup, in package:id/name form, for
        // example ending in id/srlContent if that view were absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
