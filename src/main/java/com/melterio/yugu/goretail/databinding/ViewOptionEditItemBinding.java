/*
 * Wraps the view_option_edit_item layout, holding its root ConstraintLayout, an EditText, an
 * ImageView, a TextView and a nested ViewLineBinding for the child with ID lineView. inflate
 * builds the view and delegates to bind. bind finds each child by ID in order and wraps lineView
 * in its own binding. It either returns a complete instance or throws, naming the first missing
 * ID.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ViewOptionEditItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etOptionValue;

  @NonNull
  public final ImageView ivOptionIcon;

  /**
   * Holds the ViewLineBinding built from the lineView child, not the child view itself.
   */
  @NonNull
  public final ViewLineBinding lineView;

  @NonNull
  public final TextView tvOptionName;

  private ViewOptionEditItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etOptionValue, @NonNull ImageView ivOptionIcon,
      @NonNull ViewLineBinding lineView, @NonNull TextView tvOptionName) {
    this.rootView = rootView;
    this.etOptionValue = etOptionValue;
    this.ivOptionIcon = ivOptionIcon;
    this.lineView = lineView;
    this.tvOptionName = tvOptionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOptionEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOptionEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root is returned. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.view_option_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOptionEditItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etOptionValue;
      EditText etOptionValue = ViewBindings.findChildViewById(rootView, id);
      if (etOptionValue == null) {
        break missingId;
      }

      id = R.id.ivOptionIcon;
      ImageView ivOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionIcon == null) {
        break missingId;
      }

      id = R.id.lineView;
      // Looked up as a plain View because the field stores a binding built from it. A null result
      // stops bind before ViewLineBinding.bind is ever called.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }
      // Runs before tvOptionName is looked up, so whatever ViewLineBinding.bind requires of
      // lineView is checked first.
      ViewLineBinding binding_lineView = ViewLineBinding.bind(lineView);

      id = R.id.tvOptionName;
      TextView tvOptionName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionName == null) {
        break missingId;
      }

      return new ViewOptionEditItemBinding((ConstraintLayout) rootView, etOptionValue, ivOptionIcon,
          binding_lineView, tvOptionName);
    }
    // id still holds the ID whose lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
