/*
 * Binds the dialog_upgrade_plan layout, whose root is a ShapeLinearLayout holding a
 * LottieAnimationView, two ButtonBgUi views and two TextViews. Inflation through either overload
 * ends in bind. bind requires all five child views and builds the binding only when each is
 * present; otherwise it throws, naming the first one missing.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.came.viewbguilib.ButtonBgUi;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.melterio.yugu.goretail.R;

/**
 * getRoot returns a ShapeLinearLayout here, so code that treats these bindings' roots as
 * ShapeConstraintLayout will not fit this one.
 */
public final class DialogUpgradePlanBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ButtonBgUi btnCancel;

  @NonNull
  public final ButtonBgUi btnUpdate;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  private DialogUpgradePlanBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ButtonBgUi btnCancel,
      @NonNull ButtonBgUi btnUpdate, @NonNull TextView tvMsg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is what gets returned. If attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_upgrade_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradePlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids in this layout are snake_case (animation_view, btn_cancel, btn_update, tv_msg,
    // tv_title) while the fields are camelCase. Renaming an XML id therefore means changing the
    // R.id reference here, not the field name.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ButtonBgUi btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_update;
      ButtonBgUi btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ShapeLinearLayout. A different root type throws
      // ClassCastException here, after all five lookups have passed.
      return new DialogUpgradePlanBinding((ShapeLinearLayout) rootView, animationView, btnCancel,
          btnUpdate, tvMsg, tvTitle);
    }
    // id still holds the first lookup that returned null, in the order above. For example, a
    // missing btn_update is reported even if tv_msg and tv_title are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
