/*
 * Binds the item_order_v3 layout: a ConstraintLayout root with three Guideline children, two image
 * views, one LinearLayout and five text views. The inflate overloads create the view tree and hand
 * its root to bind, which finds the eleven children by ID in declaration order and builds the
 * object only if every one is present. A missing child ends bind with an exception naming that
 * child's ID, so callers never get a partly filled instance.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ItemOrderV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final Guideline guideLine025;

  @NonNull
  public final Guideline guideLine050;

  @NonNull
  public final Guideline guideLine075;

  @NonNull
  public final ImageView imNew;

  @NonNull
  public final ImageView imType;

  @NonNull
  public final LinearLayout llTableNo;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTableNo;

  private ItemOrderV3Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clItem,
      @NonNull Guideline guideLine025, @NonNull Guideline guideLine050,
      @NonNull Guideline guideLine075, @NonNull ImageView imNew, @NonNull ImageView imType,
      @NonNull LinearLayout llTableNo, @NonNull TextView tvMemberName,
      @NonNull TextView tvOrderTime, @NonNull TextView tvOrderType, @NonNull TextView tvPrice,
      @NonNull TextView tvTableNo) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.guideLine025 = guideLine025;
    this.guideLine050 = guideLine050;
    this.guideLine075 = guideLine075;
    this.imNew = imNew;
    this.imType = imType;
    this.llTableNo = llTableNo;
    this.tvMemberName = tvMemberName;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderType = tvOrderType;
    this.tvPrice = tvPrice;
    this.tvTableNo = tvTableNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the returned root has to be added to a container
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here plus the addView below attaches the root at most once and keeps the inflated
    // root, not the parent, as the value passed to bind. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderV3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id first, and a null result breaks out of this labeled block to the throw
    // below. Example: if tvOrderType is missing, the eight earlier lookups succeed, id becomes
    // R.id.tvOrderType, and that resource is named in the message.
    missingId: {
      // A root of the wrong type throws ClassCastException here, before any missing-child check.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.guideLine025;
      Guideline guideLine025 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine025 == null) {
        break missingId;
      }

      id = R.id.guideLine050;
      Guideline guideLine050 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine050 == null) {
        break missingId;
      }

      id = R.id.guideLine075;
      Guideline guideLine075 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine075 == null) {
        break missingId;
      }

      id = R.id.imNew;
      ImageView imNew = ViewBindings.findChildViewById(rootView, id);
      if (imNew == null) {
        break missingId;
      }

      id = R.id.imType;
      ImageView imType = ViewBindings.findChildViewById(rootView, id);
      if (imType == null) {
        break missingId;
      }

      id = R.id.llTableNo;
      // The result is cast to LinearLayout on assignment, so a view of another class under this ID
      // throws ClassCastException rather than being reported as missing.
      LinearLayout llTableNo = ViewBindings.findChildViewById(rootView, id);
      if (llTableNo == null) {
        break missingId;
      }

      id = R.id.tvMemberName;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tvOrderTime;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTableNo;
      TextView tvTableNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTableNo == null) {
        break missingId;
      }

      // All eleven children were found; the root is stored both as the getRoot value and as
      // clItem.
      return new ItemOrderV3Binding((ConstraintLayout) rootView, clItem, guideLine025, guideLine050,
          guideLine075, imNew, imType, llTableNo, tvMemberName, tvOrderTime, tvOrderType, tvPrice,
          tvTableNo);
    }
    // Converts the failing numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
