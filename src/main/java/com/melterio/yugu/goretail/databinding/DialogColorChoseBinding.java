/*
 * Inflates the dialog_color_chose layout, or binds a tree inflated from it, and exposes its
 * ShapeConstraintLayout root with an EditText, an ImageView, a RecyclerView, a ShapeTextView and a
 * TextView as final fields. Each inflate overload hands its root to bind. bind finds the five
 * children in order and either returns a complete binding or throws, naming the first absent ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class DialogColorChoseBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final EditText etColor;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final ShapeTextView tvConfirm;

  @NonNull
  public final TextView tvCustomColor;

  /**
   * Only bind calls this, so every argument has already been checked against null.
   */
  private DialogColorChoseBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull EditText etColor, @NonNull ImageView imClose, @NonNull RecyclerView rvContent,
      @NonNull ShapeTextView tvConfirm, @NonNull TextView tvCustomColor) {
    this.rootView = rootView;
    this.etColor = etColor;
    this.imClose = imClose;
    this.rvContent = rvContent;
    this.tvConfirm = tvConfirm;
    this.tvCustomColor = tvCustomColor;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, which leaves the root without container
   * layout params.
   */
  @NonNull
  public static DialogColorChoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches through the inflater. Attaching happens afterwards via addView so
   * bind still receives the layout root, and that step needs a non-null parent.
   */
  @NonNull
  public static DialogColorChoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_color_chose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorChoseBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Lookups run etColor first and tvCustomColor last. If both imClose and rvContent are missing,
    // only imClose is reported, because the break happens at the first miss.
    missingId: {
      id = R.id.etColor;
      EditText etColor = ViewBindings.findChildViewById(rootView, id);
      if (etColor == null) {
        break missingId;
      }

      id = R.id.imClose;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvCustomColor;
      TextView tvCustomColor = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomColor == null) {
        break missingId;
      }

      return new DialogColorChoseBinding((ShapeConstraintLayout) rootView, etColor, imClose,
          rvContent, tvConfirm, tvCustomColor);
    }
    // Runs only after a break, when id holds the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
