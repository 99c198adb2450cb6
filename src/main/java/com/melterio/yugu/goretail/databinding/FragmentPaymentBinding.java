/*
 * Wraps the views of the payment layout (R.layout.fragment_payment) in typed, non-null fields so
 * callers can reach each one without searching the view tree again. inflate either inflates the
 * layout alone or inflates it against a parent, then hands the root to bind. bind finds every
 * required child by id and passes them to the private constructor, which only stores them. Because
 * bind throws on the first view it cannot find, every instance that exists has all of its fields
 * filled, and getRoot returns the same root view that bind received.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.keyboard.DecimalKeyBoardV1;
import com.melterio.yugu.goretail.widget.keyboard.MoneyKeyBoard;

public final class FragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three ConstraintLayout sections that follow are children found by id inside the root,
   * unlike rootView, and bind throws if any of them is absent.
   */
  @NonNull
  public final ConstraintLayout clDiscount;

  @NonNull
  public final ConstraintLayout clPartial;

  @NonNull
  public final ConstraintLayout clSplit;

  /**
   * The five guidelines are held as fields like every other view with an id. bind fails if any of
   * them is removed from the layout, so removing one from the XML means removing its field and
   * lookup here as well.
   */
  @NonNull
  public final Guideline guideLine015;

  @NonNull
  public final Guideline guideLine033;

  @NonNull
  public final Guideline guideLine050;

  @NonNull
  public final Guideline guideLine066;

  @NonNull
  public final Guideline guideLine075;

  @NonNull
  public final ImageView imDiscountIcon;

  @NonNull
  public final ShapeImageView imMoney;

  @NonNull
  public final ShapeImageView imOtherPay;

  @NonNull
  public final ImageView imPartialIcon;

  @NonNull
  public final ImageView imSplitIcon;

  /**
   * Two different keyboard widgets are kept side by side, a MoneyKeyBoard and a DecimalKeyBoardV1.
   * Both are required, so the layout must contain both whatever the screen currently shows.
   */
  @NonNull
  public final MoneyKeyBoard keyBoardMoney;

  @NonNull
  public final DecimalKeyBoardV1 keyBoardNumber;

  @NonNull
  public final ShapeLinearLayout llBalance;

  @NonNull
  public final ShapeLinearLayout llCardPay;

  @NonNull
  public final ShapeLinearLayout llCashPay;

  @NonNull
  public final ShapeLinearLayout llSplitPayAmo;

  @NonNull
  public final ShapeLinearLayout llTotalAmo;

  @NonNull
  public final Space spaceView50;

  @NonNull
  public final Space spaceView75;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvChangeAmo;

  @NonNull
  public final TextView tvChangeHint;

  @NonNull
  public final TextView tvDiscountHint;

  /**
   * This field is declared as ShapeTextView rather than TextView. The lookup in bind assigns to
   * this type, so the element with this id must be a ShapeTextView, or the assignment fails with a
   * ClassCastException.
   */
  @NonNull
  public final ShapeTextView tvNum;

  @NonNull
  public final TextView tvPaidAmo;

  @NonNull
  public final TextView tvPaidHint;

  @NonNull
  public final TextView tvPartialHint;

  @NonNull
  public final TextView tvSplitHint;

  @NonNull
  public final TextView tvSplitPayAmo;

  @NonNull
  public final TextView tvTotalAmo;

  /**
   * Private, so instances come only from bind. It does no checking of its own: it relies on bind's
   * null checks and only stores the arguments, in the same order bind passes them.
   */
  private FragmentPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDiscount, @NonNull ConstraintLayout clPartial,
      @NonNull ConstraintLayout clSplit, @NonNull Guideline guideLine015,
      @NonNull Guideline guideLine033, @NonNull Guideline guideLine050,
      @NonNull Guideline guideLine066, @NonNull Guideline guideLine075,
      @NonNull ImageView imDiscountIcon, @NonNull ShapeImageView imMoney,
      @NonNull ShapeImageView imOtherPay, @NonNull ImageView imPartialIcon,
      @NonNull ImageView imSplitIcon, @NonNull MoneyKeyBoard keyBoardMoney,
      @NonNull DecimalKeyBoardV1 keyBoardNumber, @NonNull ShapeLinearLayout llBalance,
      @NonNull ShapeLinearLayout llCardPay, @NonNull ShapeLinearLayout llCashPay,
      @NonNull ShapeLinearLayout llSplitPayAmo, @NonNull ShapeLinearLayout llTotalAmo,
      @NonNull Space spaceView50, @NonNull Space spaceView75, @NonNull TextView tvBalance,
      @NonNull TextView tvChangeAmo, @NonNull TextView tvChangeHint,
      @NonNull TextView tvDiscountHint, @NonNull ShapeTextView tvNum, @NonNull TextView tvPaidAmo,
      @NonNull TextView tvPaidHint, @NonNull TextView tvPartialHint,
      @NonNull TextView tvSplitHint, @NonNull TextView tvSplitPayAmo,
      @NonNull TextView tvTotalAmo) {
    this.rootView = rootView;
    this.clDiscount = clDiscount;
    this.clPartial = clPartial;
    this.clSplit = clSplit;
    this.guideLine015 = guideLine015;
    this.guideLine033 = guideLine033;
    this.guideLine050 = guideLine050;
    this.guideLine066 = guideLine066;
    this.guideLine075 = guideLine075;
    this.imDiscountIcon = imDiscountIcon;
    this.imMoney = imMoney;
    this.imOtherPay = imOtherPay;
    this.imPartialIcon = imPartialIcon;
    this.imSplitIcon = imSplitIcon;
    this.keyBoardMoney = keyBoardMoney;
    this.keyBoardNumber = keyBoardNumber;
    this.llBalance = llBalance;
    this.llCardPay = llCardPay;
    this.llCashPay = llCashPay;
    this.llSplitPayAmo = llSplitPayAmo;
    this.llTotalAmo = llTotalAmo;
    this.spaceView50 = spaceView50;
    this.spaceView75 = spaceView75;
    this.tvBalance = tvBalance;
    this.tvChangeAmo = tvChangeAmo;
    this.tvChangeHint = tvChangeHint;
    this.tvDiscountHint = tvDiscountHint;
    this.tvNum = tvNum;
    this.tvPaidAmo = tvPaidAmo;
    this.tvPaidHint = tvPaidHint;
    this.tvPartialHint = tvPartialHint;
    this.tvSplitHint = tvSplitHint;
    this.tvSplitPayAmo = tvSplitPayAmo;
    this.tvTotalAmo = tvTotalAmo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes in the XML have nothing to turn into
    // layout params, so the caller must set or supply them when it attaches the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root gets layout params matching it, while attaching
    // is left to addView below. With attachToRoot true, inflate would return the parent instead of
    // the layout's root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    // When attachToParent is true, parent must not be null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup so that, after a break, id names exactly the view that
    // was not found. For example, if clDiscount and clPartial exist but clSplit does not, the
    // block exits with id equal to R.id.clSplit.
    missingId: {
      id = R.id.clDiscount;
      ConstraintLayout clDiscount = ViewBindings.findChildViewById(rootView, id);
      if (clDiscount == null) {
        break missingId;
      }

      id = R.id.clPartial;
      ConstraintLayout clPartial = ViewBindings.findChildViewById(rootView, id);
      if (clPartial == null) {
        break missingId;
      }

      id = R.id.clSplit;
      ConstraintLayout clSplit = ViewBindings.findChildViewById(rootView, id);
      if (clSplit == null) {
        break missingId;
      }

      id = R.id.guideLine015;
      Guideline guideLine015 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine015 == null) {
        break missingId;
      }

      id = R.id.guideLine033;
      Guideline guideLine033 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine033 == null) {
        break missingId;
      }

      id = R.id.guideLine050;
      Guideline guideLine050 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine050 == null) {
        break missingId;
      }

      id = R.id.guideLine066;
      Guideline guideLine066 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine066 == null) {
        break missingId;
      }

      id = R.id.guideLine075;
      Guideline guideLine075 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine075 == null) {
        break missingId;
      }

      id = R.id.imDiscountIcon;
      ImageView imDiscountIcon = ViewBindings.findChildViewById(rootView, id);
      if (imDiscountIcon == null) {
        break missingId;
      }

      id = R.id.imMoney;
      ShapeImageView imMoney = ViewBindings.findChildViewById(rootView, id);
      if (imMoney == null) {
        break missingId;
      }

      id = R.id.imOtherPay;
      ShapeImageView imOtherPay = ViewBindings.findChildViewById(rootView, id);
      if (imOtherPay == null) {
        break missingId;
      }

      id = R.id.imPartialIcon;
      ImageView imPartialIcon = ViewBindings.findChildViewById(rootView, id);
      if (imPartialIcon == null) {
        break missingId;
      }

      id = R.id.imSplitIcon;
      ImageView imSplitIcon = ViewBindings.findChildViewById(rootView, id);
      if (imSplitIcon == null) {
        break missingId;
      }

      id = R.id.keyBoardMoney;
      MoneyKeyBoard keyBoardMoney = ViewBindings.findChildViewById(rootView, id);
      if (keyBoardMoney == null) {
        break missingId;
      }

      id = R.id.keyBoardNumber;
      DecimalKeyBoardV1 keyBoardNumber = ViewBindings.findChildViewById(rootView, id);
      if (keyBoardNumber == null) {
        break missingId;
      }

      id = R.id.llBalance;
      ShapeLinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.llCardPay;
      ShapeLinearLayout llCardPay = ViewBindings.findChildViewById(rootView, id);
      if (llCardPay == null) {
        break missingId;
      }

      id = R.id.llCashPay;
      ShapeLinearLayout llCashPay = ViewBindings.findChildViewById(rootView, id);
      if (llCashPay == null) {
        break missingId;
      }

      id = R.id.llSplitPayAmo;
      ShapeLinearLayout llSplitPayAmo = ViewBindings.findChildViewById(rootView, id);
      if (llSplitPayAmo == null) {
        break missingId;
      }

      id = R.id.llTotalAmo;
      ShapeLinearLayout llTotalAmo = ViewBindings.findChildViewById(rootView, id);
      if (llTotalAmo == null) {
        break missingId;
      }

      id = R.id.spaceView50;
      Space spaceView50 = ViewBindings.findChildViewById(rootView, id);
      if (spaceView50 == null) {
        break missingId;
      }

      id = R.id.spaceView75;
      Space spaceView75 = ViewBindings.findChildViewById(rootView, id);
      if (spaceView75 == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvChangeAmo;
      TextView tvChangeAmo = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAmo == null) {
        break missingId;
      }

      id = R.id.tvChangeHint;
      TextView tvChangeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeHint == null) {
        break missingId;
      }

      id = R.id.tvDiscountHint;
      TextView tvDiscountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountHint == null) {
        break missingId;
      }

      id = R.id.tvNum;
      ShapeTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPaidAmo;
      TextView tvPaidAmo = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidAmo == null) {
        break missingId;
      }

      id = R.id.tvPaidHint;
      TextView tvPaidHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidHint == null) {
        break missingId;
      }

      id = R.id.tvPartialHint;
      TextView tvPartialHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPartialHint == null) {
        break missingId;
      }

      id = R.id.tvSplitHint;
      TextView tvSplitHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitHint == null) {
        break missingId;
      }

      id = R.id.tvSplitPayAmo;
      TextView tvSplitPayAmo = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitPayAmo == null) {
        break missingId;
      }

      id = R.id.tvTotalAmo;
      TextView tvTotalAmo = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmo == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups succeeded. rootView is cast to ConstraintLayout
      // here, so binding a view whose top element is another class fails with a ClassCastException
      // rather than the missing-id error.
      return new FragmentPaymentBinding((ConstraintLayout) rootView, clDiscount, clPartial, clSplit,
          guideLine015, guideLine033, guideLine050, guideLine066, guideLine075, imDiscountIcon,
          imMoney, imOtherPay, imPartialIcon, imSplitIcon, keyBoardMoney, keyBoardNumber, llBalance,
          llCardPay, llCashPay, llSplitPayAmo, llTotalAmo, spaceView50, spaceView75, tvBalance,
          tvChangeAmo, tvChangeHint, tvDiscountHint, tvNum, tvPaidAmo, tvPaidHint, tvPartialHint,
          tvSplitHint, tvSplitPayAmo, tvTotalAmo);
    }
    // Turns the numeric id into its resource name so the message shows which view is absent. The
    // local name matches the block label, which is allowed because labels and variables live in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate overloads never
    // receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
