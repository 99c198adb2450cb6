/*
 * Binds the activity_pay_result layout. inflate builds the tree and passes its root to bind, which
 * looks up twelve child views by ID. Among them are several TextViews, three ShapeTextViews, three
 * Guidelines, a Space and a plain View. bind returns a binding holding all twelve or throws,
 * naming the first ID missing. Text and click handling are left to the caller; this class only
 * finds the views and keeps them in final fields.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ActivityPayResultBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as ConstraintLayout because bind casts the bound view to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the androidx.legacy Space, so the layout must declare centerSpace with that class for
   * the lookup to hand back a matching object.
   */
  @NonNull
  public final Space centerSpace;

  @NonNull
  public final Guideline guideLine010;

  @NonNull
  public final Guideline guideLine050;

  @NonNull
  public final Guideline guideLine090;

  /**
   * Typed only as View, so callers get no widget-specific methods without casting.
   */
  @NonNull
  public final View line;

  /**
   * llEmail and llPrint are typed ShapeTextView, as is tvNoReceipt, and bind looks them up with
   * exactly that type.
   */
  @NonNull
  public final ShapeTextView llEmail;

  @NonNull
  public final ShapeTextView llPrint;

  /**
   * tvCashOut, tvChangeAmo, tvPaidAmo and tvPaidRounding are found empty of any text set here; the
   * caller fills them after bind.
   */
  @NonNull
  public final TextView tvCashOut;

  @NonNull
  public final TextView tvChangeAmo;

  @NonNull
  public final ShapeTextView tvNoReceipt;

  @NonNull
  public final TextView tvPaidAmo;

  @NonNull
  public final TextView tvPaidRounding;

  /**
   * Private, so a binding exists only once bind has found all twelve views.
   */
  private ActivityPayResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space centerSpace, @NonNull Guideline guideLine010, @NonNull Guideline guideLine050,
      @NonNull Guideline guideLine090, @NonNull View line, @NonNull ShapeTextView llEmail,
      @NonNull ShapeTextView llPrint, @NonNull TextView tvCashOut, @NonNull TextView tvChangeAmo,
      @NonNull ShapeTextView tvNoReceipt, @NonNull TextView tvPaidAmo,
      @NonNull TextView tvPaidRounding) {
    this.rootView = rootView;
    this.centerSpace = centerSpace;
    this.guideLine010 = guideLine010;
    this.guideLine050 = guideLine050;
    this.guideLine090 = guideLine090;
    this.line = line;
    this.llEmail = llEmail;
    this.llPrint = llPrint;
    this.tvCashOut = tvCashOut;
    this.tvChangeAmo = tvChangeAmo;
    this.tvNoReceipt = tvNoReceipt;
    this.tvPaidAmo = tvPaidAmo;
    this.tvPaidRounding = tvPaidRounding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflated view, not the parent, is returned; a null
    // parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayResultBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Twelve lookups in declaration order; if both line and tvPaidAmo are missing, the break
    // happens at line, so id is R.id.line and the message names it.
    missingId: {
      id = R.id.centerSpace;
      Space centerSpace = ViewBindings.findChildViewById(rootView, id);
      if (centerSpace == null) {
        break missingId;
      }

      id = R.id.guideLine010;
      Guideline guideLine010 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine010 == null) {
        break missingId;
      }

      id = R.id.guideLine050;
      Guideline guideLine050 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine050 == null) {
        break missingId;
      }

      id = R.id.guideLine090;
      Guideline guideLine090 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine090 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llEmail;
      ShapeTextView llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.llPrint;
      ShapeTextView llPrint = ViewBindings.findChildViewById(rootView, id);
      if (llPrint == null) {
        break missingId;
      }

      id = R.id.tvCashOut;
      TextView tvCashOut = ViewBindings.findChildViewById(rootView, id);
      if (tvCashOut == null) {
        break missingId;
      }

      id = R.id.tvChangeAmo;
      TextView tvChangeAmo = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAmo == null) {
        break missingId;
      }

      id = R.id.tvNoReceipt;
      ShapeTextView tvNoReceipt = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReceipt == null) {
        break missingId;
      }

      id = R.id.tvPaidAmo;
      TextView tvPaidAmo = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidAmo == null) {
        break missingId;
      }

      id = R.id.tvPaidRounding;
      TextView tvPaidRounding = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidRounding == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind received a view that is not a ConstraintLayout,
      // even with all children present.
      return new ActivityPayResultBinding((ConstraintLayout) rootView, centerSpace, guideLine010,
          guideLine050, guideLine090, line, llEmail, llPrint, tvCashOut, tvChangeAmo, tvNoReceipt,
          tvPaidAmo, tvPaidRounding);
    }
    // Only a break reaches here; the resource name gives the message a readable package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
