/*
 * Binds the views of the fragment_on_line_order_detail layout to typed final fields, so callers
 * get direct references without repeated id lookups. Control runs from either inflate overload
 * into bind. bind looks up each required id under the root and fails on the first one that is
 * absent. It wraps the emptyView subtree in its own EmptyViewBinding and passes every result to
 * the private constructor. A binding can also be made from an already inflated tree by calling
 * bind directly. The fields are assigned once and never reassigned, so one instance stays tied to
 * exactly one inflated view tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

/**
 * Every view field is final and set only in the constructor, so an instance cannot be repointed; a
 * freshly inflated layout needs a new binding rather than an update to this one.
 */
public final class FragmentOnLineOrderDetailBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; bind casts the view it was given to this type.
     */
    @NonNull
    private final ShapeConstraintLayout rootView;

    /**
     * Every public field here, layout-only ones like this Space included, is required by bind:
     * removing its id from the XML makes bind throw even when nothing reads the field.
     */
    @NonNull
    public final Space centerSpace;

    @NonNull
    public final ConstraintLayout clAddress;

    @NonNull
    public final ConstraintLayout clRejection;

    /**
     * Unlike the other fields, this holds a nested binding rather than a View: bind finds the
     * emptyView view and passes it to EmptyViewBinding.bind, so that layout's children are reached
     * through this object.
     */
    @NonNull
    public final EmptyViewBinding emptyView;

    @NonNull
    public final Guideline guideLine025;

    @NonNull
    public final Guideline guideLine050;

    @NonNull
    public final Guideline guideLine075;

    @NonNull
    public final ImageView imStateFirst;

    @NonNull
    public final ImageView imStateFourth;

    @NonNull
    public final ImageView imStateSecond;

    @NonNull
    public final ImageView imStateThird;

    @NonNull
    public final ShapeLinearLayout llBottomAction;

    @NonNull
    public final NestedScrollView nsvContent;

    @NonNull
    public final RecyclerView rvFood;

    @NonNull
    public final Space spaceEmptyView;

    @NonNull
    public final Space spaceOne;

    @NonNull
    public final Space spaceTwo;

    @NonNull
    public final TextView tvContact;

    @NonNull
    public final TextView tvContactTitle;

    @NonNull
    public final TextView tvDeliverAddress;

    @NonNull
    public final TextView tvDeliverNumber;

    @NonNull
    public final TextView tvDeliveryName;

    @NonNull
    public final TextView tvETA;

    @NonNull
    public final TextView tvETATitle;

    @NonNull
    public final TextView tvMemberName;

    @NonNull
    public final TextView tvMethod;

    @NonNull
    public final TextView tvMethodTitle;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNameTitle;

    @NonNull
    public final TextView tvNote;

    @NonNull
    public final TextView tvNoteHint;

    /**
     * tvOne, tvTwo and tvThree are typed as ShapeTextView, so the layout must declare these ids
     * with that class or the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final ShapeTextView tvOne;

    @NonNull
    public final TextView tvOrderDate;

    @NonNull
    public final TextView tvOrderDateTitle;

    @NonNull
    public final TextView tvPayment;

    @NonNull
    public final TextView tvPaymentTitle;

    @NonNull
    public final TextView tvRejection;

    @NonNull
    public final TextView tvRejectionTitle;

    @NonNull
    public final TextView tvStateFirst;

    @NonNull
    public final TextView tvStateFourth;

    @NonNull
    public final TextView tvStateSecond;

    @NonNull
    public final TextView tvStateThird;

    @NonNull
    public final TextView tvTableNo;

    @NonNull
    public final ShapeTextView tvThree;

    @NonNull
    public final TextView tvTransaction;

    @NonNull
    public final TextView tvTransactionTitle;

    @NonNull
    public final ShapeTextView tvTwo;

    /**
     * Typed as plain View, so bind accepts any view class under these ids.
     */
    @NonNull
    public final View viewStateFirst;

    @NonNull
    public final View viewStateFourth;

    @NonNull
    public final View viewStateSecond;

    @NonNull
    public final View viewStateThird;

    /**
     * Private so instances come only from bind, which has already checked each argument; the
     * parameter order must match the single call in bind, since many neighbouring parameters share
     * a type and a swap would still compile.
     */
    private FragmentOnLineOrderDetailBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull Space centerSpace, @NonNull ConstraintLayout clAddress,
            @NonNull ConstraintLayout clRejection, @NonNull EmptyViewBinding emptyView,
            @NonNull Guideline guideLine025, @NonNull Guideline guideLine050,
            @NonNull Guideline guideLine075, @NonNull ImageView imStateFirst,
            @NonNull ImageView imStateFourth, @NonNull ImageView imStateSecond,
            @NonNull ImageView imStateThird, @NonNull ShapeLinearLayout llBottomAction,
            @NonNull NestedScrollView nsvContent, @NonNull RecyclerView rvFood,
            @NonNull Space spaceEmptyView, @NonNull Space spaceOne, @NonNull Space spaceTwo,
            @NonNull TextView tvContact, @NonNull TextView tvContactTitle,
            @NonNull TextView tvDeliverAddress, @NonNull TextView tvDeliverNumber,
            @NonNull TextView tvDeliveryName, @NonNull TextView tvETA,
            @NonNull TextView tvETATitle, @NonNull TextView tvMemberName, @NonNull TextView tvMethod,
            @NonNull TextView tvMethodTitle, @NonNull TextView tvName,
            @NonNull TextView tvNameTitle, @NonNull TextView tvNote, @NonNull TextView tvNoteHint,
            @NonNull ShapeTextView tvOne, @NonNull TextView tvOrderDate,
            @NonNull TextView tvOrderDateTitle, @NonNull TextView tvPayment,
            @NonNull TextView tvPaymentTitle, @NonNull TextView tvRejection,
            @NonNull TextView tvRejectionTitle, @NonNull TextView tvStateFirst,
            @NonNull TextView tvStateFourth, @NonNull TextView tvStateSecond,
            @NonNull TextView tvStateThird, @NonNull TextView tvTableNo,
            @NonNull ShapeTextView tvThree, @NonNull TextView tvTransaction,
            @NonNull TextView tvTransactionTitle, @NonNull ShapeTextView tvTwo,
            @NonNull View viewStateFirst, @NonNull View viewStateFourth,
            @NonNull View viewStateSecond, @NonNull View viewStateThird) {
        // Plain assignments with no checks of their own; the non-null guarantee rests entirely on
        // bind.
        this.rootView = rootView;
        this.centerSpace = centerSpace;
        this.clAddress = clAddress;
        this.clRejection = clRejection;
        this.emptyView = emptyView;
        this.guideLine025 = guideLine025;
        this.guideLine050 = guideLine050;
        this.guideLine075 = guideLine075;
        this.imStateFirst = imStateFirst;
        this.imStateFourth = imStateFourth;
        this.imStateSecond = imStateSecond;
        this.imStateThird = imStateThird;
        this.llBottomAction = llBottomAction;
        this.nsvContent = nsvContent;
        this.rvFood = rvFood;
        this.spaceEmptyView = spaceEmptyView;
        this.spaceOne = spaceOne;
        this.spaceTwo = spaceTwo;
        this.tvContact = tvContact;
        this.tvContactTitle = tvContactTitle;
        this.tvDeliverAddress = tvDeliverAddress;
        this.tvDeliverNumber = tvDeliverNumber;
        this.tvDeliveryName = tvDeliveryName;
        this.tvETA = tvETA;
        this.tvETATitle = tvETATitle;
        this.tvMemberName = tvMemberName;
        this.tvMethod = tvMethod;
        this.tvMethodTitle = tvMethodTitle;
        this.tvName = tvName;
        this.tvNameTitle = tvNameTitle;
        this.tvNote = tvNote;
        this.tvNoteHint = tvNoteHint;
        this.tvOne = tvOne;
        this.tvOrderDate = tvOrderDate;
        this.tvOrderDateTitle = tvOrderDateTitle;
        this.tvPayment = tvPayment;
        this.tvPaymentTitle = tvPaymentTitle;
        this.tvRejection = tvRejection;
        this.tvRejectionTitle = tvRejectionTitle;
        this.tvStateFirst = tvStateFirst;
        this.tvStateFourth = tvStateFourth;
        this.tvStateSecond = tvStateSecond;
        this.tvStateThird = tvStateThird;
        this.tvTableNo = tvTableNo;
        this.tvThree = tvThree;
        this.tvTransaction = tvTransaction;
        this.tvTransactionTitle = tvTransactionTitle;
        this.tvTwo = tvTwo;
        this.viewStateFirst = viewStateFirst;
        this.viewStateFourth = viewStateFourth;
        this.viewStateSecond = viewStateSecond;
        this.viewStateThird = viewStateThird;
    }

    /**
     * Narrows ViewBinding's View return type to ShapeConstraintLayout and returns the same
     * instance on each call: the view that was passed to bind.
     */
    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no container to build layout params for the root, so the
     * root's own layout attributes take effect only after the caller adds it to a parent.
     */
    @NonNull
    public static FragmentOnLineOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because it is used
     * directly for addView.
     */
    @NonNull
    public static FragmentOnLineOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested, so the call returns
        // the layout's own top view rather than parent; a non-null parent still supplies layout
        // params for that view.
        View root = inflater.inflate(R.layout.fragment_on_line_order_detail, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation keeps root as the value handed to bind, which
            // needs the layout's top view, not the container.
            parent.addView(root);
        }
        // Lookups run only after any attach, so if a required view is missing the exception is
        // thrown after root has already been added to parent.
        return bind(root);
    }

    /**
     * Builds a binding from an already inflated tree and never returns null; it throws instead
     * when any required id is absent.
     */
    @NonNull
    public static FragmentOnLineOrderDetailBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block; its id is then reported below.
        int id;
        // The labeled block keeps every found view in scope for the constructor call at its end;
        // control leaves it either through that return or through a break on failure.
        missingId: {
            // id is updated before each lookup so that after a break it still holds the id that
            // failed. Checks run in a fixed order and stop at the first gap: if both clAddress and
            // tvETA were absent, only clAddress would be reported.
            id = R.id.centerSpace;
            // findChildViewById is generic, so its result is cast to the declared local type; a
            // view with this id but another class throws a ClassCastException here instead of
            // reaching the null check.
            Space centerSpace = ViewBindings.findChildViewById(rootView, id);
            if (centerSpace == null) {
                break missingId;
            }

            id = R.id.clAddress;
            ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
            if (clAddress == null) {
                break missingId;
            }

            id = R.id.clRejection;
            ConstraintLayout clRejection = ViewBindings.findChildViewById(rootView, id);
            if (clRejection == null) {
                break missingId;
            }

            id = R.id.emptyView;
            // Fetched as a plain View because it is only used as the argument to
            // EmptyViewBinding.bind below.
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // Runs only after the emptyView container has passed its null check, so the nested
            // binding is never given a null root.
            EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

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

            id = R.id.imStateFirst;
            ImageView imStateFirst = ViewBindings.findChildViewById(rootView, id);
            if (imStateFirst == null) {
                break missingId;
            }

            id = R.id.imStateFourth;
            ImageView imStateFourth = ViewBindings.findChildViewById(rootView, id);
            if (imStateFourth == null) {
                break missingId;
            }

            id = R.id.imStateSecond;
            ImageView imStateSecond = ViewBindings.findChildViewById(rootView, id);
            if (imStateSecond == null) {
                break missingId;
            }

            id = R.id.imStateThird;
            ImageView imStateThird = ViewBindings.findChildViewById(rootView, id);
            if (imStateThird == null) {
                break missingId;
            }

            id = R.id.llBottomAction;
            ShapeLinearLayout llBottomAction = ViewBindings.findChildViewById(rootView, id);
            if (llBottomAction == null) {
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

            id = R.id.spaceEmptyView;
            Space spaceEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (spaceEmptyView == null) {
                break missingId;
            }

            id = R.id.spaceOne;
            Space spaceOne = ViewBindings.findChildViewById(rootView, id);
            if (spaceOne == null) {
                break missingId;
            }

            id = R.id.spaceTwo;
            Space spaceTwo = ViewBindings.findChildViewById(rootView, id);
            if (spaceTwo == null) {
                break missingId;
            }

            id = R.id.tvContact;
            TextView tvContact = ViewBindings.findChildViewById(rootView, id);
            if (tvContact == null) {
                break missingId;
            }

            id = R.id.tvContactTitle;
            TextView tvContactTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvContactTitle == null) {
                break missingId;
            }

            id = R.id.tvDeliverAddress;
            TextView tvDeliverAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliverAddress == null) {
                break missingId;
            }

            id = R.id.tvDeliverNumber;
            TextView tvDeliverNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliverNumber == null) {
                break missingId;
            }

            id = R.id.tvDeliveryName;
            TextView tvDeliveryName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryName == null) {
                break missingId;
            }

            id = R.id.tvETA;
            TextView tvETA = ViewBindings.findChildViewById(rootView, id);
            if (tvETA == null) {
                break missingId;
            }

            id = R.id.tvETATitle;
            TextView tvETATitle = ViewBindings.findChildViewById(rootView, id);
            if (tvETATitle == null) {
                break missingId;
            }

            id = R.id.tvMemberName;
            TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
            if (tvMemberName == null) {
                break missingId;
            }

            id = R.id.tvMethod;
            TextView tvMethod = ViewBindings.findChildViewById(rootView, id);
            if (tvMethod == null) {
                break missingId;
            }

            id = R.id.tvMethodTitle;
            TextView tvMethodTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMethodTitle == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvNameTitle;
            TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNameTitle == null) {
                break missingId;
            }

            id = R.id.tvNote;
            TextView tvNote = ViewBindings.findChildViewById(rootView, id);
            if (tvNote == null) {
                break missingId;
            }

            id = R.id.tvNoteHint;
            TextView tvNoteHint = ViewBindings.findChildViewById(rootView, id);
            if (tvNoteHint == null) {
                break missingId;
            }

            id = R.id.tvOne;
            ShapeTextView tvOne = ViewBindings.findChildViewById(rootView, id);
            if (tvOne == null) {
                break missingId;
            }

            id = R.id.tvOrderDate;
            TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderDate == null) {
                break missingId;
            }

            id = R.id.tvOrderDateTitle;
            TextView tvOrderDateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderDateTitle == null) {
                break missingId;
            }

            id = R.id.tvPayment;
            TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
            if (tvPayment == null) {
                break missingId;
            }

            id = R.id.tvPaymentTitle;
            TextView tvPaymentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentTitle == null) {
                break missingId;
            }

            id = R.id.tvRejection;
            TextView tvRejection = ViewBindings.findChildViewById(rootView, id);
            if (tvRejection == null) {
                break missingId;
            }

            id = R.id.tvRejectionTitle;
            TextView tvRejectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRejectionTitle == null) {
                break missingId;
            }

            id = R.id.tvStateFirst;
            TextView tvStateFirst = ViewBindings.findChildViewById(rootView, id);
            if (tvStateFirst == null) {
                break missingId;
            }

            id = R.id.tvStateFourth;
            TextView tvStateFourth = ViewBindings.findChildViewById(rootView, id);
            if (tvStateFourth == null) {
                break missingId;
            }

            id = R.id.tvStateSecond;
            TextView tvStateSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvStateSecond == null) {
                break missingId;
            }

            id = R.id.tvStateThird;
            TextView tvStateThird = ViewBindings.findChildViewById(rootView, id);
            if (tvStateThird == null) {
                break missingId;
            }

            id = R.id.tvTableNo;
            TextView tvTableNo = ViewBindings.findChildViewById(rootView, id);
            if (tvTableNo == null) {
                break missingId;
            }

            id = R.id.tvThree;
            ShapeTextView tvThree = ViewBindings.findChildViewById(rootView, id);
            if (tvThree == null) {
                break missingId;
            }

            id = R.id.tvTransaction;
            TextView tvTransaction = ViewBindings.findChildViewById(rootView, id);
            if (tvTransaction == null) {
                break missingId;
            }

            id = R.id.tvTransactionTitle;
            TextView tvTransactionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTransactionTitle == null) {
                break missingId;
            }

            id = R.id.tvTwo;
            ShapeTextView tvTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvTwo == null) {
                break missingId;
            }

            id = R.id.viewStateFirst;
            View viewStateFirst = ViewBindings.findChildViewById(rootView, id);
            if (viewStateFirst == null) {
                break missingId;
            }

            id = R.id.viewStateFourth;
            View viewStateFourth = ViewBindings.findChildViewById(rootView, id);
            if (viewStateFourth == null) {
                break missingId;
            }

            id = R.id.viewStateSecond;
            View viewStateSecond = ViewBindings.findChildViewById(rootView, id);
            if (viewStateSecond == null) {
                break missingId;
            }

            // Last lookup; reaching the end of the block means every required id was found.
            id = R.id.viewStateThird;
            View viewStateThird = ViewBindings.findChildViewById(rootView, id);
            if (viewStateThird == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a ShapeConstraintLayout; any other
            // root type throws a ClassCastException here, after all the child lookups have already
            // succeeded. The arguments must stay in the constructor's order.
            return new FragmentOnLineOrderDetailBinding((ShapeConstraintLayout) rootView,
                    centerSpace, clAddress, clRejection, binding_emptyView, guideLine025,
                    guideLine050, guideLine075, imStateFirst, imStateFourth, imStateSecond,
                    imStateThird, llBottomAction, nsvContent, rvFood, spaceEmptyView, spaceOne,
                    spaceTwo, tvContact, tvContactTitle, tvDeliverAddress, tvDeliverNumber,
                    tvDeliveryName, tvETA, tvETATitle, tvMemberName, tvMethod, tvMethodTitle,
                    tvName, tvNameTitle, tvNote, tvNoteHint, tvOne, tvOrderDate, tvOrderDateTitle,
                    tvPayment, tvPaymentTitle, tvRejection, tvRejectionTitle, tvStateFirst,
                    tvStateFourth, tvStateSecond, tvStateThird, tvTableNo, tvThree, tvTransaction,
                    tvTransactionTitle, tvTwo, viewStateFirst, viewStateFourth, viewStateSecond,
                    viewStateThird);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name, so a missing tvETA is reported with a name ending in id/tvETA rather than as a
        // bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException instead of returning null, so a layout that lacks a
        // required view fails when binding rather than at some later field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
