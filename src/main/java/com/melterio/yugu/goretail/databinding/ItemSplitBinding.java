/*
 * Binds the item_split layout, whose root is a LinearLayout, to its one required ShapeTextView.
 * inflate builds the view tree and delegates to bind. bind looks the text view up by the id
 * tv_price and throws if it is absent.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ItemSplitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is camel case while the layout id it is found by is tv_price.
   */
  @NonNull
  public final ShapeTextView tvPrice;

  private ItemSplitBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView tvPrice) {
    this.rootView = rootView;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the LinearLayout root; with attachToParent true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_split, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSplitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_price;
      // The lookup result is assigned to ShapeTextView without a check, so a view of another class
      // under tv_price fails here with ClassCastException.
      ShapeTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookup succeeds, so a wrong root type shows up as
      // ClassCastException rather than the missing-view error.
      return new ItemSplitBinding((LinearLayout) rootView, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
