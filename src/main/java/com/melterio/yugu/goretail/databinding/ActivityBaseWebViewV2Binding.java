/*
 * Binds the activity_base_web_view_v2 layout. Its root is a LinearLayout holding an ImageView, a
 * ProgressBar, a TextView and a WebView from com.tencent.smtt.sdk rather than android.webkit.
 * Callers inflate through either overload or bind an existing root, and bind returns only once all
 * four children are found.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityBaseWebViewV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as the com.tencent.smtt.sdk WebView. The view under R.id.webViewContent must be of that
   * class, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final WebView webViewContent;

  private ActivityBaseWebViewV2Binding(@NonNull LinearLayout rootView, @NonNull ImageView imBack,
      @NonNull ProgressBar progress, @NonNull TextView tvTitle, @NonNull WebView webViewContent) {
    this.rootView = rootView;
    this.imBack = imBack;
    this.progress = progress;
    this.tvTitle = tvTitle;
    this.webViewContent = webViewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseWebViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseWebViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, so the returned view is the layout
    // root itself and not the parent.
    View root = inflater.inflate(R.layout.activity_base_web_view_v2, parent, false);
    if (attachToParent) {
      // parent must be non-null in this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseWebViewV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imBack;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webViewContent;
      WebView webViewContent = ViewBindings.findChildViewById(rootView, id);
      if (webViewContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new ActivityBaseWebViewV2Binding((LinearLayout) rootView, imBack, progress, tvTitle,
          webViewContent);
    }
    // Reached only through a break. id names the first absent view in the order imBack, progress,
    // tvTitle, webViewContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
