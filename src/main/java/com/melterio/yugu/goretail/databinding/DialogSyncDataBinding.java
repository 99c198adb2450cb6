/*
 * Holds typed references to the views of the dialog_sync_data layout: a ShapeConstraintLayout
 * root, a ComTopBar header, two Guidelines and six ShapeTextViews. Callers either inflate the
 * layout through one of the two inflate overloads or pass an already inflated view to bind. Both
 * paths end in bind, which looks up each child id and calls the private constructor only after all
 * of them are found. Because of that, a returned instance never holds a null field.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.topbar.ComTopBar;

public final class DialogSyncDataBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ShapeConstraintLayout so callers get the concrete root type without a cast.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ComTopBar ctbHeader;

  /**
   * Both guidelines are required fields like every other view here, so removing either one from
   * the layout XML makes bind throw.
   */
  @NonNull
  public final Guideline guideLine030;

  @NonNull
  public final Guideline guideLine070;

  @NonNull
  public final ShapeTextView tvDebug;

  @NonNull
  public final ShapeTextView tvSyncAll;

  @NonNull
  public final ShapeTextView tvSyncCanvas;

  @NonNull
  public final ShapeTextView tvSyncFoodQuick;

  @NonNull
  public final ShapeTextView tvSyncItem;

  @NonNull
  public final ShapeTextView tvSyncStoreData;

  /**
   * Private, so bind is the only way to build an instance, and the non-null promise on each field
   * rests on bind's checks. The argument order must match the order used in bind's return
   * statement.
   */
  private DialogSyncDataBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ComTopBar ctbHeader, @NonNull Guideline guideLine030, @NonNull Guideline guideLine070,
      @NonNull ShapeTextView tvDebug, @NonNull ShapeTextView tvSyncAll,
      @NonNull ShapeTextView tvSyncCanvas, @NonNull ShapeTextView tvSyncFoodQuick,
      @NonNull ShapeTextView tvSyncItem, @NonNull ShapeTextView tvSyncStoreData) {
    this.rootView = rootView;
    this.ctbHeader = ctbHeader;
    this.guideLine030 = guideLine030;
    this.guideLine070 = guideLine070;
    this.tvDebug = tvDebug;
    this.tvSyncAll = tvSyncAll;
    this.tvSyncCanvas = tvSyncCanvas;
    this.tvSyncFoodQuick = tvSyncFoodQuick;
    this.tvSyncItem = tvSyncItem;
    this.tvSyncStoreData = tvSyncStoreData;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSyncDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left unattached and its XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSyncDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params.
    // Any attaching is done by hand below, which keeps the return value the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.dialog_sync_data, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSyncDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a view is missing the break leaves id naming the first
    // absent view. For example, if ctbHeader is found but guideLine030 is not, the message names
    // guideLine030 and the later lookups never run.
    missingId: {
      id = R.id.ctbHeader;
      ComTopBar ctbHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctbHeader == null) {
        break missingId;
      }

      id = R.id.guideLine030;
      Guideline guideLine030 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine030 == null) {
        break missingId;
      }

      id = R.id.guideLine070;
      Guideline guideLine070 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine070 == null) {
        break missingId;
      }

      id = R.id.tvDebug;
      ShapeTextView tvDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvDebug == null) {
        break missingId;
      }

      id = R.id.tvSyncAll;
      ShapeTextView tvSyncAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncAll == null) {
        break missingId;
      }

      id = R.id.tvSyncCanvas;
      ShapeTextView tvSyncCanvas = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncCanvas == null) {
        break missingId;
      }

      id = R.id.tvSyncFoodQuick;
      ShapeTextView tvSyncFoodQuick = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncFoodQuick == null) {
        break missingId;
      }

      id = R.id.tvSyncItem;
      ShapeTextView tvSyncItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncItem == null) {
        break missingId;
      }

      id = R.id.tvSyncStoreData;
      ShapeTextView tvSyncStoreData = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncStoreData == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires the layout root to be a
      // ShapeConstraintLayout and throws ClassCastException otherwise.
      return new DialogSyncDataBinding((ShapeConstraintLayout) rootView, ctbHeader, guideLine030,
          guideLine070, tvDebug, tvSyncAll, tvSyncCanvas, tvSyncFoodQuick, tvSyncItem,
          tvSyncStoreData);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception
    // names the missing view instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
