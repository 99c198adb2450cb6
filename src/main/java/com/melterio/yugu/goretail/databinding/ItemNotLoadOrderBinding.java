/*
 * Binds the item_not_load_order layout, a ConstraintLayout row with three Guideline children and
 * four TextViews. inflate creates the row from that layout, optionally adds it to a parent and
 * hands it to bind. bind looks up each child by id in declaration order and either returns a
 * holder with all seven references or throws a NullPointerException that names the first id it
 * could not find.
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

public final class ItemNotLoadOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a non-drawing ConstraintLayout helper that positions other views. It is still a
   * required lookup, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideLine025;

  @NonNull
  public final Guideline guideLine050;

  @NonNull
  public final Guideline guideLine075;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvTableNo;

  @NonNull
  public final TextView tvTransaction;

  private ItemNotLoadOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine025, @NonNull Guideline guideLine050,
      @NonNull Guideline guideLine075, @NonNull TextView tvAmount, @NonNull TextView tvOrderDate,
      @NonNull TextView tvTableNo, @NonNull TextView tvTransaction) {
    this.rootView = rootView;
    this.guideLine025 = guideLine025;
    this.guideLine050 = guideLine050;
    this.guideLine075 = guideLine075;
    this.tvAmount = tvAmount;
    this.tvOrderDate = tvOrderDate;
    this.tvTableNo = tvTableNo;
    this.tvTransaction = tvTransaction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotLoadOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attach, so the row gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotLoadOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attachToParent decides separately whether
    // addView runs. When it is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.item_not_load_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotLoadOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id naming the view just searched.
    // The three guidelines are checked first, so a layout missing both a guideline and a TextView
    // reports the guideline.
    missingId: {
      id = R.id.guideLine025;
      // The lookup runs over the root's descendants only, and null means no view carries this id.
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

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvOrderDate;
      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tvTableNo;
      TextView tvTableNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTableNo == null) {
        break missingId;
      }

      id = R.id.tvTransaction;
      TextView tvTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvTransaction == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout root is some other
      // class.
      return new ItemNotLoadOrderBinding((ConstraintLayout) rootView, guideLine025, guideLine050,
          guideLine075, tvAmount, tvOrderDate, tvTableNo, tvTransaction);
    }
    // The missing id is turned into its resource name for a readable message. An id with no name
    // would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
