/*
 * Holds typed references to the views of the label preview dialog layout, so callers reach them
 * without their own id lookups. A caller either uses inflate, which builds dialog_label_preview
 * and hands its root to bind, or calls bind directly on a root that is already inflated. bind
 * resolves all twenty-one child ids in a fixed order. It then either returns a binding holding
 * every view or throws an exception naming the first id it could not find. Every field is final
 * and set once in the private constructor, so a binding never changes after creation.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.option.ComOptionItem;

public final class DialogLabelPreviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ShapeConstraintLayout because bind
   * casts the root view to that class before constructing the binding.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBarcode;

  @NonNull
  public final ShapeConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final ConstraintLayout clPrice;

  @NonNull
  public final ConstraintLayout clSku;

  @NonNull
  public final ComOptionItem coiPrinter;

  /**
   * A Guideline only positions sibling views inside a ConstraintLayout, yet it is still required
   * here: if the layout lacks it, bind fails like it would for any other missing view.
   */
  @NonNull
  public final Guideline guideLine050;

  @NonNull
  public final ImageView imBarcode;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ShapeImageView imLabel;

  @NonNull
  public final ImageView imNamePrint;

  @NonNull
  public final ImageView imPricePrint;

  @NonNull
  public final ImageView imSku;

  @NonNull
  public final ShapeTextView tvAction;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSku;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogLabelPreviewBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ConstraintLayout clBarcode, @NonNull ShapeConstraintLayout clHeader,
      @NonNull ConstraintLayout clName, @NonNull ConstraintLayout clPrice,
      @NonNull ConstraintLayout clSku, @NonNull ComOptionItem coiPrinter,
      @NonNull Guideline guideLine050, @NonNull ImageView imBarcode, @NonNull ImageView imClose,
      @NonNull ShapeImageView imLabel, @NonNull ImageView imNamePrint,
      @NonNull ImageView imPricePrint, @NonNull ImageView imSku, @NonNull ShapeTextView tvAction,
      @NonNull TextView tvBarcode, @NonNull TextView tvName, @NonNull TextView tvOr,
      @NonNull TextView tvPreview, @NonNull TextView tvPrice, @NonNull TextView tvSku,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBarcode = clBarcode;
    this.clHeader = clHeader;
    this.clName = clName;
    this.clPrice = clPrice;
    this.clSku = clSku;
    this.coiPrinter = coiPrinter;
    this.guideLine050 = guideLine050;
    this.imBarcode = imBarcode;
    this.imClose = imClose;
    this.imLabel = imLabel;
    this.imNamePrint = imNamePrint;
    this.imPricePrint = imPricePrint;
    this.imSku = imSku;
    this.tvAction = tvAction;
    this.tvBarcode = tvBarcode;
    this.tvName = tvName;
    this.tvOr = tvOr;
    this.tvPreview = tvPreview;
    this.tvPrice = tvPrice;
    this.tvSku = tvSku;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLabelPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLabelPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params of the parent's type, but
    // attach is always false here, so the inflater returns the layout root rather than the parent
    // and bind receives the right view.
    View root = inflater.inflate(R.layout.dialog_label_preview, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly and
    // a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup must succeed before the next runs. Only after all of them does the method cast
   * rootView to ShapeConstraintLayout, so a root of another class fails with ClassCastException
   * only once every id has resolved.
   */
  @NonNull
  public static DialogLabelPreviewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.clBarcode;
      // findChildViewById searches the descendants of rootView, not rootView itself, so views
      // nested inside containers such as clHeader are still found.
      ConstraintLayout clBarcode = ViewBindings.findChildViewById(rootView, id);
      if (clBarcode == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ShapeConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.clName;
      ConstraintLayout clName = ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.clPrice;
      ConstraintLayout clPrice = ViewBindings.findChildViewById(rootView, id);
      if (clPrice == null) {
        break missingId;
      }

      id = R.id.clSku;
      ConstraintLayout clSku = ViewBindings.findChildViewById(rootView, id);
      if (clSku == null) {
        break missingId;
      }

      id = R.id.coiPrinter;
      ComOptionItem coiPrinter = ViewBindings.findChildViewById(rootView, id);
      if (coiPrinter == null) {
        break missingId;
      }

      id = R.id.guideLine050;
      Guideline guideLine050 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine050 == null) {
        break missingId;
      }

      id = R.id.imBarcode;
      ImageView imBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imBarcode == null) {
        break missingId;
      }

      id = R.id.imClose;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.imLabel;
      ShapeImageView imLabel = ViewBindings.findChildViewById(rootView, id);
      if (imLabel == null) {
        break missingId;
      }

      id = R.id.imNamePrint;
      ImageView imNamePrint = ViewBindings.findChildViewById(rootView, id);
      if (imNamePrint == null) {
        break missingId;
      }

      id = R.id.imPricePrint;
      ImageView imPricePrint = ViewBindings.findChildViewById(rootView, id);
      if (imPricePrint == null) {
        break missingId;
      }

      id = R.id.imSku;
      ImageView imSku = ViewBindings.findChildViewById(rootView, id);
      if (imSku == null) {
        break missingId;
      }

      id = R.id.tvAction;
      ShapeTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvBarcode;
      TextView tvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcode == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOr;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSku;
      TextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ShapeConstraintLayout; the arguments
      // follow the constructor's parameter order, and many share a type, so a swap would compile
      // yet bind the wrong views.
      return new DialogLabelPreviewBinding((ShapeConstraintLayout) rootView, clBarcode, clHeader,
          clName, clPrice, clSku, coiPrinter, guideLine050, imBarcode, imClose, imLabel,
          imNamePrint, imPricePrint, imSku, tvAction, tvBarcode, tvName, tvOr, tvPreview, tvPrice,
          tvSku, tvTitle);
    }
    // Example: if tvOr is absent, id still holds R.id.tvOr, getResourceName returns a name in
    // package:id/tvOr form, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
