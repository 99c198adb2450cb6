/*
 * Wraps the view_order_list_header layout, exposing its root ConstraintLayout, five Guideline
 * children and one TextView. The inflate overloads build the view and defer to bind. bind resolves
 * the guidelines and then tvHeaderThree by ID, in that order, and constructs the binding only when
 * every lookup succeeds. Otherwise it throws NullPointerException naming the first ID that was not
 * found.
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

public final class ViewOrderListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline views only position other children of a ConstraintLayout and draw nothing, yet bind
   * still treats each of the five as required.
   */
  @NonNull
  public final Guideline guideLine016;

  @NonNull
  public final Guideline guideLine034;

  @NonNull
  public final Guideline guideLine050;

  @NonNull
  public final Guideline guideLine066;

  @NonNull
  public final Guideline guideLine082;

  /**
   * The only child other than the guidelines that bind looks up.
   */
  @NonNull
  public final TextView tvHeaderThree;

  private ViewOrderListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine016, @NonNull Guideline guideLine034,
      @NonNull Guideline guideLine050, @NonNull Guideline guideLine066,
      @NonNull Guideline guideLine082, @NonNull TextView tvHeaderThree) {
    this.rootView = rootView;
    this.guideLine016 = guideLine016;
    this.guideLine034 = guideLine034;
    this.guideLine050 = guideLine050;
    this.guideLine066 = guideLine066;
    this.guideLine082 = guideLine082;
    this.tvHeaderThree = tvHeaderThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is returned. A true attachToParent requires a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.view_order_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to that ID. For example, if guideLine050 is absent,
    // guideLine016 and guideLine034 have been found, guideLine066 onward are skipped, and the
    // message names guideLine050.
    missingId: {
      id = R.id.guideLine016;
      Guideline guideLine016 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine016 == null) {
        break missingId;
      }

      id = R.id.guideLine034;
      Guideline guideLine034 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine034 == null) {
        break missingId;
      }

      id = R.id.guideLine050;
      Guideline guideLine050 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine050 == null) {
        break missingId;
      }

      id = R.id.guideLine066;
      Guideline guideLine066 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine066 == null) {
        break missingId;
      }

      id = R.id.guideLine082;
      Guideline guideLine082 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine082 == null) {
        break missingId;
      }

      id = R.id.tvHeaderThree;
      TextView tvHeaderThree = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderThree == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewOrderListHeaderBinding((ConstraintLayout) rootView, guideLine016, guideLine034,
          guideLine050, guideLine066, guideLine082, tvHeaderThree);
    }
    // id still holds the failing ID here; getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
