/*
 * Inflates the dialog_authorize_cashier layout, or binds a tree inflated from it, and holds typed
 * references to its ShapeConstraintLayout root and eight children, among them a
 * DecimalNumberKeyBoard, a ShortPassWordTextView and a RecyclerView. Both inflate overloads route
 * through bind, which resolves each child by ID in a fixed sequence and throws on the first one it
 * cannot find. The resulting fields are final, so a binding stays tied to one view tree, and
 * binding another tree means calling bind or inflate again.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.ShortPassWordTextView;
import com.melterio.yugu.goretail.widget.keyboard.DecimalNumberKeyBoard;

public final class DialogAuthorizeCashierBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; its type matches the cast in bind.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPassWord;

  @NonNull
  public final DecimalNumberKeyBoard dnkbView;

  @NonNull
  public final ShapeImageView ivBack;

  @NonNull
  public final ShapeLinearLayout llSelectCashierAndPassword;

  @NonNull
  public final ShortPassWordTextView passWordView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCashier;

  @NonNull
  public final TextView tvPassword;

  /**
   * Private constructor reached only from bind, once all eight lookups have succeeded.
   */
  private DialogAuthorizeCashierBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ConstraintLayout clPassWord, @NonNull DecimalNumberKeyBoard dnkbView,
      @NonNull ShapeImageView ivBack, @NonNull ShapeLinearLayout llSelectCashierAndPassword,
      @NonNull ShortPassWordTextView passWordView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCashier, @NonNull TextView tvPassword) {
    this.rootView = rootView;
    this.clPassWord = clPassWord;
    this.dnkbView = dnkbView;
    this.ivBack = ivBack;
    this.llSelectCashierAndPassword = llSelectCashierAndPassword;
    this.passWordView = passWordView;
    this.recyclerView = recyclerView;
    this.tvCashier = tvCashier;
    this.tvPassword = tvPassword;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthorizeCashierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is passed to the inflater only for layout params. Attaching is a
   * separate addView step, so bind sees the inflated root and not the parent. A null parent with
   * attachToParent true throws at parent.addView.
   */
  @NonNull
  public static DialogAuthorizeCashierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_authorize_cashier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthorizeCashierBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is assigned before each lookup so that, on a break, it identifies the child that was not
    // found. For example, if passWordView is missing, id is R.id.passWordView, and recycler_view,
    // tvCashier and tvPassword are never looked up.
    missingId: {
      id = R.id.clPassWord;
      ConstraintLayout clPassWord = ViewBindings.findChildViewById(rootView, id);
      if (clPassWord == null) {
        break missingId;
      }

      id = R.id.dnkbView;
      DecimalNumberKeyBoard dnkbView = ViewBindings.findChildViewById(rootView, id);
      if (dnkbView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ShapeImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The IDs ll_select_cashier_and_password and recycler_view use underscores while their
      // fields are camelCase, so renaming either ID in the layout XML also means changing these
      // R.id references.
      id = R.id.ll_select_cashier_and_password;
      ShapeLinearLayout llSelectCashierAndPassword = ViewBindings.findChildViewById(rootView, id);
      if (llSelectCashierAndPassword == null) {
        break missingId;
      }

      id = R.id.passWordView;
      ShortPassWordTextView passWordView = ViewBindings.findChildViewById(rootView, id);
      if (passWordView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCashier;
      TextView tvCashier = ViewBindings.findChildViewById(rootView, id);
      if (tvCashier == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      return new DialogAuthorizeCashierBinding((ShapeConstraintLayout) rootView, clPassWord,
          dnkbView, ivBack, llSelectCashierAndPassword, passWordView, recyclerView, tvCashier,
          tvPassword);
    }
    // Turns the stored ID into its package:type/entry name so the NullPointerException message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
