/*
 * Wraps the view_order_list_header_v2 layout, exposing its root ConstraintLayout, three Guideline
 * children and a TextView. inflate builds the view, attaches it only on request, and calls bind.
 * bind looks up guideLine025, guideLine050, guideLine075 and then tvHeaderThree, and either
 * returns a fully populated binding or throws naming the first missing ID.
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

public final class ViewOrderListHeaderV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines position other children and draw nothing, but bind requires all three to be
   * present.
   */
  @NonNull
  public final Guideline guideLine025;

  @NonNull
  public final Guideline guideLine050;

  @NonNull
  public final Guideline guideLine075;

  @NonNull
  public final TextView tvHeaderThree;

  private ViewOrderListHeaderV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine025, @NonNull Guideline guideLine050,
      @NonNull Guideline guideLine075, @NonNull TextView tvHeaderThree) {
    this.rootView = rootView;
    this.guideLine025 = guideLine025;
    this.guideLine050 = guideLine050;
    this.guideLine075 = guideLine075;
    this.tvHeaderThree = tvHeaderThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderListHeaderV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a parent and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderListHeaderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; a parent is needed only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_order_list_header_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderListHeaderV2Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id on the failed lookup. If only tvHeaderThree is missing, the three
    // guidelines are found first and the message names tvHeaderThree.
    missingId: {
      id = R.id.guideLine025;
      Guideline guideLine025 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine025 == null) {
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

      id = R.id.tvHeaderThree;
      TextView tvHeaderThree = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderThree == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when rootView is not a ConstraintLayout.
      return new ViewOrderListHeaderV2Binding((ConstraintLayout) rootView, guideLine025,
          guideLine050, guideLine075, tvHeaderThree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
