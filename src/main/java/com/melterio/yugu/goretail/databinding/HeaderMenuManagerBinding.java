/*
 * Binds the header_menu_manager layout, with a ConstraintLayout root, an ImageView, a
 * ShapeTextView and two TextViews. The inflate overloads create the tree and call bind, which
 * looks up the four children by ID in field order. All four must be present; bind then passes them
 * to the private constructor, and otherwise throws naming the first ID not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

/**
 * 菜单管理头部
 */
public final class HeaderMenuManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ShapeTextView tvCreateMenu;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after it has confirmed each view is non-null, so the arguments are
   * stored unchecked.
   */
  private HeaderMenuManagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imClose,
      @NonNull ShapeTextView tvCreateMenu, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imClose = imClose;
    this.tvCreateMenu = tvCreateMenu;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMenuManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMenuManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout's own root instead of the parent, which
    // is what bind must search and cast.
    View root = inflater.inflate(R.layout.header_menu_manager, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMenuManagerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Checks imClose, tvCreateMenu, tvSubTitle, tvTitle in that order; if tvCreateMenu and tvTitle
    // are both missing, the error names tvCreateMenu.
    missingId: {
      id = R.id.imClose;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.tvCreateMenu;
      ShapeTextView tvCreateMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateMenu == null) {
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

      // The cast to ConstraintLayout throws ClassCastException if the layout root is some other
      // type.
      return new HeaderMenuManagerBinding((ConstraintLayout) rootView, imClose, tvCreateMenu,
          tvSubTitle, tvTitle);
    }
    // Converts the stored integer ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
