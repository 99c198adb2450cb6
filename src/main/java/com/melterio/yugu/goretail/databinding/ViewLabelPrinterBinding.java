/*
 * Wraps the view_label_printer layout: a LinearLayout root with eight TextViews. The two inflate
 * overloads create the tree and hand its root to bind. bind finds each TextView by ID in
 * alphabetical order of the ID names and passes them to the private constructor. A missing child
 * stops the lookups at once and raises a NullPointerException carrying that child's resource name,
 * so every returned binding has all eight fields set. The binding writes no text; callers fill the
 * fields.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ViewLabelPrinterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvLineOne;

  @NonNull
  public final TextView tvLineTwo;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubFood;

  @NonNull
  public final TextView tvType;

  /**
   * The argument order must match the call in bind. All eight view parameters are TextViews, so a
   * swapped pair would still compile and bind the wrong fields.
   */
  private ViewLabelPrinterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvFoodName, @NonNull TextView tvLineOne, @NonNull TextView tvLineTwo,
      @NonNull TextView tvOrderNo, @NonNull TextView tvPrice, @NonNull TextView tvSubFood,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvFoodName = tvFoodName;
    this.tvLineOne = tvLineOne;
    this.tvLineTwo = tvLineTwo;
    this.tvOrderNo = tvOrderNo;
    this.tvPrice = tvPrice;
    this.tvSubFood = tvSubFood;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLabelPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and false, so the root's layout_
    // attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLabelPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_label_printer, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLabelPrinterBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tvLineTwo is absent, the block breaks with id equal to R.id.tvLineTwo, and
    // tvOrderNo through tvType are never searched.
    missingId: {
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFoodName;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tvLineOne;
      TextView tvLineOne = ViewBindings.findChildViewById(rootView, id);
      if (tvLineOne == null) {
        break missingId;
      }

      id = R.id.tvLineTwo;
      TextView tvLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvLineTwo == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSubFood;
      TextView tvSubFood = ViewBindings.findChildViewById(rootView, id);
      if (tvSubFood == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ViewLabelPrinterBinding((LinearLayout) rootView, tvDate, tvFoodName, tvLineOne,
          tvLineTwo, tvOrderNo, tvPrice, tvSubFood, tvType);
    }
    // getResourceName gives the package:type/name form of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
