/*
 * Binds the header_edit_categroy layout, whose LinearLayout root holds an EditText, an ImageView
 * and a ShapeTextView. inflate creates the tree and passes it to bind, which looks up the three
 * children in field order and builds the object only if all are present; otherwise it throws with
 * the missing ID's name.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

/**
 * 编辑分类头部
 */
public final class HeaderEditCategroyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView imClear;

  @NonNull
  public final ShapeTextView tvChangeColor;

  /**
   * Reachable only through bind, after every argument has been found, so no null checks are
   * repeated here.
   */
  private HeaderEditCategroyBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull ImageView imClear, @NonNull ShapeTextView tvChangeColor) {
    this.rootView = rootView;
    this.etName = etName;
    this.imClear = imClear;
    this.tvChangeColor = tvChangeColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderEditCategroyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderEditCategroyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own LinearLayout root;
    // if attaching were left to the inflater, bind would receive the parent and cast it.
    View root = inflater.inflate(R.layout.header_edit_categroy, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderEditCategroyBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Each ID is stored before its lookup so a break leaves id pointing at the first child not
      // found; with etName present but imClear missing, the message names imClear.
      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.imClear;
      ImageView imClear = ViewBindings.findChildViewById(rootView, id);
      if (imClear == null) {
        break missingId;
      }

      id = R.id.tvChangeColor;
      ShapeTextView tvChangeColor = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeColor == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so this binding fits only a layout whose root element is
      // that type.
      return new HeaderEditCategroyBinding((LinearLayout) rootView, etName, imClear, tvChangeColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
