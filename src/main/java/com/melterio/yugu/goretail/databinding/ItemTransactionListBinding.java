/*
 * Binds a transaction-list row: it inflates the row or wraps a given root, resolves an image, a
 * LinearLayout and three text views by ID, and keeps them in final fields. Control always reaches
 * bind, which returns a complete binding or throws NullPointerException for the first child it
 * cannot find. The constructor is private, so bind is the only way to get an instance.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ItemTransactionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imType;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView tvChangePrice;

  @NonNull
  public final TextView tvPayName;

  @NonNull
  public final TextView tvPayPrice;

  /**
   * Private so that instances exist only after bind has confirmed every child is present; all
   * fields are set once here and never reassigned.
   */
  private ItemTransactionListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imType,
      @NonNull LinearLayout llName, @NonNull TextView tvChangePrice, @NonNull TextView tvPayName,
      @NonNull TextView tvPayPrice) {
    this.rootView = rootView;
    this.imType = imType;
    this.llName = llName;
    this.tvChangePrice = tvChangePrice;
    this.tvPayName = tvPayName;
    this.tvPayPrice = tvPayPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the row carries no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the row root for bind; when attachToParent is true,
    // addView attaches it afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_transaction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // The five IDs are tried in declaration order. Each failure breaks out immediately, leaving id
    // at the failing ID.
    missingId: {
      id = R.id.imType;
      ImageView imType = ViewBindings.findChildViewById(rootView, id);
      if (imType == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.tvChangePrice;
      TextView tvChangePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePrice == null) {
        break missingId;
      }

      id = R.id.tvPayName;
      TextView tvPayName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayName == null) {
        break missingId;
      }

      id = R.id.tvPayPrice;
      TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only once every child has been found, so a wrong root
      // type fails here with ClassCastException.
      return new ItemTransactionListBinding((ConstraintLayout) rootView, imType, llName,
          tvChangePrice, tvPayName, tvPayPrice);
    }
    // For example, if imType and llName resolve but tvChangePrice does not, id holds the
    // tvChangePrice ID. Its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
