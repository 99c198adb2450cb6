/*
 * Inflates the dialog_add_multi_barcode layout, or binds a tree inflated from it, and holds typed
 * references to its ShapeConstraintLayout root, a ComActionTopBar and two EditTextTipsItem views.
 * Both inflate overloads pass the fresh root to bind, which resolves the three children in order
 * and throws if any is absent.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.EditTextTipsItem;
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar;

public final class DialogAddMultiBarcodeBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ComActionTopBar catbHeader;

  @NonNull
  public final EditTextTipsItem ettiBarcode;

  @NonNull
  public final EditTextTipsItem ettiBarcodeName;

  /**
   * Only bind calls this, after confirming the three children exist.
   */
  private DialogAddMultiBarcodeBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ComActionTopBar catbHeader, @NonNull EditTextTipsItem ettiBarcode,
      @NonNull EditTextTipsItem ettiBarcodeName) {
    this.rootView = rootView;
    this.catbHeader = catbHeader;
    this.ettiBarcode = ettiBarcode;
    this.ettiBarcodeName = ettiBarcodeName;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddMultiBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches afterwards only when asked, so the returned binding always
   * wraps the layout root. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DialogAddMultiBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_multi_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The final cast requires the root to be a ShapeConstraintLayout; a plain ConstraintLayout or
   * any other view fails with ClassCastException.
   */
  @NonNull
  public static DialogAddMultiBarcodeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.catbHeader;
      ComActionTopBar catbHeader = ViewBindings.findChildViewById(rootView, id);
      if (catbHeader == null) {
        break missingId;
      }

      id = R.id.ettiBarcode;
      EditTextTipsItem ettiBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ettiBarcode == null) {
        break missingId;
      }

      id = R.id.ettiBarcodeName;
      EditTextTipsItem ettiBarcodeName = ViewBindings.findChildViewById(rootView, id);
      if (ettiBarcodeName == null) {
        break missingId;
      }

      return new DialogAddMultiBarcodeBinding((ShapeConstraintLayout) rootView, catbHeader,
          ettiBarcode, ettiBarcodeName);
    }
    // id still holds the failed lookup's ID here. For example, a missing ettiBarcodeName leaves
    // R.id.ettiBarcodeName, whose full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
