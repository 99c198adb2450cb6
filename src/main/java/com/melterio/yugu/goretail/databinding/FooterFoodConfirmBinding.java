/*
 * Wraps the footer_food_confirm layout and exposes its eight child views as typed final fields,
 * including a ConstraintLayout Group, two ImageViews and views from the com.hjq.shape library.
 * inflate builds the layout and passes the root to bind. bind looks up each id in field order and
 * calls the private constructor only when none is null; otherwise it throws, naming the first
 * missing id. The root must be a ConstraintLayout for the final cast.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class FooterFoodConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clSave;

  /**
   * groupModifyQua is looked up like any other child, so the layout must contain a Group with this
   * id or bind fails.
   */
  @NonNull
  public final Group groupModifyQua;

  @NonNull
  public final ImageView imDec;

  @NonNull
  public final ImageView imInc;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ShapeTextView tvQua;

  /**
   * Held as plain View, so bind accepts any view class under the viewCenter id.
   */
  @NonNull
  public final View viewCenter;

  /**
   * Called only from bind, after every lookup passed; arguments arrive in field order and are
   * stored as given.
   */
  private FooterFoodConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clSave, @NonNull Group groupModifyQua,
      @NonNull ImageView imDec, @NonNull ImageView imInc, @NonNull TextView tvConfirm,
      @NonNull TextView tvPrice, @NonNull ShapeTextView tvQua, @NonNull View viewCenter) {
    this.rootView = rootView;
    this.clSave = clSave;
    this.groupModifyQua = groupModifyQua;
    this.imDec = imDec;
    this.imInc = imInc;
    this.tvConfirm = tvConfirm;
    this.tvPrice = tvPrice;
    this.tvQua = tvQua;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterFoodConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterFoodConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root for bind; parent only shapes its layout params
    // and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.footer_food_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterFoodConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clSave;
      ShapeConstraintLayout clSave = ViewBindings.findChildViewById(rootView, id);
      if (clSave == null) {
        break missingId;
      }

      id = R.id.groupModifyQua;
      Group groupModifyQua = ViewBindings.findChildViewById(rootView, id);
      if (groupModifyQua == null) {
        break missingId;
      }

      id = R.id.imDec;
      ImageView imDec = ViewBindings.findChildViewById(rootView, id);
      if (imDec == null) {
        break missingId;
      }

      id = R.id.imInc;
      ImageView imInc = ViewBindings.findChildViewById(rootView, id);
      if (imInc == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvQua;
      // Looked up as ShapeTextView, so a plain TextView with this id throws ClassCastException
      // here rather than breaking out to the missing-id message.
      ShapeTextView tvQua = ViewBindings.findChildViewById(rootView, id);
      if (tvQua == null) {
        break missingId;
      }

      id = R.id.viewCenter;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      return new FooterFoodConfirmBinding((ConstraintLayout) rootView, clSave, groupModifyQua,
          imDec, imInc, tvConfirm, tvPrice, tvQua, viewCenter);
    }
    // For example, if clSave is found but groupModifyQua is not, id still holds
    // R.id.groupModifyQua and that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
