/*
 * Gives typed access to the dialog_print_categroies_select layout, whose plain ConstraintLayout
 * root holds a ComStartTopBar header and a RecyclerView. inflate creates the tree and passes it to
 * bind; bind can also take a tree built elsewhere. bind resolves both views by id and throws,
 * naming the first missing one, instead of returning a partly filled binding.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.topbar.ComStartTopBar;

/**
 * Unlike the shape-root bindings, the root type here is a plain ConstraintLayout, which getRoot
 * returns as such.
 */
public final class DialogPrintCategroiesSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComStartTopBar cstHeader;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private DialogPrintCategroiesSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComStartTopBar cstHeader, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.cstHeader = cstHeader;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrintCategroiesSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrintCategroiesSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the parent only provides layout params; the addView below
    // attaches, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_print_categroies_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrintCategroiesSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // cstHeader is looked up before rvContent, so if both are absent the message names cstHeader.
    missingId: {
      id = R.id.cstHeader;
      ComStartTopBar cstHeader = ViewBindings.findChildViewById(rootView, id);
      if (cstHeader == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // The cast runs only once both children are found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new DialogPrintCategroiesSelectBinding((ConstraintLayout) rootView, cstHeader,
          rvContent);
    }
    // id names the lookup that failed; its resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
