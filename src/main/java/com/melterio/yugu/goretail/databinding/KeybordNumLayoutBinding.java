/*
 * Binds keybord_num_layout: a LinearLayout root holding a plain View with ID view and a
 * NumberKeyboardView, both required. bind finds view first and then view_keyboard, so if both are
 * missing the error names view.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.keyboard.NumberKeyboardView;

public final class KeybordNumLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View view;

  @NonNull
  public final NumberKeyboardView viewKeyboard;

  private KeybordNumLayoutBinding(@NonNull LinearLayout rootView, @NonNull View view,
      @NonNull NumberKeyboardView viewKeyboard) {
    this.rootView = rootView;
    this.view = view;
    this.viewKeyboard = viewKeyboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeybordNumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeybordNumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params; it is
    // added only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.keybord_num_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeybordNumLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    missingId: {
      id = R.id.view;
      // view is typed only as View, so any widget with that ID satisfies the lookup; only
      // view_keyboard has to be a NumberKeyboardView.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_keyboard;
      NumberKeyboardView viewKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (viewKeyboard == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new KeybordNumLayoutBinding((LinearLayout) rootView, view, viewKeyboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
