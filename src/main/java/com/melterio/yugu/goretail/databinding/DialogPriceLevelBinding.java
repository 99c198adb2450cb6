/*
 * Gives typed access to the two views of the dialog_price_level layout, a ComActionTopBar and a
 * RecyclerView under a ShapeConstraintLayout root. inflate builds the tree and hands it to bind;
 * bind can also be called on a tree that already exists. A binding is built only when both views
 * are found, otherwise bind throws naming the first one missing.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar;

public final class DialogPriceLevelBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ComActionTopBar catbHeader;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private, so every instance comes from bind with both views already checked non-null.
   */
  private DialogPriceLevelBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ComActionTopBar catbHeader, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.catbHeader = catbHeader;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPriceLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPriceLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching, when asked, is done by the addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_price_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPriceLevelBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // catbHeader is checked first, so when both views are missing the error names catbHeader.
    missingId: {
      id = R.id.catbHeader;
      ComActionTopBar catbHeader = ViewBindings.findChildViewById(rootView, id);
      if (catbHeader == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast to ShapeConstraintLayout runs only after both lookups succeed.
      return new DialogPriceLevelBinding((ShapeConstraintLayout) rootView, catbHeader, recycler);
    }
    // id still holds the id of the lookup that failed, turned here into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
