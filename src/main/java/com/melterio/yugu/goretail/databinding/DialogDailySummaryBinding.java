/*
 * Binds the views of the dialog_daily_summary layout to typed fields, so callers reach them
 * without repeated id lookups. A caller either uses inflate, which builds the layout and hands its
 * root to bind, or calls bind on a root it already has. bind checks six child ids in a fixed order
 * and builds the holder only when all six are found. Otherwise it throws an exception that names
 * the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class DialogDailySummaryBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as ShapeLinearLayout rather than
   * plain View.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final RecyclerView rvReport;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeTextView tvPrint;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; because of that,
   * none of the final fields is ever null.
   */
  private DialogDailySummaryBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView imClose,
      @NonNull LinearLayout llDate, @NonNull RecyclerView rvReport, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull ShapeTextView tvPrint) {
    this.rootView = rootView;
    this.imClose = imClose;
    this.llDate = llDate;
    this.rvReport = rvReport;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvPrint = tvPrint;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root's layout params are not generated for any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards, yet passing parent still
    // lets the inflater build layout params for it. If attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_daily_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailySummaryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error.
    int id;
    missingId: {
      id = R.id.imClose;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.llDate;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.rvReport;
      RecyclerView rvReport = ViewBindings.findChildViewById(rootView, id);
      if (rvReport == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrint;
      ShapeTextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      // The cast needs the layout's outermost view to be a ShapeLinearLayout; any other root type
      // throws ClassCastException here.
      return new DialogDailySummaryBinding((ShapeLinearLayout) rootView, imClose, llDate, rvReport,
          tvDate, tvName, tvPrint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
