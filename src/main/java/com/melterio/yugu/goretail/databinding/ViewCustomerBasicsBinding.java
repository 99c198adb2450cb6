/*
 * Builds the view_customer_basics layout, a ConstraintLayout holding image, text, space and
 * linear-layout children plus two included line layouts. inflate creates the tree and hands its
 * root to bind. bind resolves thirty-five children in a fixed order and wraps centerLine and
 * headerLine in ViewLineBinding objects as soon as each is found. The first failed lookup stops
 * the bind with a NullPointerException naming that id, so a caller gets either a holder with every
 * field set or no holder. All fields are final and set once in the private constructor.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ViewCustomerBasicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * centerLine and headerLine hold nested bindings rather than views, so callers reach the
   * included layouts' views through ViewLineBinding's members.
   */
  @NonNull
  public final ViewLineBinding centerLine;

  @NonNull
  public final ViewLineBinding headerLine;

  /**
   * imAction through imPhone are the twelve ImageView children; bind looks them up in the same
   * alphabetical order in which they are declared.
   */
  @NonNull
  public final ImageView imAction;

  @NonNull
  public final ImageView imBirthday;

  @NonNull
  public final ImageView imCreditAccount;

  @NonNull
  public final ImageView imDiscount;

  @NonNull
  public final ImageView imEmail;

  @NonNull
  public final ImageView imFirstBuy;

  @NonNull
  public final ImageView imGroup;

  @NonNull
  public final ImageView imLastBuy;

  @NonNull
  public final ImageView imLoyalty;

  @NonNull
  public final ImageView imMembershipCode;

  @NonNull
  public final ImageView imNote;

  @NonNull
  public final ImageView imPhone;

  /**
   * imSpace is declared as the androidx legacy Space, not ImageView, so the view under
   * R.id.imSpace must be of that class.
   */
  @NonNull
  public final Space imSpace;

  @NonNull
  public final LinearLayout llFunctionAccount;

  /**
   * tvBirthday through tvPhone are nineteen text children; each Hint field sits beside its value
   * field, such as tvCredit with tvCreditHint, and each one is a separate required lookup.
   */
  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvCreditHint;

  @NonNull
  public final TextView tvCreditLimit;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFirstBuy;

  @NonNull
  public final TextView tvFirstBuyHint;

  /**
   * tvFirstChar is the only ShapeTextView among the tv fields, so calls specific to ShapeTextView
   * are available only through this field.
   */
  @NonNull
  public final ShapeTextView tvFirstChar;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvLastBuy;

  @NonNull
  public final TextView tvLastBuyHint;

  @NonNull
  public final TextView tvLastName;

  @NonNull
  public final TextView tvLoyalty;

  @NonNull
  public final TextView tvLoyaltyHint;

  @NonNull
  public final TextView tvMembershipCode;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPhone;

  /**
   * Takes the root plus one argument per field, in declaration order; being private, it is reached
   * through bind.
   */
  private ViewCustomerBasicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewLineBinding centerLine, @NonNull ViewLineBinding headerLine,
      @NonNull ImageView imAction, @NonNull ImageView imBirthday,
      @NonNull ImageView imCreditAccount, @NonNull ImageView imDiscount,
      @NonNull ImageView imEmail, @NonNull ImageView imFirstBuy, @NonNull ImageView imGroup,
      @NonNull ImageView imLastBuy, @NonNull ImageView imLoyalty,
      @NonNull ImageView imMembershipCode, @NonNull ImageView imNote, @NonNull ImageView imPhone,
      @NonNull Space imSpace, @NonNull LinearLayout llFunctionAccount, @NonNull TextView tvBirthday,
      @NonNull TextView tvCredit, @NonNull TextView tvCreditHint, @NonNull TextView tvCreditLimit,
      @NonNull TextView tvDiscount, @NonNull TextView tvEmail, @NonNull TextView tvFirstBuy,
      @NonNull TextView tvFirstBuyHint, @NonNull ShapeTextView tvFirstChar,
      @NonNull TextView tvFirstName, @NonNull TextView tvGroup, @NonNull TextView tvLastBuy,
      @NonNull TextView tvLastBuyHint, @NonNull TextView tvLastName, @NonNull TextView tvLoyalty,
      @NonNull TextView tvLoyaltyHint, @NonNull TextView tvMembershipCode,
      @NonNull TextView tvNote, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.headerLine = headerLine;
    this.imAction = imAction;
    this.imBirthday = imBirthday;
    this.imCreditAccount = imCreditAccount;
    this.imDiscount = imDiscount;
    this.imEmail = imEmail;
    this.imFirstBuy = imFirstBuy;
    this.imGroup = imGroup;
    this.imLastBuy = imLastBuy;
    this.imLoyalty = imLoyalty;
    this.imMembershipCode = imMembershipCode;
    this.imNote = imNote;
    this.imPhone = imPhone;
    this.imSpace = imSpace;
    this.llFunctionAccount = llFunctionAccount;
    this.tvBirthday = tvBirthday;
    this.tvCredit = tvCredit;
    this.tvCreditHint = tvCreditHint;
    this.tvCreditLimit = tvCreditLimit;
    this.tvDiscount = tvDiscount;
    this.tvEmail = tvEmail;
    this.tvFirstBuy = tvFirstBuy;
    this.tvFirstBuyHint = tvFirstBuyHint;
    this.tvFirstChar = tvFirstChar;
    this.tvFirstName = tvFirstName;
    this.tvGroup = tvGroup;
    this.tvLastBuy = tvLastBuy;
    this.tvLastBuyHint = tvLastBuyHint;
    this.tvLastName = tvLastName;
    this.tvLoyalty = tvLoyalty;
    this.tvLoyaltyHint = tvLoyaltyHint;
    this.tvMembershipCode = tvMembershipCode;
    this.tvNote = tvNote;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomerBasicsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent, so the inflater has no parent to build layout
    // params from, and the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomerBasicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching, and attaching afterwards by hand, keeps the
    // returned binding wrapped around the inflated root even when attachToParent is true.
    View root = inflater.inflate(R.layout.view_customer_basics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomerBasicsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id at the failed one. If the first
    // thirty-four lookups succeed and tvPhone is absent, id is R.id.tvPhone and the exception
    // names it.
    missingId: {
      id = R.id.centerLine;
      // Fetched as a plain View because it is handed straight to ViewLineBinding.bind as the root
      // of the included layout.
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }
      // Binding the nested layout right after its lookup means a failure inside
      // ViewLineBinding.bind surfaces before headerLine or any later id is checked.
      ViewLineBinding binding_centerLine = ViewLineBinding.bind(centerLine);

      id = R.id.headerLine;
      // headerLine follows the centerLine pattern under its own id and gets its own
      // ViewLineBinding, so the two included lines are bound separately.
      View headerLine = ViewBindings.findChildViewById(rootView, id);
      if (headerLine == null) {
        break missingId;
      }
      ViewLineBinding binding_headerLine = ViewLineBinding.bind(headerLine);

      id = R.id.imAction;
      ImageView imAction = ViewBindings.findChildViewById(rootView, id);
      if (imAction == null) {
        break missingId;
      }

      id = R.id.imBirthday;
      ImageView imBirthday = ViewBindings.findChildViewById(rootView, id);
      if (imBirthday == null) {
        break missingId;
      }

      id = R.id.imCreditAccount;
      ImageView imCreditAccount = ViewBindings.findChildViewById(rootView, id);
      if (imCreditAccount == null) {
        break missingId;
      }

      id = R.id.imDiscount;
      ImageView imDiscount = ViewBindings.findChildViewById(rootView, id);
      if (imDiscount == null) {
        break missingId;
      }

      id = R.id.imEmail;
      ImageView imEmail = ViewBindings.findChildViewById(rootView, id);
      if (imEmail == null) {
        break missingId;
      }

      id = R.id.imFirstBuy;
      ImageView imFirstBuy = ViewBindings.findChildViewById(rootView, id);
      if (imFirstBuy == null) {
        break missingId;
      }

      id = R.id.imGroup;
      ImageView imGroup = ViewBindings.findChildViewById(rootView, id);
      if (imGroup == null) {
        break missingId;
      }

      id = R.id.imLastBuy;
      ImageView imLastBuy = ViewBindings.findChildViewById(rootView, id);
      if (imLastBuy == null) {
        break missingId;
      }

      id = R.id.imLoyalty;
      ImageView imLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (imLoyalty == null) {
        break missingId;
      }

      id = R.id.imMembershipCode;
      ImageView imMembershipCode = ViewBindings.findChildViewById(rootView, id);
      if (imMembershipCode == null) {
        break missingId;
      }

      id = R.id.imNote;
      ImageView imNote = ViewBindings.findChildViewById(rootView, id);
      if (imNote == null) {
        break missingId;
      }

      id = R.id.imPhone;
      ImageView imPhone = ViewBindings.findChildViewById(rootView, id);
      if (imPhone == null) {
        break missingId;
      }

      id = R.id.imSpace;
      // The target type Space puts a cast on this assignment, so a view of another class under
      // this id throws ClassCastException instead of taking the missing-id path.
      Space imSpace = ViewBindings.findChildViewById(rootView, id);
      if (imSpace == null) {
        break missingId;
      }

      id = R.id.llFunctionAccount;
      LinearLayout llFunctionAccount = ViewBindings.findChildViewById(rootView, id);
      if (llFunctionAccount == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvCredit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tvCreditHint;
      TextView tvCreditHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditHint == null) {
        break missingId;
      }

      id = R.id.tvCreditLimit;
      TextView tvCreditLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditLimit == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvFirstBuy;
      TextView tvFirstBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstBuy == null) {
        break missingId;
      }

      id = R.id.tvFirstBuyHint;
      TextView tvFirstBuyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstBuyHint == null) {
        break missingId;
      }

      id = R.id.tvFirstChar;
      // The same inferred cast applies here, so the layout must hold a ShapeTextView under this
      // id, not a plain TextView.
      ShapeTextView tvFirstChar = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstChar == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tvLastBuy;
      TextView tvLastBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvLastBuy == null) {
        break missingId;
      }

      id = R.id.tvLastBuyHint;
      TextView tvLastBuyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLastBuyHint == null) {
        break missingId;
      }

      id = R.id.tvLastName;
      TextView tvLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastName == null) {
        break missingId;
      }

      id = R.id.tvLoyalty;
      TextView tvLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyalty == null) {
        break missingId;
      }

      id = R.id.tvLoyaltyHint;
      TextView tvLoyaltyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltyHint == null) {
        break missingId;
      }

      id = R.id.tvMembershipCode;
      TextView tvMembershipCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipCode == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // tvPhone is the last required child; reaching the return below means all thirty-five
      // lookups returned non-null.
      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child is found, so a root of
      // another class fails with ClassCastException rather than a missing-id message.
      return new ViewCustomerBasicsBinding((ConstraintLayout) rootView, binding_centerLine,
          binding_headerLine, imAction, imBirthday, imCreditAccount, imDiscount, imEmail,
          imFirstBuy, imGroup, imLastBuy, imLoyalty, imMembershipCode, imNote, imPhone, imSpace,
          llFunctionAccount, tvBirthday, tvCredit, tvCreditHint, tvCreditLimit, tvDiscount, tvEmail,
          tvFirstBuy, tvFirstBuyHint, tvFirstChar, tvFirstName, tvGroup, tvLastBuy, tvLastBuyHint,
          tvLastName, tvLoyalty, tvLoyaltyHint, tvMembershipCode, tvNote, tvPhone);
    }
    // The message uses the resource name rather than the raw integer, so a missing tvNote shows up
    // as a name ending in id/tvNote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
