/*
 * Binds the view_filter_order_list layout, whose root is a ShapeLinearLayout, to six child views:
 * the ComSearchCancelView csFuzzyWord, the MagicIndicator miFastDate and four ShapeTextView views.
 * inflate creates the tree and forwards its root to bind. bind looks the children up in a fixed
 * order and builds the binding only if all are present; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.search.ComSearchCancelView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ViewFilterOrderListBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ComSearchCancelView csFuzzyWord;

  @NonNull
  public final MagicIndicator miFastDate;

  @NonNull
  public final ShapeTextView tvDate;

  @NonNull
  public final ShapeTextView tvOrderType;

  @NonNull
  public final ShapeTextView tvReset;

  @NonNull
  public final ShapeTextView tvSearch;

  private ViewFilterOrderListBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ComSearchCancelView csFuzzyWord, @NonNull MagicIndicator miFastDate,
      @NonNull ShapeTextView tvDate, @NonNull ShapeTextView tvOrderType,
      @NonNull ShapeTextView tvReset, @NonNull ShapeTextView tvSearch) {
    this.rootView = rootView;
    this.csFuzzyWord = csFuzzyWord;
    this.miFastDate = miFastDate;
    this.tvDate = tvDate;
    this.tvOrderType = tvOrderType;
    this.tvReset = tvReset;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only feeds layout params. attachToRoot stays false so bind always receives the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.view_filter_order_list, parent, false);
    // A true attachToParent needs a non-null parent because addView is called on it. The view is
    // attached before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterOrderListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // This block is left without returning only through break. For example, with csFuzzyWord and
    // miFastDate found but tvDate absent, id ends as R.id.tvDate.
    missingId: {
      id = R.id.csFuzzyWord;
      // The target type is inferred from the assignment, so a view of another class under this id
      // throws ClassCastException rather than reaching the missing-view error.
      ComSearchCancelView csFuzzyWord = ViewBindings.findChildViewById(rootView, id);
      if (csFuzzyWord == null) {
        break missingId;
      }

      id = R.id.miFastDate;
      MagicIndicator miFastDate = ViewBindings.findChildViewById(rootView, id);
      if (miFastDate == null) {
        break missingId;
      }

      id = R.id.tvDate;
      ShapeTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      ShapeTextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tvReset;
      ShapeTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      ShapeTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root is cast after the six lookups, so a root that is not a ShapeLinearLayout surfaces
      // as ClassCastException only when all children exist.
      return new ViewFilterOrderListBinding((ShapeLinearLayout) rootView, csFuzzyWord, miFastDate,
          tvDate, tvOrderType, tvReset, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
