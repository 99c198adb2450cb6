/*
 * Binds a member-list row whose root ConstraintLayout is also exposed as clItem. Four Guidelines
 * and seven TextViews are looked up by id beneath that root. Both inflate overloads end in bind,
 * which walks the ids in a fixed order and throws on the first one not found. Any instance
 * therefore holds a complete set of non-null views.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ItemMemberManagerBinding implements ViewBinding {
  /**
   * Same object as clItem, since bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id. It is the root view cast to ConstraintLayout, so clItem and getRoot()
   * return the same view.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final Guideline guideBalanceCode;

  @NonNull
  public final Guideline guideLineCode;

  @NonNull
  public final Guideline guideLineName;

  @NonNull
  public final Guideline guideLinePhone;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameHint;

  @NonNull
  public final TextView tvPhone;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ItemMemberManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull Guideline guideBalanceCode,
      @NonNull Guideline guideLineCode, @NonNull Guideline guideLineName,
      @NonNull Guideline guideLinePhone, @NonNull TextView tvBalance, @NonNull TextView tvCode,
      @NonNull TextView tvFirstName, @NonNull TextView tvGroupName, @NonNull TextView tvName,
      @NonNull TextView tvNameHint, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.guideBalanceCode = guideBalanceCode;
    this.guideLineCode = guideLineCode;
    this.guideLineName = guideLineName;
    this.guideLinePhone = guideLinePhone;
    this.tvBalance = tvBalance;
    this.tvCode = tvCode;
    this.tvFirstName = tvFirstName;
    this.tvGroupName = tvGroupName;
    this.tvName = tvName;
    this.tvNameHint = tvNameHint;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. The parent only shapes the layout params, and the
    // actual add happens below when asked.
    View root = inflater.inflate(R.layout.item_member_manager, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // No missing-id case exists for clItem. A root that is not a ConstraintLayout fails right
      // here with ClassCastException, before any lookup runs.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      // The search order follows these assignments, so the error names the earliest missing id.
      // Example: if both tvName and tvPhone are gone, only tvName is reported.
      id = R.id.guideBalanceCode;
      Guideline guideBalanceCode = ViewBindings.findChildViewById(rootView, id);
      if (guideBalanceCode == null) {
        break missingId;
      }

      id = R.id.guideLineCode;
      Guideline guideLineCode = ViewBindings.findChildViewById(rootView, id);
      if (guideLineCode == null) {
        break missingId;
      }

      id = R.id.guideLineName;
      Guideline guideLineName = ViewBindings.findChildViewById(rootView, id);
      if (guideLineName == null) {
        break missingId;
      }

      id = R.id.guideLinePhone;
      Guideline guideLinePhone = ViewBindings.findChildViewById(rootView, id);
      if (guideLinePhone == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameHint;
      TextView tvNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNameHint == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Both leading arguments are the same cast root, which keeps getRoot() and clItem identical.
      return new ItemMemberManagerBinding((ConstraintLayout) rootView, clItem, guideBalanceCode,
          guideLineCode, guideLineName, guideLinePhone, tvBalance, tvCode, tvFirstName, tvGroupName,
          tvName, tvNameHint, tvPhone);
    }
    // Reached only through a break, when id names the view that was not found. The numeric id is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
