/*
 * Binds the dialog_online_order_setting layout, under a ShapeConstraintLayout root, to five
 * required views: two ComOptionItem rows, two ComSwitchOptionItem rows and a close image. inflate
 * creates the view tree, and bind resolves the five views by ID. bind returns a binding only if
 * all five are found; otherwise it throws a NullPointerException naming the first ID that is
 * absent.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.option.ComOptionItem;
import com.melterio.yugu.goretail.widget.option.ComSwitchOptionItem;

public final class DialogOnlineOrderSettingBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ComOptionItem coiOrderHistory;

  @NonNull
  public final ComOptionItem coiSyncMenu;

  /**
   * findChildViewById is generic, so the declared type of the receiving variable decides the cast,
   * and a view of another class under this ID would throw ClassCastException during bind.
   */
  @NonNull
  public final ComSwitchOptionItem csoiAcceptOrders;

  @NonNull
  public final ComSwitchOptionItem csoiAutoAccept;

  @NonNull
  public final ImageView ivClose;

  private DialogOnlineOrderSettingBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ComOptionItem coiOrderHistory, @NonNull ComOptionItem coiSyncMenu,
      @NonNull ComSwitchOptionItem csoiAcceptOrders, @NonNull ComSwitchOptionItem csoiAutoAccept,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.coiOrderHistory = coiOrderHistory;
    this.coiSyncMenu = coiSyncMenu;
    this.csoiAcceptOrders = csoiAcceptOrders;
    this.csoiAutoAccept = csoiAutoAccept;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnlineOrderSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller owns placing getRoot into a dialog or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnlineOrderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and addView attaches only when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_online_order_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnlineOrderSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If only csoiAutoAccept were missing, the first three lookups
    // would succeed, id would hold R.id.csoiAutoAccept, and ivClose would never be searched.
    missingId: {
      id = R.id.coiOrderHistory;
      ComOptionItem coiOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (coiOrderHistory == null) {
        break missingId;
      }

      id = R.id.coiSyncMenu;
      ComOptionItem coiSyncMenu = ViewBindings.findChildViewById(rootView, id);
      if (coiSyncMenu == null) {
        break missingId;
      }

      id = R.id.csoiAcceptOrders;
      ComSwitchOptionItem csoiAcceptOrders = ViewBindings.findChildViewById(rootView, id);
      if (csoiAcceptOrders == null) {
        break missingId;
      }

      id = R.id.csoiAutoAccept;
      ComSwitchOptionItem csoiAutoAccept = ViewBindings.findChildViewById(rootView, id);
      if (csoiAutoAccept == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new DialogOnlineOrderSettingBinding((ShapeConstraintLayout) rootView, coiOrderHistory,
          coiSyncMenu, csoiAcceptOrders, csoiAutoAccept, ivClose);
    }
    // Converts the stored ID to its resource name so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
