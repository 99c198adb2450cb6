/*
 * Gives typed access to the item_payment_transaction layout. It holds a LinearLayout root, an
 * EasySwipeMenuLayout, an image, two inner LinearLayouts, the root again as llRoot, a nested line
 * binding and four text views. The inflate overloads create the tree and pass its root to bind.
 * bind checks each ID in the order written and constructs the binding only if all of them are
 * present. A missing view ends in a NullPointerException that carries its resource name.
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

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.melterio.yugu.goretail.R;

public final class ItemPaymentTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID among the root's descendants, so it need not be a direct child of the root.
   */
  @NonNull
  public final EasySwipeMenuLayout esmlItem;

  @NonNull
  public final ImageView imType;

  /**
   * Built by ViewLineBinding.bind on the view found under R.id.line, so callers reach that view's
   * parts through this binding instead of a plain View.
   */
  @NonNull
  public final ViewLineBinding line;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llName;

  /**
   * The same object as rootView, assigned by casting the root in bind.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvChangePrice;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvPayName;

  @NonNull
  public final TextView tvPayPrice;

  private ItemPaymentTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull EasySwipeMenuLayout esmlItem, @NonNull ImageView imType, @NonNull ViewLineBinding line,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llName, @NonNull LinearLayout llRoot,
      @NonNull TextView tvChangePrice, @NonNull TextView tvDelete, @NonNull TextView tvPayName,
      @NonNull TextView tvPayPrice) {
    this.rootView = rootView;
    this.esmlItem = esmlItem;
    this.imType = imType;
    this.line = line;
    this.llContent = llContent;
    this.llName = llName;
    this.llRoot = llRoot;
    this.tvChangePrice = tvChangePrice;
    this.tvDelete = tvDelete;
    this.tvPayName = tvPayName;
    this.tvPayPrice = tvPayPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the returned root has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The real attach is the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_payment_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentTransactionBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      id = R.id.esmlItem;
      EasySwipeMenuLayout esmlItem = ViewBindings.findChildViewById(rootView, id);
      if (esmlItem == null) {
        break missingId;
      }

      id = R.id.imType;
      ImageView imType = ViewBindings.findChildViewById(rootView, id);
      if (imType == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      // Runs only after the null check above, so ViewLineBinding.bind always receives a found
      // view.
      ViewLineBinding binding_line = ViewLineBinding.bind(line);

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      // This cast sits between lookups. A root of the wrong type is only reached after esmlItem,
      // imType, line, llContent and llName have all been found, and it then throws
      // ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tvChangePrice;
      TextView tvChangePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePrice == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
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

      return new ItemPaymentTransactionBinding((LinearLayout) rootView, esmlItem, imType,
          binding_line, llContent, llName, llRoot, tvChangePrice, tvDelete, tvPayName, tvPayPrice);
    }
    // id names the first missing view in lookup order. For example, if tvDelete and tvPayName are
    // both absent, only tvDelete appears in the message, because the block breaks before tvPayName
    // is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
