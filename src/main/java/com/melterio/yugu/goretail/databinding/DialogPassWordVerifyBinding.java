/*
 * Turns the dialog_pass_word_verify layout into typed view references. inflate builds the view
 * tree and hands it to bind. bind finds the four required children, stops with an exception if any
 * is absent, and otherwise wraps them with the root in one binding object. Callers then reach the
 * views through the public final fields and the whole tree through getRoot.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.ShortPassWordTextView;
import com.melterio.yugu.goretail.widget.keyboard.DecimalNumberKeyBoard;
import com.melterio.yugu.goretail.widget.topbar.ComStartTopBar;

public final class DialogPassWordVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ComStartTopBar ctbHeader;

  @NonNull
  public final DecimalNumberKeyBoard dnkbView;

  @NonNull
  public final ShortPassWordTextView passWordView;

  /**
   * Private, so instances come only from bind, after every argument has already been checked for
   * null.
   */
  private DialogPassWordVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ComStartTopBar ctbHeader,
      @NonNull DecimalNumberKeyBoard dnkbView, @NonNull ShortPassWordTextView passWordView) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ctbHeader = ctbHeader;
    this.dnkbView = dnkbView;
    this.passWordView = passWordView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPassWordVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPassWordVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately lets the parent supply layout params while
    // attachToParent alone decides attachment. A true flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pass_word_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPassWordVerifyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ctbHeader;
      ComStartTopBar ctbHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctbHeader == null) {
        break missingId;
      }

      id = R.id.dnkbView;
      DecimalNumberKeyBoard dnkbView = ViewBindings.findChildViewById(rootView, id);
      if (dnkbView == null) {
        break missingId;
      }

      id = R.id.passWordView;
      ShortPassWordTextView passWordView = ViewBindings.findChildViewById(rootView, id);
      if (passWordView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new DialogPassWordVerifyBinding((ConstraintLayout) rootView, clContent, ctbHeader,
          dnkbView, passWordView);
    }
    // id still holds the lookup that failed. getResourceName turns it into the full resource name,
    // for example one ending in id/ctbHeader when the header is absent, and the
    // NullPointerException message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
