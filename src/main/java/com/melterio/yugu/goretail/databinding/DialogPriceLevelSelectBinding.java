/*
 * Gives typed access to the views of the dialog_price_level_select layout: a ComActionTopBar
 * header and a RecyclerView, held under a ShapeConstraintLayout root. Either inflate the layout,
 * which then calls bind, or call bind on an existing tree. bind finds both views by id before
 * building the holder, so a returned binding has no null fields.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar;

public final class DialogPriceLevelSelectBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ComActionTopBar catbHeader;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private DialogPriceLevelSelectBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ComActionTopBar catbHeader, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.catbHeader = catbHeader;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPriceLevelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given parent layout params nor attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPriceLevelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps one code path for both cases;
    // attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.dialog_price_level_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPriceLevelSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Lookups run in field order; example: with catbHeader present and recycler absent, id is
    // R.id.recycler when the block is left.
    missingId: {
      id = R.id.catbHeader;
      ComActionTopBar catbHeader = ViewBindings.findChildViewById(rootView, id);
      if (catbHeader == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a ShapeConstraintLayout or the
      // cast throws.
      return new DialogPriceLevelSelectBinding((ShapeConstraintLayout) rootView, catbHeader,
          recycler);
    }
    // Turns the failed id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
