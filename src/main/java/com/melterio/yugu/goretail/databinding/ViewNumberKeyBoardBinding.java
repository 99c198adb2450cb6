/*
 * Wraps the view_number_key_board layout in an object holding typed references to its root
 * ConstraintLayout and twelve ButtonBgUi children. Both inflate overloads build the view,
 * optionally add it to a parent, then hand the root to bind. bind is the only place an instance is
 * constructed. It looks up each child by ID in a fixed order and either returns a fully populated
 * binding or throws, so no field is null once an instance exists.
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

import com.came.viewbguilib.ButtonBgUi;
import com.melterio.yugu.goretail.R;

public final class ViewNumberKeyBoardBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each button field holds the child whose R.id constant has the same name, found by bind.
   */
  @NonNull
  public final ButtonBgUi btn0;

  @NonNull
  public final ButtonBgUi btn1;

  @NonNull
  public final ButtonBgUi btn2;

  @NonNull
  public final ButtonBgUi btn3;

  @NonNull
  public final ButtonBgUi btn4;

  @NonNull
  public final ButtonBgUi btn5;

  @NonNull
  public final ButtonBgUi btn6;

  @NonNull
  public final ButtonBgUi btn7;

  @NonNull
  public final ButtonBgUi btn8;

  @NonNull
  public final ButtonBgUi btn9;

  @NonNull
  public final ButtonBgUi btnClear;

  @NonNull
  public final ButtonBgUi btnDelete;

  private ViewNumberKeyBoardBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonBgUi btn0,
      @NonNull ButtonBgUi btn1, @NonNull ButtonBgUi btn2, @NonNull ButtonBgUi btn3,
      @NonNull ButtonBgUi btn4, @NonNull ButtonBgUi btn5, @NonNull ButtonBgUi btn6,
      @NonNull ButtonBgUi btn7, @NonNull ButtonBgUi btn8, @NonNull ButtonBgUi btn9,
      @NonNull ButtonBgUi btnClear, @NonNull ButtonBgUi btnDelete) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnClear = btnClear;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNumberKeyBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent from which to create layout params for
    // the inflated root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNumberKeyBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, and attaching is done separately below. When attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_number_key_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNumberKeyBoardBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block with id still set to the ID that failed.
    // For example, if btn0 to btn4 are found but btn5 is absent, the block is left with id equal
    // to R.id.btn5. btn6 onward are never searched, and the exception names btn5.
    missingId: {
      id = R.id.btn0;
      ButtonBgUi btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      ButtonBgUi btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      ButtonBgUi btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      ButtonBgUi btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      ButtonBgUi btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      ButtonBgUi btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      ButtonBgUi btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      ButtonBgUi btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      ButtonBgUi btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      ButtonBgUi btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.btnClear;
      ButtonBgUi btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ButtonBgUi btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // twelve children were found.
      return new ViewNumberKeyBoardBinding((ConstraintLayout) rootView, btn0, btn1, btn2, btn3,
          btn4, btn5, btn6, btn7, btn8, btn9, btnClear, btnDelete);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. It throws
    // Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
