/*
 * Binds the activity_modify_store layout to typed fields. inflate builds the view tree from that
 * layout and hands its root to bind. bind looks up nine child views by ID and either returns a
 * binding holding all of them or throws, naming the first ID it could not find. Callers reach the
 * top-level ConstraintLayout through getRoot and each child through a public final field. Every
 * field is set once in the private constructor, so a binding never changes after bind returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.ClearEditText;
import com.melterio.yugu.goretail.widget.option.ComOptionItem;
import com.melterio.yugu.goretail.widget.topbar.ComStartTopBar;

public final class ActivityModifyStoreBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, so callers always see the root typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is filled from the ID of the same name and is never null,
   * because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final ClearEditText cetStoreAddress;

  @NonNull
  public final ClearEditText cetStoreName;

  @NonNull
  public final ClearEditText cetStorePhone;

  @NonNull
  public final ClearEditText cetTaxNumber;

  @NonNull
  public final ComOptionItem cioReceiptFooter;

  @NonNull
  public final ComStartTopBar cstbHeader;

  @NonNull
  public final ImageView imLogo;

  @NonNull
  public final TextView tvReceiptFooterValue;

  @NonNull
  public final ShapeTextView tvSave;

  /**
   * Private, so bind is the only way to obtain an instance, and bind calls it only after all nine
   * lookups succeeded.
   */
  private ActivityModifyStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText cetStoreAddress, @NonNull ClearEditText cetStoreName,
      @NonNull ClearEditText cetStorePhone, @NonNull ClearEditText cetTaxNumber,
      @NonNull ComOptionItem cioReceiptFooter, @NonNull ComStartTopBar cstbHeader,
      @NonNull ImageView imLogo, @NonNull TextView tvReceiptFooterValue,
      @NonNull ShapeTextView tvSave) {
    this.rootView = rootView;
    this.cetStoreAddress = cetStoreAddress;
    this.cetStoreName = cetStoreName;
    this.cetStorePhone = cetStorePhone;
    this.cetTaxNumber = cetTaxNumber;
    this.cioReceiptFooter = cioReceiptFooter;
    this.cstbHeader = cstbHeader;
    this.imLogo = imLogo;
    this.tvReceiptFooterValue = tvReceiptFooterValue;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent-specific layout params and is attached
    // nowhere; the caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so that the value
    // returned is the inflated view rather than the parent; parent is still passed so the inflater
    // can build layout params that suit it.
    View root = inflater.inflate(R.layout.activity_modify_store, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyStoreBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step assigns id before searching, so on a break id already holds the ID that failed;
    // lookups run in field order, so if both cetStoreName and tvSave are absent the message names
    // cetStoreName.
    missingId: {
      id = R.id.cetStoreAddress;
      ClearEditText cetStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (cetStoreAddress == null) {
        break missingId;
      }

      id = R.id.cetStoreName;
      ClearEditText cetStoreName = ViewBindings.findChildViewById(rootView, id);
      if (cetStoreName == null) {
        break missingId;
      }

      id = R.id.cetStorePhone;
      ClearEditText cetStorePhone = ViewBindings.findChildViewById(rootView, id);
      if (cetStorePhone == null) {
        break missingId;
      }

      id = R.id.cetTaxNumber;
      ClearEditText cetTaxNumber = ViewBindings.findChildViewById(rootView, id);
      if (cetTaxNumber == null) {
        break missingId;
      }

      id = R.id.cioReceiptFooter;
      ComOptionItem cioReceiptFooter = ViewBindings.findChildViewById(rootView, id);
      if (cioReceiptFooter == null) {
        break missingId;
      }

      id = R.id.cstbHeader;
      ComStartTopBar cstbHeader = ViewBindings.findChildViewById(rootView, id);
      if (cstbHeader == null) {
        break missingId;
      }

      id = R.id.imLogo;
      ImageView imLogo = ViewBindings.findChildViewById(rootView, id);
      if (imLogo == null) {
        break missingId;
      }

      id = R.id.tvReceiptFooterValue;
      TextView tvReceiptFooterValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptFooterValue == null) {
        break missingId;
      }

      id = R.id.tvSave;
      ShapeTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // even when all nine children were found.
      return new ActivityModifyStoreBinding((ConstraintLayout) rootView, cetStoreAddress,
          cetStoreName, cetStorePhone, cetTaxNumber, cioReceiptFooter, cstbHeader, imLogo,
          tvReceiptFooterValue, tvSave);
    }
    // Reached only by a break; getResourceName turns the integer ID into its package:type/entry
    // name for the message, and this local may share the label's name because Java keeps labels in
    // a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
