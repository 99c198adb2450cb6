/*
 * Binds the item_chose_printer layout, exposing two ImageViews and a TextView for the printer name
 * under a LinearLayout root. inflate creates the view tree and passes it to bind. bind looks up
 * the three children by ID and builds the binding only if all exist. Otherwise it throws a
 * NullPointerException naming the first missing view.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ItemChosePrinterBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imChose;

  @NonNull
  public final ImageView imIcon;

  @NonNull
  public final TextView tvPrinterName;

  private ItemChosePrinterBinding(@NonNull LinearLayout rootView, @NonNull ImageView imChose,
      @NonNull ImageView imIcon, @NonNull TextView tvPrinterName) {
    this.rootView = rootView;
    this.imChose = imChose;
    this.imIcon = imIcon;
    this.tvPrinterName = tvPrinterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChosePrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChosePrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is handled explicitly afterwards.
    View root = inflater.inflate(R.layout.item_chose_printer, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChosePrinterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run as imChose, imIcon, tvPrinterName. id keeps the ID of the lookup that failed, so
    // the message points at the first absent view.
    missingId: {
      id = R.id.imChose;
      ImageView imChose = ViewBindings.findChildViewById(rootView, id);
      if (imChose == null) {
        break missingId;
      }

      id = R.id.imIcon;
      ImageView imIcon = ViewBindings.findChildViewById(rootView, id);
      if (imIcon == null) {
        break missingId;
      }

      id = R.id.tvPrinterName;
      TextView tvPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ItemChosePrinterBinding((LinearLayout) rootView, imChose, imIcon, tvPrinterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
