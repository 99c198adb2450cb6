/*
 * Builds the view_com_top_bar layout, whose ShapeConstraintLayout root also fills the clComTopBar
 * field, next to an action image, a close image and a title text. inflate creates the tree and
 * passes its root to bind. bind checks the three children in order and stops at the first one that
 * is absent. In the returned holder, rootView and clComTopBar are the same object, so a change
 * made through either field affects the same bar.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.melterio.yugu.goretail.R;

public final class ViewComTopBarBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clComTopBar;

  @NonNull
  public final ImageView imAction;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final TextView tvTitle;

  private ViewComTopBarBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clComTopBar, @NonNull ImageView imAction,
      @NonNull ImageView imClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clComTopBar = clComTopBar;
    this.imAction = imAction;
    this.imClose = imClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is left to the attachToParent branch
    // so that bind always receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.view_com_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComTopBarBinding bind(@NonNull View rootView) {
    // The root view itself is the clComTopBar view.
    ShapeConstraintLayout clComTopBar = (ShapeConstraintLayout) rootView;

    // The root was cast before this point, so a root of the wrong class throws ClassCastException
    // before any child is checked, unlike the bindings that cast only after their lookups.
    int id;
    missingId: {
      id = R.id.imAction;
      ImageView imAction = ViewBindings.findChildViewById(rootView, id);
      if (imAction == null) {
        break missingId;
      }

      id = R.id.imClose;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewComTopBarBinding((ShapeConstraintLayout) rootView, clComTopBar, imAction,
          imClose, tvTitle);
    }
    // getResourceName turns the id left by the failed step into its package:type/name form; a
    // missing imClose, for example, yields a name ending in id/imClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
