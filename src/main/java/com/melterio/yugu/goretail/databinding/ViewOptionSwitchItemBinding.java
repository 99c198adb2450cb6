/*
 * Wraps the view_option_switch_item layout: a root ConstraintLayout with an IosSwitchView, an
 * ImageView, a LinearLayout, two TextViews and a nested ViewLineBinding. inflate creates the view
 * without attaching it, adds it to the parent only on request, and passes the root to bind. bind
 * checks all six children by ID in declaration order and throws on the first one absent, so a
 * returned binding always has every field set.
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
import com.melterio.yugu.goretail.widget.IosSwitchView;

public final class ViewOptionSwitchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The child with ID iosSwitch must be an IosSwitchView. A view of another class under that ID
   * makes the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final IosSwitchView iosSwitch;

  @NonNull
  public final ImageView ivOptionIcon;

  @NonNull
  public final ViewLineBinding lineView;

  /**
   * Holds the llTitle container itself; tvTitle and tvSubTitle are separate fields found by their
   * own IDs.
   */
  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ViewOptionSwitchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull IosSwitchView iosSwitch, @NonNull ImageView ivOptionIcon,
      @NonNull ViewLineBinding lineView, @NonNull LinearLayout llTitle,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iosSwitch = iosSwitch;
    this.ivOptionIcon = ivOptionIcon;
    this.lineView = lineView;
    this.llTitle = llTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOptionSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOptionSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root is returned. A true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_option_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOptionSwitchItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id naming the lookup that failed. If iosSwitch is absent, nothing else is
    // searched and the message names iosSwitch.
    missingId: {
      id = R.id.iosSwitch;
      IosSwitchView iosSwitch = ViewBindings.findChildViewById(rootView, id);
      if (iosSwitch == null) {
        break missingId;
      }

      id = R.id.ivOptionIcon;
      ImageView ivOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionIcon == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }
      // Wrapped before llTitle and the text views are looked up, so any failure in
      // ViewLineBinding.bind surfaces ahead of a later missing ID.
      ViewLineBinding binding_lineView = ViewLineBinding.bind(lineView);

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewOptionSwitchItemBinding((ConstraintLayout) rootView, iosSwitch, ivOptionIcon,
          binding_lineView, llTitle, tvSubTitle, tvTitle);
    }
    // getResourceName gives the full name of the missing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
