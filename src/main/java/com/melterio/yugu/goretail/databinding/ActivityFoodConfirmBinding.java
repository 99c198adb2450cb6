/*
 * Holds typed references to the views of the food confirmation layout: a header, an included
 * footer wrapped in its own binding, two guidelines, a close image, three RecyclerViews and three
 * TextViews. inflate() builds the tree from R.layout.activity_food_confirm and delegates to
 * bind(). bind() looks up every child by id in a fixed order and stops at the first absent one
 * with an exception naming it. The footer is the only nested binding: its root is found here and
 * then handed to FooterFoodConfirmBinding.bind(), so its inner views are reached through
 * footerView.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

@SuppressWarnings({"unchecked", "RedundantCast"})
public final class ActivityFoodConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctbHeader;

  // A binding rather than a View; the view found under the footerView id is its root.
  @NonNull
  public final FooterFoodConfirmBinding footerView;

  // Guidelines are looked up like any other child, so a layout without one makes bind() throw.
  @NonNull
  public final Guideline guideLine030;

  @NonNull
  public final Guideline guideLine065;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final RecyclerView rvPromotion;

  @NonNull
  public final RecyclerView rvSideCategory;

  @NonNull
  public final RecyclerView rvSideItem;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvSideDetail;

  @NonNull
  public final TextView tvVariantDetail;

  private ActivityFoodConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctbHeader, @NonNull FooterFoodConfirmBinding footerView,
      @NonNull Guideline guideLine030, @NonNull Guideline guideLine065, @NonNull ImageView imClose,
      @NonNull RecyclerView rvPromotion, @NonNull RecyclerView rvSideCategory,
      @NonNull RecyclerView rvSideItem, @NonNull TextView tvFoodName,
      @NonNull TextView tvSideDetail, @NonNull TextView tvVariantDetail) {
    this.rootView = rootView;
    this.ctbHeader = ctbHeader;
    this.footerView = footerView;
    this.guideLine030 = guideLine030;
    this.guideLine065 = guideLine065;
    this.imClose = imClose;
    this.rvPromotion = rvPromotion;
    this.rvSideCategory = rvSideCategory;
    this.rvSideItem = rvSideItem;
    this.tvFoodName = tvFoodName;
    this.tvSideDetail = tvSideDetail;
    this.tvVariantDetail = tvVariantDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false and done by hand so the parent can supply layout params. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_food_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, so the error below can name it.
    int id;
    missingId: {
      id = R.id.ctbHeader;
      ConstraintLayout ctbHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctbHeader == null) {
        break missingId;
      }

      id = R.id.footerView;
      // Typed as a plain View because only its presence is checked here; its own children are
      // resolved by the nested bind on the next step.
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      // Runs as soon as the footer root is found, ahead of the guideline, image, list and text
      // lookups. Anything it throws propagates out of this bind() without being caught.
      FooterFoodConfirmBinding binding_footerView = FooterFoodConfirmBinding.bind(footerView);

      id = R.id.guideLine030;
      Guideline guideLine030 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine030 == null) {
        break missingId;
      }

      id = R.id.guideLine065;
      Guideline guideLine065 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine065 == null) {
        break missingId;
      }

      id = R.id.imClose;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.rvPromotion;
      RecyclerView rvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (rvPromotion == null) {
        break missingId;
      }

      id = R.id.rvSideCategory;
      RecyclerView rvSideCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvSideCategory == null) {
        break missingId;
      }

      id = R.id.rvSideItem;
      RecyclerView rvSideItem = ViewBindings.findChildViewById(rootView, id);
      if (rvSideItem == null) {
        break missingId;
      }

      id = R.id.tvFoodName;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tvSideDetail;
      TextView tvSideDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSideDetail == null) {
        break missingId;
      }

      id = R.id.tvVariantDetail;
      TextView tvVariantDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantDetail == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all eleven children were found.
      return new ActivityFoodConfirmBinding((ConstraintLayout) rootView, ctbHeader,
          binding_footerView, guideLine030, guideLine065, imClose, rvPromotion, rvSideCategory,
          rvSideItem, tvFoodName, tvSideDetail, tvVariantDetail);
    }
    // id holds the first lookup that failed. For example, if rvSideItem is absent, the seven
    // earlier checks passed and the message ends with the resource name of rvSideItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
