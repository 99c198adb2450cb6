/*
 * Wraps the fragment_preview_sub_screen_left layout, giving direct references to a Banner, a
 * background ImageView and a VideoView under a ConstraintLayout root. inflate creates the tree and
 * defers to bind. bind resolves the three IDs in the order banner, img_bg, videoView and throws a
 * NullPointerException naming the first one not found, so callers get either all three views or no
 * binding.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.youth.banner.Banner;

public final class FragmentPreviewSubScreenLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final VideoView videoView;

  private FragmentPreviewSubScreenLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner, @NonNull ImageView imgBg, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.banner = banner;
    this.imgBg = imgBg;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewSubScreenLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller must add getRoot() to
    // a container before it can appear.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewSubScreenLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, so bind can search
    // beneath it and cast it.
    View root = inflater.inflate(R.layout.fragment_preview_sub_screen_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewSubScreenLeftBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new FragmentPreviewSubScreenLeftBinding((ConstraintLayout) rootView, banner, imgBg,
          videoView);
    }
    // For example, if banner exists but img_bg does not, id was last set to R.id.img_bg, so the
    // message names img_bg and videoView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
