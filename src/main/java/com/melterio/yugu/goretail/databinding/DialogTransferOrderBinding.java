/*
 * Binds the dialog_transfer_order layout, which mirrors a From side and a To side. Each side has a
 * ShapeLinearLayout container, a RecyclerView, and TextViews for table number, total and balance,
 * with a Hint counterpart for total and balance. A guideline, the transfer-all pair and
 * cancel/confirm ShapeTextViews complete the layout. Callers inflate through either overload or
 * pass an inflated view to bind. bind resolves all nineteen child ids in a fixed order and builds
 * the instance only when each one is found.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class DialogTransferOrderBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Only a layout guide, yet bound as a required field, so it must stay in the XML under this id
   * or bind throws.
   */
  @NonNull
  public final Guideline guideLine050;

  @NonNull
  public final ShapeLinearLayout llFromTransferFood;

  @NonNull
  public final ShapeLinearLayout llToTransferFood;

  /**
   * Typed as a plain LinearLayout, unlike the two Shape containers above, so the XML element at
   * this id has to be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout llTransferAll;

  /**
   * Nothing in this binding attaches an adapter to either list. Whatever fills the From and To
   * rows must set one on these fields itself.
   */
  @NonNull
  public final RecyclerView rvFromTransferFood;

  @NonNull
  public final RecyclerView rvToTransferFood;

  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final ShapeTextView tvConfirm;

  /**
   * The From and To TextViews match field for field. Adding or renaming one on a side means
   * changing the field, the constructor, the lookup in bind and the return statement together.
   */
  @NonNull
  public final TextView tvFromBalance;

  @NonNull
  public final TextView tvFromBalanceHint;

  @NonNull
  public final TextView tvFromTableNo;

  @NonNull
  public final TextView tvFromTotal;

  @NonNull
  public final TextView tvFromTotalHint;

  @NonNull
  public final TextView tvToBalance;

  @NonNull
  public final TextView tvToBalanceHint;

  @NonNull
  public final TextView tvToTableNo;

  @NonNull
  public final TextView tvToTotal;

  @NonNull
  public final TextView tvToTotalHint;

  @NonNull
  public final ShapeTextView tvTransferAll;

  /**
   * Private so that bind is the only entry point, and its null checks are what make every field
   * safe to read without a null test. Argument order must match the return statement in bind.
   */
  private DialogTransferOrderBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull Guideline guideLine050, @NonNull ShapeLinearLayout llFromTransferFood,
      @NonNull ShapeLinearLayout llToTransferFood, @NonNull LinearLayout llTransferAll,
      @NonNull RecyclerView rvFromTransferFood, @NonNull RecyclerView rvToTransferFood,
      @NonNull ShapeTextView tvCancel, @NonNull ShapeTextView tvConfirm,
      @NonNull TextView tvFromBalance, @NonNull TextView tvFromBalanceHint,
      @NonNull TextView tvFromTableNo, @NonNull TextView tvFromTotal,
      @NonNull TextView tvFromTotalHint, @NonNull TextView tvToBalance,
      @NonNull TextView tvToBalanceHint, @NonNull TextView tvToTableNo, @NonNull TextView tvToTotal,
      @NonNull TextView tvToTotalHint, @NonNull ShapeTextView tvTransferAll) {
    this.rootView = rootView;
    this.guideLine050 = guideLine050;
    this.llFromTransferFood = llFromTransferFood;
    this.llToTransferFood = llToTransferFood;
    this.llTransferAll = llTransferAll;
    this.rvFromTransferFood = rvFromTransferFood;
    this.rvToTransferFood = rvToTransferFood;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvFromBalance = tvFromBalance;
    this.tvFromBalanceHint = tvFromBalanceHint;
    this.tvFromTableNo = tvFromTableNo;
    this.tvFromTotal = tvFromTotal;
    this.tvFromTotalHint = tvFromTotalHint;
    this.tvToBalance = tvToBalance;
    this.tvToBalanceHint = tvToBalanceHint;
    this.tvToTableNo = tvToTableNo;
    this.tvToTotal = tvToTotal;
    this.tvToTotalHint = tvToTotalHint;
    this.tvTransferAll = tvTransferAll;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransferOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransferOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflated root itself is returned. parent, when given,
    // only supplies layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.dialog_transfer_order, parent, false);
    // Precondition: attachToParent true with a null parent fails at addView, so callers passing
    // true must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransferOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup so the error path reports the first missing view. For
    // example, if the first six views exist but tvCancel does not, the search stops there, the
    // message names tvCancel, and tvConfirm and the rest are never looked up.
    missingId: {
      id = R.id.guideLine050;
      Guideline guideLine050 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine050 == null) {
        break missingId;
      }

      id = R.id.llFromTransferFood;
      ShapeLinearLayout llFromTransferFood = ViewBindings.findChildViewById(rootView, id);
      if (llFromTransferFood == null) {
        break missingId;
      }

      id = R.id.llToTransferFood;
      ShapeLinearLayout llToTransferFood = ViewBindings.findChildViewById(rootView, id);
      if (llToTransferFood == null) {
        break missingId;
      }

      id = R.id.llTransferAll;
      // The lookup result is cast to LinearLayout on assignment. If the XML element at this id is
      // some other view type, this line throws ClassCastException instead of the missing-view
      // error below.
      LinearLayout llTransferAll = ViewBindings.findChildViewById(rootView, id);
      if (llTransferAll == null) {
        break missingId;
      }

      id = R.id.rvFromTransferFood;
      RecyclerView rvFromTransferFood = ViewBindings.findChildViewById(rootView, id);
      if (rvFromTransferFood == null) {
        break missingId;
      }

      id = R.id.rvToTransferFood;
      RecyclerView rvToTransferFood = ViewBindings.findChildViewById(rootView, id);
      if (rvToTransferFood == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvFromBalance;
      TextView tvFromBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvFromBalance == null) {
        break missingId;
      }

      id = R.id.tvFromBalanceHint;
      TextView tvFromBalanceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFromBalanceHint == null) {
        break missingId;
      }

      id = R.id.tvFromTableNo;
      TextView tvFromTableNo = ViewBindings.findChildViewById(rootView, id);
      if (tvFromTableNo == null) {
        break missingId;
      }

      id = R.id.tvFromTotal;
      TextView tvFromTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvFromTotal == null) {
        break missingId;
      }

      id = R.id.tvFromTotalHint;
      TextView tvFromTotalHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFromTotalHint == null) {
        break missingId;
      }

      id = R.id.tvToBalance;
      TextView tvToBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvToBalance == null) {
        break missingId;
      }

      id = R.id.tvToBalanceHint;
      TextView tvToBalanceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvToBalanceHint == null) {
        break missingId;
      }

      id = R.id.tvToTableNo;
      TextView tvToTableNo = ViewBindings.findChildViewById(rootView, id);
      if (tvToTableNo == null) {
        break missingId;
      }

      id = R.id.tvToTotal;
      TextView tvToTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvToTotal == null) {
        break missingId;
      }

      id = R.id.tvToTotalHint;
      TextView tvToTotalHint = ViewBindings.findChildViewById(rootView, id);
      if (tvToTotalHint == null) {
        break missingId;
      }

      id = R.id.tvTransferAll;
      ShapeTextView tvTransferAll = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferAll == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast of rootView requires the layout
      // root to be a ShapeConstraintLayout.
      return new DialogTransferOrderBinding((ShapeConstraintLayout) rootView, guideLine050,
          llFromTransferFood, llToTransferFood, llTransferAll, rvFromTransferFood,
          rvToTransferFood, tvCancel, tvConfirm, tvFromBalance, tvFromBalanceHint, tvFromTableNo,
          tvFromTotal, tvFromTotalHint, tvToBalance, tvToBalanceHint, tvToTableNo, tvToTotal,
          tvToTotalHint, tvTransferAll);
    }
    // Resolves the numeric id left by the failed lookup into its resource name, so the exception
    // message identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
