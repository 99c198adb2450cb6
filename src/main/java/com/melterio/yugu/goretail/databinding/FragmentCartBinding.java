/*
 * Gives typed, final references to the views of the fragment_cart layout, so callers avoid
 * repeated id lookups. Either inflate overload builds the view tree from R.layout.fragment_cart
 * and passes its root to bind, which is the only caller of the private constructor. bind resolves
 * every child id in a fixed order. It either returns a binding holding all forty-one child views
 * plus the root, or throws at the first id it cannot find. An instance holds nothing but these
 * view references, all fixed at construction, so it can be kept for as long as the inflated view
 * tree is in use.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class FragmentCartBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it as ShapeConstraintLayout
     * rather than plain View, so callers get the shape layout type without casting.
     */
    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final EasySwipeMenuLayout esmlMemberDiscount;

    @NonNull
    public final ShapeImageView ivRemoveMember;

    @NonNull
    public final ShapeLinearLayout llCarding;

    @NonNull
    public final ShapeLinearLayout llConfirm;

    @NonNull
    public final LinearLayout llCustomerName;

    @NonNull
    public final LinearLayout llFooter;

    @NonNull
    public final ShapeLinearLayout llHeader;

    @NonNull
    public final LinearLayout llMemberDiscount;

    @NonNull
    public final ShapeLinearLayout llNote;

    @NonNull
    public final LinearLayout llOrderType;

    @NonNull
    public final ShapeLinearLayout llPayment;

    @NonNull
    public final LinearLayout llPriceLevel;

    @NonNull
    public final LinearLayout llPromotion;

    @NonNull
    public final LinearLayout llSummary;

    @NonNull
    public final LinearLayout llSurcharge;

    @NonNull
    public final LinearLayout llTableNo;

    @NonNull
    public final NestedScrollView nsvContent;

    @NonNull
    public final RecyclerView rvFood;

    @NonNull
    public final RecyclerView rvFunction;

    @NonNull
    public final RecyclerView rvTransaction;

    /**
     * Typed as the androidx.legacy Space. If the layout declares a different Space class under
     * this id, bind fails with ClassCastException at the lookup rather than taking the
     * missing-view path. The same holds for spaceCenterView2.
     */
    @NonNull
    public final Space spaceCenterView;

    @NonNull
    public final Space spaceCenterView2;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final ShapeTextView tvCarding;

    @NonNull
    public final ShapeTextView tvConfirm;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvCustomerName;

    @NonNull
    public final TextView tvDeleteMemberDiscount;

    @NonNull
    public final ShapeTextView tvNote;

    @NonNull
    public final TextView tvOrderType;

    @NonNull
    public final ShapeTextView tvPayment;

    @NonNull
    public final TextView tvPriveLevelName;

    @NonNull
    public final TextView tvPromotionValue;

    @NonNull
    public final ShapeTextView tvShowMore;

    @NonNull
    public final TextView tvSurchargeName;

    @NonNull
    public final TextView tvSurchargeValue;

    @NonNull
    public final TextView tvTableNo;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final TextView tvTotalMemberDiscountValue;

    @NonNull
    public final ShapeTextView tvUndoPriceLevel;

    /**
     * Private, so bind is the only way to get an instance. Arguments are positional and many share
     * a type: there are many TextViews, ShapeTextViews and LinearLayouts, and three RecyclerViews.
     * Swapping two of the same type in the bind call would compile and silently attach a field to
     * the wrong view.
     */
    private FragmentCartBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull ConstraintLayout clBottom, @NonNull EasySwipeMenuLayout esmlMemberDiscount,
            @NonNull ShapeImageView ivRemoveMember, @NonNull ShapeLinearLayout llCarding,
            @NonNull ShapeLinearLayout llConfirm, @NonNull LinearLayout llCustomerName,
            @NonNull LinearLayout llFooter, @NonNull ShapeLinearLayout llHeader,
            @NonNull LinearLayout llMemberDiscount, @NonNull ShapeLinearLayout llNote,
            @NonNull LinearLayout llOrderType, @NonNull ShapeLinearLayout llPayment,
            @NonNull LinearLayout llPriceLevel, @NonNull LinearLayout llPromotion,
            @NonNull LinearLayout llSummary, @NonNull LinearLayout llSurcharge,
            @NonNull LinearLayout llTableNo, @NonNull NestedScrollView nsvContent,
            @NonNull RecyclerView rvFood, @NonNull RecyclerView rvFunction,
            @NonNull RecyclerView rvTransaction, @NonNull Space spaceCenterView,
            @NonNull Space spaceCenterView2, @NonNull TextView tvBalance,
            @NonNull ShapeTextView tvCarding, @NonNull ShapeTextView tvConfirm,
            @NonNull TextView tvCount, @NonNull TextView tvCustomerName,
            @NonNull TextView tvDeleteMemberDiscount, @NonNull ShapeTextView tvNote,
            @NonNull TextView tvOrderType, @NonNull ShapeTextView tvPayment,
            @NonNull TextView tvPriveLevelName, @NonNull TextView tvPromotionValue,
            @NonNull ShapeTextView tvShowMore, @NonNull TextView tvSurchargeName,
            @NonNull TextView tvSurchargeValue, @NonNull TextView tvTableNo, @NonNull TextView tvTotal,
            @NonNull TextView tvTotalMemberDiscountValue, @NonNull ShapeTextView tvUndoPriceLevel) {
        // Plain assignments with no checks, because bind has already rejected every null before
        // calling here.
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.esmlMemberDiscount = esmlMemberDiscount;
        this.ivRemoveMember = ivRemoveMember;
        this.llCarding = llCarding;
        this.llConfirm = llConfirm;
        this.llCustomerName = llCustomerName;
        this.llFooter = llFooter;
        this.llHeader = llHeader;
        this.llMemberDiscount = llMemberDiscount;
        this.llNote = llNote;
        this.llOrderType = llOrderType;
        this.llPayment = llPayment;
        this.llPriceLevel = llPriceLevel;
        this.llPromotion = llPromotion;
        this.llSummary = llSummary;
        this.llSurcharge = llSurcharge;
        this.llTableNo = llTableNo;
        this.nsvContent = nsvContent;
        this.rvFood = rvFood;
        this.rvFunction = rvFunction;
        this.rvTransaction = rvTransaction;
        this.spaceCenterView = spaceCenterView;
        this.spaceCenterView2 = spaceCenterView2;
        this.tvBalance = tvBalance;
        this.tvCarding = tvCarding;
        this.tvConfirm = tvConfirm;
        this.tvCount = tvCount;
        this.tvCustomerName = tvCustomerName;
        this.tvDeleteMemberDiscount = tvDeleteMemberDiscount;
        this.tvNote = tvNote;
        this.tvOrderType = tvOrderType;
        this.tvPayment = tvPayment;
        this.tvPriveLevelName = tvPriveLevelName;
        this.tvPromotionValue = tvPromotionValue;
        this.tvShowMore = tvShowMore;
        this.tvSurchargeName = tvSurchargeName;
        this.tvSurchargeValue = tvSurchargeValue;
        this.tvTableNo = tvTableNo;
        this.tvTotal = tvTotal;
        this.tvTotalMemberDiscountValue = tvTotalMemberDiscountValue;
        this.tvUndoPriceLevel = tvUndoPriceLevel;
    }

    /**
     * Returns the exact view that was passed to bind. That is the object a fragment hands back as
     * its content view or attaches to a parent.
     */
    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent means the inflater has no parent type to build LayoutParams from. The
     * root's layout_* attributes are therefore not applied until some container later adds the
     * view.
     */
    @NonNull
    public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. Otherwise inflation completes and then
     * parent.addView throws NullPointerException.
     */
    @NonNull
    public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching LayoutParams for the root.
        // attachToRoot is always false here, and attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_cart, parent, false);
        // The view is added before bind runs. If bind then throws for a missing id, the inflated
        // tree stays attached to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ShapeConstraintLayout. That cast happens only after all lookups succeed,
     * so a wrong root type with every child present ends in ClassCastException rather than the
     * missing-view message.
     */
    @NonNull
    public static FragmentCartBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            // ViewBindings.findChildViewById searches the children of rootView and their
            // descendants, not rootView itself. A child found this way returns its view; if none
            // matches, the result is null.
            id = R.id.clBottom;
            // The lookup's generic return is checked against the declared type at this assignment.
            // A view of the wrong class under this id throws ClassCastException here, while an
            // absent id yields null and leaves the block.
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.esmlMemberDiscount;
            EasySwipeMenuLayout esmlMemberDiscount = ViewBindings.findChildViewById(rootView, id);
            if (esmlMemberDiscount == null) {
                break missingId;
            }

            id = R.id.ivRemoveMember;
            ShapeImageView ivRemoveMember = ViewBindings.findChildViewById(rootView, id);
            if (ivRemoveMember == null) {
                break missingId;
            }

            id = R.id.llCarding;
            ShapeLinearLayout llCarding = ViewBindings.findChildViewById(rootView, id);
            if (llCarding == null) {
                break missingId;
            }

            id = R.id.llConfirm;
            ShapeLinearLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
            if (llConfirm == null) {
                break missingId;
            }

            id = R.id.llCustomerName;
            LinearLayout llCustomerName = ViewBindings.findChildViewById(rootView, id);
            if (llCustomerName == null) {
                break missingId;
            }

            id = R.id.llFooter;
            LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
            if (llFooter == null) {
                break missingId;
            }

            id = R.id.llHeader;
            ShapeLinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }

            id = R.id.llMemberDiscount;
            LinearLayout llMemberDiscount = ViewBindings.findChildViewById(rootView, id);
            if (llMemberDiscount == null) {
                break missingId;
            }

            // This id and ll_price_level and rv_function are written in snake_case, unlike the
            // camelCase ids around them, while their fields are camelCase. Renaming a field does
            // not rename the id, so the R.id reference here must match the layout file.
            id = R.id.ll_note;
            ShapeLinearLayout llNote = ViewBindings.findChildViewById(rootView, id);
            if (llNote == null) {
                break missingId;
            }

            id = R.id.llOrderType;
            LinearLayout llOrderType = ViewBindings.findChildViewById(rootView, id);
            if (llOrderType == null) {
                break missingId;
            }

            id = R.id.llPayment;
            ShapeLinearLayout llPayment = ViewBindings.findChildViewById(rootView, id);
            if (llPayment == null) {
                break missingId;
            }

            id = R.id.ll_price_level;
            LinearLayout llPriceLevel = ViewBindings.findChildViewById(rootView, id);
            if (llPriceLevel == null) {
                break missingId;
            }

            id = R.id.llPromotion;
            LinearLayout llPromotion = ViewBindings.findChildViewById(rootView, id);
            if (llPromotion == null) {
                break missingId;
            }

            id = R.id.llSummary;
            LinearLayout llSummary = ViewBindings.findChildViewById(rootView, id);
            if (llSummary == null) {
                break missingId;
            }

            id = R.id.llSurcharge;
            LinearLayout llSurcharge = ViewBindings.findChildViewById(rootView, id);
            if (llSurcharge == null) {
                break missingId;
            }

            id = R.id.llTableNo;
            LinearLayout llTableNo = ViewBindings.findChildViewById(rootView, id);
            if (llTableNo == null) {
                break missingId;
            }

            id = R.id.nsvContent;
            NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
            if (nsvContent == null) {
                break missingId;
            }

            id = R.id.rvFood;
            RecyclerView rvFood = ViewBindings.findChildViewById(rootView, id);
            if (rvFood == null) {
                break missingId;
            }

            id = R.id.rv_function;
            RecyclerView rvFunction = ViewBindings.findChildViewById(rootView, id);
            if (rvFunction == null) {
                break missingId;
            }

            id = R.id.rvTransaction;
            RecyclerView rvTransaction = ViewBindings.findChildViewById(rootView, id);
            if (rvTransaction == null) {
                break missingId;
            }

            id = R.id.spaceCenterView;
            Space spaceCenterView = ViewBindings.findChildViewById(rootView, id);
            if (spaceCenterView == null) {
                break missingId;
            }

            id = R.id.spaceCenterView2;
            Space spaceCenterView2 = ViewBindings.findChildViewById(rootView, id);
            if (spaceCenterView2 == null) {
                break missingId;
            }

            id = R.id.tvBalance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tvCarding;
            ShapeTextView tvCarding = ViewBindings.findChildViewById(rootView, id);
            if (tvCarding == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvCustomerName;
            TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerName == null) {
                break missingId;
            }

            id = R.id.tvDeleteMemberDiscount;
            TextView tvDeleteMemberDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteMemberDiscount == null) {
                break missingId;
            }

            id = R.id.tvNote;
            ShapeTextView tvNote = ViewBindings.findChildViewById(rootView, id);
            if (tvNote == null) {
                break missingId;
            }

            id = R.id.tvOrderType;
            TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderType == null) {
                break missingId;
            }

            id = R.id.tvPayment;
            ShapeTextView tvPayment = ViewBindings.findChildViewById(rootView, id);
            if (tvPayment == null) {
                break missingId;
            }

            id = R.id.tvPriveLevelName;
            TextView tvPriveLevelName = ViewBindings.findChildViewById(rootView, id);
            if (tvPriveLevelName == null) {
                break missingId;
            }

            id = R.id.tvPromotionValue;
            TextView tvPromotionValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPromotionValue == null) {
                break missingId;
            }

            id = R.id.tvShowMore;
            ShapeTextView tvShowMore = ViewBindings.findChildViewById(rootView, id);
            if (tvShowMore == null) {
                break missingId;
            }

            id = R.id.tvSurchargeName;
            TextView tvSurchargeName = ViewBindings.findChildViewById(rootView, id);
            if (tvSurchargeName == null) {
                break missingId;
            }

            id = R.id.tvSurchargeValue;
            TextView tvSurchargeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSurchargeValue == null) {
                break missingId;
            }

            id = R.id.tvTableNo;
            TextView tvTableNo = ViewBindings.findChildViewById(rootView, id);
            if (tvTableNo == null) {
                break missingId;
            }

            id = R.id.tvTotal;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            id = R.id.tvTotalMemberDiscountValue;
            TextView tvTotalMemberDiscountValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalMemberDiscountValue == null) {
                break missingId;
            }

            id = R.id.tvUndoPriceLevel;
            ShapeTextView tvUndoPriceLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvUndoPriceLevel == null) {
                break missingId;
            }

            // Reached only when all forty-one lookups returned non-null. The root cast is the last
            // point at which bind can fail.
            return new FragmentCartBinding((ShapeConstraintLayout) rootView, clBottom,
                    esmlMemberDiscount, ivRemoveMember, llCarding, llConfirm, llCustomerName,
                    llFooter, llHeader, llMemberDiscount, llNote, llOrderType, llPayment,
                    llPriceLevel, llPromotion, llSummary, llSurcharge, llTableNo, nsvContent,
                    rvFood, rvFunction, rvTransaction, spaceCenterView, spaceCenterView2, tvBalance,
                    tvCarding, tvConfirm, tvCount, tvCustomerName, tvDeleteMemberDiscount, tvNote,
                    tvOrderType, tvPayment, tvPriveLevelName, tvPromotionValue, tvShowMore,
                    tvSurchargeName, tvSurchargeValue, tvTableNo, tvTotal,
                    tvTotalMemberDiscountValue, tvUndoPriceLevel);
        }
        // getResourceName turns the numeric id into the package:id/name form. For example, if
        // tvTotal were absent, the message would end in that form with the name tvTotal. The id
        // always comes from R, so the name resolves.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing-view failure is reported as NullPointerException carrying the resource name,
        // not as a custom exception type. Callers catching it must catch NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
