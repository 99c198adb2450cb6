/*
 * Binds the store-creation layout to ten typed child references, covering the create button, four
 * ClearEditText inputs, an image view, a close row with its text and two labels. inflate creates
 * the tree, and bind resolves each child in a fixed order before building the holder. The resource
 * ids use snake_case while the fields use camelCase; for example, R.id.et_shop_name is stored as
 * etShopName. A missing child stops binding with an exception naming its id.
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

import com.came.viewbguilib.ButtonBgUi;
import com.melterio.yugu.goretail.R;
import com.xuexiang.xui.widget.edittext.ClearEditText;

public final class ActivityCreateStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonBgUi btnCreate;

  @NonNull
  public final ClearEditText etShopAddress;

  @NonNull
  public final ClearEditText etShopName;

  @NonNull
  public final ClearEditText etShopPhone;

  @NonNull
  public final ClearEditText etTaxId;

  @NonNull
  public final ImageView ivUploadImage;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind can build an instance. Every field therefore refers to a view that was
   * actually found under the same root.
   */
  private ActivityCreateStoreBinding(@NonNull LinearLayout rootView, @NonNull ButtonBgUi btnCreate,
      @NonNull ClearEditText etShopAddress, @NonNull ClearEditText etShopName,
      @NonNull ClearEditText etShopPhone, @NonNull ClearEditText etTaxId,
      @NonNull ImageView ivUploadImage, @NonNull LinearLayout llClose, @NonNull TextView tvClose,
      @NonNull TextView tvPosition, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.etShopAddress = etShopAddress;
    this.etShopName = etShopName;
    this.etShopPhone = etShopPhone;
    this.etTaxId = etTaxId;
    this.ivUploadImage = ivUploadImage;
    this.llClose = llClose;
    this.tvClose = tvClose;
    this.tvPosition = tvPosition;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root LinearLayout that bind received. Callers hand this view to a window or
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attaching. The caller
    // must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, which bind needs.
    // Attaching, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_create_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateStoreBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    // Each lookup sets id before it tests the result, so on a break id still holds the failing
    // view's id. The lookups that follow are skipped.
    missingId: {
      id = R.id.btn_create;
      ButtonBgUi btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.et_shop_address;
      ClearEditText etShopAddress = ViewBindings.findChildViewById(rootView, id);
      if (etShopAddress == null) {
        break missingId;
      }

      id = R.id.et_shop_name;
      ClearEditText etShopName = ViewBindings.findChildViewById(rootView, id);
      if (etShopName == null) {
        break missingId;
      }

      id = R.id.et_shop_phone;
      ClearEditText etShopPhone = ViewBindings.findChildViewById(rootView, id);
      if (etShopPhone == null) {
        break missingId;
      }

      id = R.id.et_tax_id;
      ClearEditText etTaxId = ViewBindings.findChildViewById(rootView, id);
      if (etTaxId == null) {
        break missingId;
      }

      id = R.id.iv_upload_image;
      ImageView ivUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadImage == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only a root that really is a LinearLayout gets past this cast. Any other class throws
      // ClassCastException after all ten lookups have succeeded.
      return new ActivityCreateStoreBinding((LinearLayout) rootView, btnCreate, etShopAddress,
          etShopName, etShopPhone, etTaxId, ivUploadImage, llClose, tvClose, tvPosition, tvTitle);
    }
    // For example, if btn_create through et_shop_phone are found but et_tax_id is absent, the
    // message ends in ":id/et_tax_id". The remaining five views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
