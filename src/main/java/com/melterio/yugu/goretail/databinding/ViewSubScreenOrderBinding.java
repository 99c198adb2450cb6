/*
 * Gives typed access to the view_sub_screen_order layout: three LinearLayouts, two RecyclerViews
 * and nine TextViews under a ConstraintLayout root. Either inflate overload creates the tree and
 * passes it to bind, which resolves the fourteen children one by one and stops at the first
 * missing id. The private constructor only copies references, so every field of a returned binding
 * points into that one tree. Nothing here fills in text or sets adapters; callers do that through
 * the public fields after binding.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ViewSubScreenOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind looks up the fields in their declared order, starting with this one, so the lookup order
   * decides which missing view is reported first.
   */
  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LinearLayout llPaid;

  @NonNull
  public final LinearLayout llTotal;

  /**
   * Both RecyclerViews are bound as plain views with no adapter, so they show nothing until a
   * caller sets one.
   */
  @NonNull
  public final RecyclerView rvFood;

  @NonNull
  public final RecyclerView rvTransaction;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceHint;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPaid;

  @NonNull
  public final TextView tvPaidHint;

  @NonNull
  public final TextView tvTableNo;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalHint;

  /**
   * Many parameters share the TextView type, so the compiler cannot catch two of them being
   * swapped; the order must match the one bind uses.
   */
  private ViewSubScreenOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBalance, @NonNull LinearLayout llPaid, @NonNull LinearLayout llTotal,
      @NonNull RecyclerView rvFood, @NonNull RecyclerView rvTransaction, @NonNull TextView tvBalance,
      @NonNull TextView tvBalanceHint, @NonNull TextView tvCustomerName,
      @NonNull TextView tvOrderType, @NonNull TextView tvPaid, @NonNull TextView tvPaidHint,
      @NonNull TextView tvTableNo, @NonNull TextView tvTotal, @NonNull TextView tvTotalHint) {
    this.rootView = rootView;
    this.llBalance = llBalance;
    this.llPaid = llPaid;
    this.llTotal = llTotal;
    this.rvFood = rvFood;
    this.rvTransaction = rvTransaction;
    this.tvBalance = tvBalance;
    this.tvBalanceHint = tvBalanceHint;
    this.tvCustomerName = tvCustomerName;
    this.tvOrderType = tvOrderType;
    this.tvPaid = tvPaid;
    this.tvPaidHint = tvPaidHint;
    this.tvTableNo = tvTableNo;
    this.tvTotal = tvTotal;
    this.tvTotalHint = tvTotalHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ViewSubScreenOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is responsible for placing the
    // returned root in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubScreenOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and then added with addView if requested; a true flag with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.view_sub_screen_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubScreenOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each of the fourteen steps writes id before its lookup. For example, if tvPaid is absent,
    // the nine earlier lookups succeed, the tenth breaks with id set to R.id.tvPaid, and the views
    // already found are discarded.
    missingId: {
      id = R.id.llBalance;
      LinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.llPaid;
      LinearLayout llPaid = ViewBindings.findChildViewById(rootView, id);
      if (llPaid == null) {
        break missingId;
      }

      id = R.id.llTotal;
      LinearLayout llTotal = ViewBindings.findChildViewById(rootView, id);
      if (llTotal == null) {
        break missingId;
      }

      id = R.id.rvFood;
      RecyclerView rvFood = ViewBindings.findChildViewById(rootView, id);
      if (rvFood == null) {
        break missingId;
      }

      id = R.id.rvTransaction;
      RecyclerView rvTransaction = ViewBindings.findChildViewById(rootView, id);
      if (rvTransaction == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceHint;
      TextView tvBalanceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceHint == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tvPaid;
      TextView tvPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvPaid == null) {
        break missingId;
      }

      id = R.id.tvPaidHint;
      TextView tvPaidHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidHint == null) {
        break missingId;
      }

      id = R.id.tvTableNo;
      TextView tvTableNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTableNo == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalHint;
      TextView tvTotalHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalHint == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly; moving a TextView argument
      // would still compile but would bind it to the wrong field.
      return new ViewSubScreenOrderBinding((ConstraintLayout) rootView, llBalance, llPaid, llTotal,
          rvFood, rvTransaction, tvBalance, tvBalanceHint, tvCustomerName, tvOrderType, tvPaid,
          tvPaidHint, tvTableNo, tvTotal, tvTotalHint);
    }
    // Reached only by a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
