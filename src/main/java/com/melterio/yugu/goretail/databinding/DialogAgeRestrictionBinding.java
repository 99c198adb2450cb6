/*
 * Inflates the dialog_age_restriction layout, or binds a tree inflated from it, and exposes its
 * ShapeConstraintLayout root plus two ShapeTextViews, a TextView and an ImageView as final fields.
 * Every inflate path ends in bind, which checks the four children in field order and builds the
 * binding only if all are found.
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
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class DialogAgeRestrictionBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeTextView btAccept;

  @NonNull
  public final ShapeTextView btDecline;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView imgLogo;

  /**
   * Assigns references only; bind has already guaranteed that none is null.
   */
  private DialogAgeRestrictionBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeTextView btAccept, @NonNull ShapeTextView btDecline, @NonNull TextView hint,
      @NonNull ImageView imgLogo) {
    this.rootView = rootView;
    this.btAccept = btAccept;
    this.btDecline = btDecline;
    this.hint = hint;
    this.imgLogo = imgLogo;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_width and layout_height are ignored until whoever adds
   * it supplies layout params.
   */
  @NonNull
  public static DialogAgeRestrictionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false regardless of the flag, so bind always gets the inflated
   * root. The flag only decides whether parent.addView runs, and that call needs parent to be
   * non-null.
   */
  @NonNull
  public static DialogAgeRestrictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_age_restriction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgeRestrictionBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.btAccept;
      ShapeTextView btAccept = ViewBindings.findChildViewById(rootView, id);
      if (btAccept == null) {
        break missingId;
      }

      id = R.id.btDecline;
      ShapeTextView btDecline = ViewBindings.findChildViewById(rootView, id);
      if (btDecline == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // This is the last lookup. When img_logo is the only missing view, the three earlier
      // children are found but the binding is still not built, and the exception message carries
      // img_logo's resource name.
      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      return new DialogAgeRestrictionBinding((ShapeConstraintLayout) rootView, btAccept, btDecline,
          hint, imgLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
