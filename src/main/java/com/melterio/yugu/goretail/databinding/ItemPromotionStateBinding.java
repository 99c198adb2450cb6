/*
 * Binds the item_promotion_state layout to final fields: a LinearLayout root with a hint, an icon,
 * a switch view, a detail row and three text views. Callers reach it through inflate, which hands
 * the new root to bind, or through bind directly on an existing view. bind fills the fields only
 * after all seven lookups succeed and then builds the object; the first lookup that fails ends the
 * call with an exception.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.IosSwitchView;

public final class ItemPromotionStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView imIcon;

  @NonNull
  public final IosSwitchView iosSwitch;

  @NonNull
  public final LinearLayout llPromotionDetail;

  @NonNull
  public final TextView tvPromotionDetail;

  @NonNull
  public final TextView tvPromotionName;

  @NonNull
  public final TextView tvValue;

  /**
   * Takes views that are already checked; keeping it private stops any caller from building an
   * instance with a null child.
   */
  private ItemPromotionStateBinding(@NonNull LinearLayout rootView, @NonNull TextView hint,
      @NonNull ImageView imIcon, @NonNull IosSwitchView iosSwitch,
      @NonNull LinearLayout llPromotionDetail, @NonNull TextView tvPromotionDetail,
      @NonNull TextView tvPromotionName, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.hint = hint;
    this.imIcon = imIcon;
    this.iosSwitch = iosSwitch;
    this.llPromotionDetail = llPromotionDetail;
    this.tvPromotionDetail = tvPromotionDetail;
    this.tvPromotionName = tvPromotionName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromotionStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits cases where the caller places the root itself later, since nothing is attached and no
    // parent layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromotionStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the returned view the inflated root in
    // both cases, which bind relies on when it casts it to LinearLayout.
    View root = inflater.inflate(R.layout.item_promotion_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromotionStateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.imIcon;
      ImageView imIcon = ViewBindings.findChildViewById(rootView, id);
      if (imIcon == null) {
        break missingId;
      }

      id = R.id.iosSwitch;
      // The lookup is generic, so the view stored under this id must be an IosSwitchView; a view
      // of another class fails with a ClassCastException at this assignment, not with the
      // missing-view error.
      IosSwitchView iosSwitch = ViewBindings.findChildViewById(rootView, id);
      if (iosSwitch == null) {
        break missingId;
      }

      id = R.id.llPromotionDetail;
      LinearLayout llPromotionDetail = ViewBindings.findChildViewById(rootView, id);
      if (llPromotionDetail == null) {
        break missingId;
      }

      id = R.id.tvPromotionDetail;
      TextView tvPromotionDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionDetail == null) {
        break missingId;
      }

      id = R.id.tvPromotionName;
      TextView tvPromotionName = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionName == null) {
        break missingId;
      }

      id = R.id.tvValue;
      // Last of seven lookups: a layout missing only tvValue passes the six before it and then
      // throws, naming tvValue.
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemPromotionStateBinding((LinearLayout) rootView, hint, imIcon, iosSwitch,
          llPromotionDetail, tvPromotionDetail, tvPromotionName, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
