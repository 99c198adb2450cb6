/*
 * Binds the activity_variant_confirm layout, whose ConstraintLayout root holds a ComTopBar, a
 * ShapeRecyclerView and an included footer that is wrapped in its own FooterFoodConfirmBinding.
 * The inflate overloads create the view tree, and bind resolves the three ids in order and stops
 * at the first one absent.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRecyclerView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.topbar.ComTopBar;

public final class ActivityVariantConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComTopBar ctbHeader;

  @NonNull
  public final FooterFoodConfirmBinding footerView;

  @NonNull
  public final ShapeRecyclerView rvContent;

  private ActivityVariantConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComTopBar ctbHeader, @NonNull FooterFoodConfirmBinding footerView,
      @NonNull ShapeRecyclerView rvContent) {
    this.rootView = rootView;
    this.ctbHeader = ctbHeader;
    this.footerView = footerView;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVariantConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVariantConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attaching is done afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_variant_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVariantConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ctbHeader;
      ComTopBar ctbHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctbHeader == null) {
        break missingId;
      }

      id = R.id.footerView;
      // The footer is fetched as a plain View because its inner views are resolved by
      // FooterFoodConfirmBinding.bind on the next line, not here.
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from this line, before rvContent below is
      // looked up.
      FooterFoodConfirmBinding binding_footerView = FooterFoodConfirmBinding.bind(footerView);

      id = R.id.rvContent;
      ShapeRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      return new ActivityVariantConfirmBinding((ConstraintLayout) rootView, ctbHeader,
          binding_footerView, rvContent);
    }
    // id holds whichever of the lookups returned null, because each assignment comes before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
