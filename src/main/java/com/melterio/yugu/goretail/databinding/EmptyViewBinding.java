/*
 * Binds the empty_view layout: a LinearLayout root, also exposed as emptyView, holding the
 * empty_view_tv text and a LottieAnimationView with id imageView8. bind casts the root, looks up
 * both children and throws a NullPointerException naming the first one that is absent.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melterio.yugu.goretail.R;

public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView emptyViewTv;

  /**
   * The layout element with id imageView8 must be a LottieAnimationView or subclass, or assigning
   * the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView imageView8;

  private EmptyViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyView,
      @NonNull TextView emptyViewTv, @NonNull LottieAnimationView imageView8) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.emptyViewTv = emptyViewTv;
    this.imageView8 = imageView8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; attaching
    // with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The root itself is the emptyView, so it is cast rather than searched for;
      // findChildViewById looks only below the root. A non-LinearLayout root fails here before any
      // lookup.
      LinearLayout emptyView = (LinearLayout) rootView;

      id = R.id.empty_view_tv;
      TextView emptyViewTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTv == null) {
        break missingId;
      }

      // Example: with only the animation view absent, empty_view_tv is found, id stays
      // R.id.imageView8, and the throw reports that name.
      id = R.id.imageView8;
      LottieAnimationView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      return new EmptyViewBinding((LinearLayout) rootView, emptyView, emptyViewTv, imageView8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
