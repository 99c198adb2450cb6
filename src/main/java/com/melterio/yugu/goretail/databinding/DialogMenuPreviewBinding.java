/*
 * Wraps the menu preview dialog layout in typed fields for its top bar, a FrameLayout, a
 * RecyclerView and a spacer view. inflate builds dialog_menu_preview and hands the root to bind.
 * bind finds the four children in order, casts the root to ShapeConstraintLayout and returns the
 * binding, or throws naming the first id it could not find.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.topbar.ComStartTopBar;

public final class DialogMenuPreviewBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ComStartTopBar cstbHeader;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RecyclerView rvPage;

  /**
   * Typed as plain View, so any view class in the layout carrying R.id.spaceView satisfies bind
   * without a cast failure.
   */
  @NonNull
  public final View spaceView;

  private DialogMenuPreviewBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ComStartTopBar cstbHeader, @NonNull FrameLayout flContent,
      @NonNull RecyclerView rvPage, @NonNull View spaceView) {
    this.rootView = rootView;
    this.cstbHeader = cstbHeader;
    this.flContent = flContent;
    this.rvPage = rvPage;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMenuPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call, so bind receives the layout root, not the
    // parent; attachToParent set to true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.dialog_menu_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuPreviewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cstbHeader;
      ComStartTopBar cstbHeader = ViewBindings.findChildViewById(rootView, id);
      if (cstbHeader == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.rvPage;
      RecyclerView rvPage = ViewBindings.findChildViewById(rootView, id);
      if (rvPage == null) {
        break missingId;
      }

      id = R.id.spaceView;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views; a root that is not a
      // ShapeConstraintLayout throws ClassCastException at this cast.
      return new DialogMenuPreviewBinding((ShapeConstraintLayout) rootView, cstbHeader, flContent,
          rvPage, spaceView);
    }
    // Example: if rvPage is missing, id still holds R.id.rvPage, and the message ends with its
    // resource name in package:id/rvPage form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
