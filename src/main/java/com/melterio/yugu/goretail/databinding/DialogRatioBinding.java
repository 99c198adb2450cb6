/*
 * Gives typed access to the dialog_ratio layout: a ComActionTopBar header, two ComOptionItem views
 * and two Guideline views under a ConstraintLayout root. inflate creates the tree and then calls
 * bind; bind can also wrap a tree built elsewhere. bind finds all five views by id before building
 * the holder, so a returned binding has no null fields, and a missing view is reported by its
 * resource name.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.option.ComOptionItem;
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar;

public final class DialogRatioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComActionTopBar catbHeader;

  @NonNull
  public final ComOptionItem coiHigh;

  @NonNull
  public final ComOptionItem coiWidth;

  /**
   * Guideline is a View, so it is found and checked for null in the same way as the visible
   * children.
   */
  @NonNull
  public final Guideline guideLine020;

  @NonNull
  public final Guideline guideLine080;

  /**
   * Private; only bind calls it, passing five views already checked non-null.
   */
  private DialogRatioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComActionTopBar catbHeader, @NonNull ComOptionItem coiHigh,
      @NonNull ComOptionItem coiWidth, @NonNull Guideline guideLine020,
      @NonNull Guideline guideLine080) {
    this.rootView = rootView;
    this.catbHeader = catbHeader;
    this.coiHigh = coiHigh;
    this.coiWidth = coiWidth;
    this.guideLine020 = guideLine020;
    this.guideLine080 = guideLine080;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatioBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a given parent only lends layout params; the addView below
    // attaches, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatioBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Lookups follow field order, so the first absent one decides the message; example: if
    // coiWidth is missing, catbHeader and coiHigh were found, id is R.id.coiWidth, and neither
    // guideline is looked up.
    missingId: {
      id = R.id.catbHeader;
      // findChildViewById searches below the root, not the root itself, and yields null rather
      // than throwing on no match.
      ComActionTopBar catbHeader = ViewBindings.findChildViewById(rootView, id);
      if (catbHeader == null) {
        break missingId;
      }

      id = R.id.coiHigh;
      ComOptionItem coiHigh = ViewBindings.findChildViewById(rootView, id);
      if (coiHigh == null) {
        break missingId;
      }

      id = R.id.coiWidth;
      ComOptionItem coiWidth = ViewBindings.findChildViewById(rootView, id);
      if (coiWidth == null) {
        break missingId;
      }

      id = R.id.guideLine020;
      Guideline guideLine020 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine020 == null) {
        break missingId;
      }

      id = R.id.guideLine080;
      Guideline guideLine080 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine080 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all five lookups succeed, so a root of
      // another type fails here with ClassCastException.
      return new DialogRatioBinding((ConstraintLayout) rootView, catbHeader, coiHigh, coiWidth,
          guideLine020, guideLine080);
    }
    // id still holds the failed lookup's id, expanded into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
