/*
 * Binds the view_sub_screen_welcome layout, holding two Guidelines, an ImageView and two TextViews
 * under a ConstraintLayout root. inflate creates the tree and passes it to bind, and bind checks
 * every child by id before the private constructor copies the references. The binding only exposes
 * views; setting the image or text is left to callers.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ViewSubScreenWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guidelines are required just like the visible views, so removing either from the layout
   * makes bind throw even though it draws nothing.
   */
  @NonNull
  public final Guideline guide030;

  @NonNull
  public final Guideline guide060;

  /**
   * Typed as a plain ImageView, so only ImageView members are reachable through this field
   * whatever subclass the layout declares.
   */
  @NonNull
  public final ImageView rivWelcomeImg;

  @NonNull
  public final TextView tvWelcomeContent;

  @NonNull
  public final TextView tvWelcomeTitle;

  private ViewSubScreenWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guide030, @NonNull Guideline guide060, @NonNull ImageView rivWelcomeImg,
      @NonNull TextView tvWelcomeContent, @NonNull TextView tvWelcomeTitle) {
    this.rootView = rootView;
    this.guide030 = guide030;
    this.guide060 = guide060;
    this.rivWelcomeImg = rivWelcomeImg;
    this.tvWelcomeContent = tvWelcomeContent;
    this.tvWelcomeTitle = tvWelcomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubScreenWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubScreenWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; addView below does it when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_sub_screen_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubScreenWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // The order is guide030, guide060, rivWelcomeImg, tvWelcomeContent, tvWelcomeTitle, and id
    // always names the current lookup, so the first absent view in that order is the one reported.
    missingId: {
      id = R.id.guide030;
      Guideline guide030 = ViewBindings.findChildViewById(rootView, id);
      if (guide030 == null) {
        break missingId;
      }

      id = R.id.guide060;
      Guideline guide060 = ViewBindings.findChildViewById(rootView, id);
      if (guide060 == null) {
        break missingId;
      }

      id = R.id.rivWelcomeImg;
      ImageView rivWelcomeImg = ViewBindings.findChildViewById(rootView, id);
      if (rivWelcomeImg == null) {
        break missingId;
      }

      id = R.id.tvWelcomeContent;
      TextView tvWelcomeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeContent == null) {
        break missingId;
      }

      id = R.id.tvWelcomeTitle;
      TextView tvWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all five children are found and throws
      // ClassCastException if the root is another type.
      return new ViewSubScreenWelcomeBinding((ConstraintLayout) rootView, guide030, guide060,
          rivWelcomeImg, tvWelcomeContent, tvWelcomeTitle);
    }
    // getResourceName maps the int id back to its "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
