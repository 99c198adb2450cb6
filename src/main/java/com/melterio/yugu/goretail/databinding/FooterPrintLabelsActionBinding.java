/*
 * Wraps the footer_print_labels_action layout: a ConstraintLayout root holding an included line
 * view and two ShapeTextView action buttons. Either inflate method builds the views and passes the
 * root to bind. bind finds each child by ID and wraps the line view in its own ViewLineBinding
 * through ViewLineBinding.bind. It then returns an instance holding these references. Callers
 * reach the nested line binding through line and the buttons through tvActionOne and tvActionTwo.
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

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class FooterPrintLabelsActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewLineBinding line;

  @NonNull
  public final ShapeTextView tvActionOne;

  @NonNull
  public final ShapeTextView tvActionTwo;

  private FooterPrintLabelsActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewLineBinding line, @NonNull ShapeTextView tvActionOne,
      @NonNull ShapeTextView tvActionTwo) {
    this.rootView = rootView;
    this.line = line;
    this.tvActionOne = tvActionOne;
    this.tvActionTwo = tvActionTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterPrintLabelsActionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterPrintLabelsActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment happens in the branch below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.footer_print_labels_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterPrintLabelsActionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // The line lookup comes first, so a missing include is reported as R.id.line before either
      // action view is searched for.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      // ViewLineBinding.bind runs before the action views are checked, so its own checks run even
      // when a later lookup in this method fails.
      ViewLineBinding binding_line = ViewLineBinding.bind(line);

      id = R.id.tvActionOne;
      ShapeTextView tvActionOne = ViewBindings.findChildViewById(rootView, id);
      if (tvActionOne == null) {
        break missingId;
      }

      // If tvActionOne exists but tvActionTwo does not, id is R.id.tvActionTwo at the break and
      // that name goes into the message.
      id = R.id.tvActionTwo;
      ShapeTextView tvActionTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTwo == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root, or a ClassCastException is thrown.
      return new FooterPrintLabelsActionBinding((ConstraintLayout) rootView, binding_line,
          tvActionOne, tvActionTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
