/*
 * Binds the views of the header_modify_product layout to typed, final fields so callers reach each
 * child without their own lookups. Either inflate overload inflates the layout and hands the root
 * to bind. bind looks up every required child by id in a fixed order, then passes all of them,
 * with the root cast to ConstraintLayout, to the private constructor. If any child is absent, bind
 * stops at the first one and throws a NullPointerException naming that id, so a returned binding
 * has every field set. getRoot returns the same root view that bind received.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.EditTextTipsItem;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;

/**
 * Instances come only from bind, since the constructor is private. The fields are final and fixed
 * at construction, so a binding keeps pointing at the same view objects for its whole lifetime.
 */
public final class HeaderModifyProductBinding implements ViewBinding {
    /**
     * Root of the bound layout, kept private and exposed through getRoot. It is typed as
     * ConstraintLayout because bind casts the view it receives to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView addItemVariant;

    @NonNull
    public final ConstraintLayout clCategories;

    @NonNull
    public final ConstraintLayout clItemAgeRestriction;

    @NonNull
    public final ConstraintLayout clItemCost;

    @NonNull
    public final ConstraintLayout clItemPrice;

    @NonNull
    public final ConstraintLayout clPicture;

    @NonNull
    public final ConstraintLayout clProductImg;

    @NonNull
    public final CardView cvContent;

    @NonNull
    public final EditTextTipsItem ettiBarcode;

    @NonNull
    public final EditTextTipsItem ettiButtonName;

    @NonNull
    public final EditTextTipsItem ettiDocketName;

    @NonNull
    public final EditTextTipsItem ettiKeyword;

    @NonNull
    public final EditTextTipsItem ettiName;

    @NonNull
    public final EditTextTipsItem ettiSkuCode;

    /**
     * A ConstraintLayout Group, a helper that applies visibility changes to the views it
     * references rather than holding them as children.
     */
    @NonNull
    public final Group groupOptions;

    /**
     * Guidelines are ConstraintLayout positioning helpers that draw nothing; holding them here
     * lets code read or change the guide position at runtime.
     */
    @NonNull
    public final Guideline guideline033;

    @NonNull
    public final Guideline guideline064;

    @NonNull
    public final ImageView imAgeRestriction;

    @NonNull
    public final ImageView imExpend;

    @NonNull
    public final ImageView imMove;

    @NonNull
    public final ImageView imPrice;

    @NonNull
    public final RadiusImageView imProduct;

    @NonNull
    public final ImageView ivClearImg;

    /**
     * Typed as plain View, so only generic View methods are available on it without a cast.
     */
    @NonNull
    public final View line;

    /**
     * Typed as ConstraintLayout, not LinearLayout, so ConstraintLayout methods apply to it.
     */
    @NonNull
    public final ConstraintLayout llData;

    @NonNull
    public final LinearLayout llNotImg;

    /**
     * This is androidx.legacy.widget.Space, per the import, not the platform android.widget.Space.
     */
    @NonNull
    public final Space space;

    @NonNull
    public final TextView tvAddAnotherBarcode;

    @NonNull
    public final TextView tvAgeRestrictionValue;

    /**
     * Typed as EditText, unlike the neighbouring TextView fields, so it accepts text input.
     */
    @NonNull
    public final EditText tvCategoriesName;

    @NonNull
    public final TextView tvCategoriesTitleHint;

    @NonNull
    public final ShapeTextView tvChangeColor;

    @NonNull
    public final TextView tvItemAgeRestriction;

    @NonNull
    public final TextView tvItemCost;

    @NonNull
    public final TextView tvItemCostTitle;

    @NonNull
    public final TextView tvItemPrice;

    @NonNull
    public final TextView tvItemPriceTitle;

    @NonNull
    public final TextView tvOptions;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceLevel;

    /**
     * An AutoFitTextView from the XUI library, typed so its own methods are callable without a
     * cast.
     */
    @NonNull
    public final AutoFitTextView tvProductName;

    @NonNull
    public final TextView tvProductNameHint;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final LinearLayout variantEdit;

    @NonNull
    public final LinearLayout variantEditLinear;

    @NonNull
    public final ConstraintLayout variantLayout;

    @NonNull
    public final RecyclerView variantRecycle;

    /**
     * Stores each looked-up view unchanged and does no checks of its own, so the non-null
     * guarantee rests on bind calling it only after every lookup succeeds. Argument order must
     * match the call in bind exactly, since many neighbouring parameters share a type and a swap
     * would still compile.
     */
    private HeaderModifyProductBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addItemVariant,
            @NonNull ConstraintLayout clCategories, @NonNull ConstraintLayout clItemAgeRestriction,
            @NonNull ConstraintLayout clItemCost, @NonNull ConstraintLayout clItemPrice,
            @NonNull ConstraintLayout clPicture, @NonNull ConstraintLayout clProductImg, @NonNull CardView cvContent,
            @NonNull EditTextTipsItem ettiBarcode, @NonNull EditTextTipsItem ettiButtonName,
            @NonNull EditTextTipsItem ettiDocketName, @NonNull EditTextTipsItem ettiKeyword,
            @NonNull EditTextTipsItem ettiName, @NonNull EditTextTipsItem ettiSkuCode, @NonNull Group groupOptions,
            @NonNull Guideline guideline033, @NonNull Guideline guideline064, @NonNull ImageView imAgeRestriction,
            @NonNull ImageView imExpend, @NonNull ImageView imMove, @NonNull ImageView imPrice,
            @NonNull RadiusImageView imProduct, @NonNull ImageView ivClearImg, @NonNull View line,
            @NonNull ConstraintLayout llData, @NonNull LinearLayout llNotImg, @NonNull Space space,
            @NonNull TextView tvAddAnotherBarcode, @NonNull TextView tvAgeRestrictionValue,
            @NonNull EditText tvCategoriesName, @NonNull TextView tvCategoriesTitleHint,
            @NonNull ShapeTextView tvChangeColor, @NonNull TextView tvItemAgeRestriction, @NonNull TextView tvItemCost,
            @NonNull TextView tvItemCostTitle, @NonNull TextView tvItemPrice, @NonNull TextView tvItemPriceTitle,
            @NonNull TextView tvOptions, @NonNull TextView tvPrice, @NonNull TextView tvPriceLevel,
            @NonNull AutoFitTextView tvProductName, @NonNull TextView tvProductNameHint, @NonNull TextView tvUnit,
            @NonNull LinearLayout variantEdit, @NonNull LinearLayout variantEditLinear,
            @NonNull ConstraintLayout variantLayout, @NonNull RecyclerView variantRecycle) {
        this.rootView = rootView;
        this.addItemVariant = addItemVariant;
        this.clCategories = clCategories;
        this.clItemAgeRestriction = clItemAgeRestriction;
        this.clItemCost = clItemCost;
        this.clItemPrice = clItemPrice;
        this.clPicture = clPicture;
        this.clProductImg = clProductImg;
        this.cvContent = cvContent;
        this.ettiBarcode = ettiBarcode;
        this.ettiButtonName = ettiButtonName;
        this.ettiDocketName = ettiDocketName;
        this.ettiKeyword = ettiKeyword;
        this.ettiName = ettiName;
        this.ettiSkuCode = ettiSkuCode;
        this.groupOptions = groupOptions;
        this.guideline033 = guideline033;
        this.guideline064 = guideline064;
        this.imAgeRestriction = imAgeRestriction;
        this.imExpend = imExpend;
        this.imMove = imMove;
        this.imPrice = imPrice;
        this.imProduct = imProduct;
        this.ivClearImg = ivClearImg;
        this.line = line;
        this.llData = llData;
        this.llNotImg = llNotImg;
        this.space = space;
        this.tvAddAnotherBarcode = tvAddAnotherBarcode;
        this.tvAgeRestrictionValue = tvAgeRestrictionValue;
        this.tvCategoriesName = tvCategoriesName;
        this.tvCategoriesTitleHint = tvCategoriesTitleHint;
        this.tvChangeColor = tvChangeColor;
        this.tvItemAgeRestriction = tvItemAgeRestriction;
        this.tvItemCost = tvItemCost;
        this.tvItemCostTitle = tvItemCostTitle;
        this.tvItemPrice = tvItemPrice;
        this.tvItemPriceTitle = tvItemPriceTitle;
        this.tvOptions = tvOptions;
        this.tvPrice = tvPrice;
        this.tvPriceLevel = tvPriceLevel;
        this.tvProductName = tvProductName;
        this.tvProductNameHint = tvProductNameHint;
        this.tvUnit = tvUnit;
        this.variantEdit = variantEdit;
        this.variantEditLinear = variantEditLinear;
        this.variantLayout = variantLayout;
        this.variantRecycle = variantRecycle;
    }

    /**
     * Returns the view bind received. After an inflate call it is the freshly inflated layout,
     * attached to parent only if attachToParent was true.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout attributes are not turned into layout
     * params. The caller must place the returned root view itself.
     */
    @NonNull
    public static HeaderModifyProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it; with
     * attachToParent false it may be null.
     */
    @NonNull
    public static HeaderModifyProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here: the inflater uses parent only to build the root's
        // layout params, and attachment is done by hand below.
        View root = inflater.inflate(R.layout.header_modify_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a layout missing a required child throws even though
        // its root was already added to parent.
        return bind(root);
    }

    /**
     * Works on any view whose descendants carry the required ids, not only one from inflate.
     * ViewBindings.findChildViewById searches rootView's descendants and returns null when none
     * matches.
     */
    @NonNull
    public static HeaderModifyProductBinding bind(@NonNull View rootView) {
        // Any missing child leaves the block with its id kept for the error message.
        int id;
        // Checks run in this fixed order and stop at the first absent view, so only one id is ever
        // reported. For example, if clCategories and tvUnit were both absent, id would hold
        // R.id.clCategories when the break fires, and the message would name it.
        missingId: {
            id = R.id.addItemVariant;
            // The lookup result is cast to the local's declared type on assignment. A view with
            // this id but of another class throws ClassCastException here rather than reaching the
            // missing-view message.
            TextView addItemVariant = ViewBindings.findChildViewById(rootView, id);
            if (addItemVariant == null) {
                break missingId;
            }

            id = R.id.clCategories;
            ConstraintLayout clCategories = ViewBindings.findChildViewById(rootView, id);
            if (clCategories == null) {
                break missingId;
            }

            id = R.id.clItemAgeRestriction;
            ConstraintLayout clItemAgeRestriction = ViewBindings.findChildViewById(rootView, id);
            if (clItemAgeRestriction == null) {
                break missingId;
            }

            id = R.id.clItemCost;
            ConstraintLayout clItemCost = ViewBindings.findChildViewById(rootView, id);
            if (clItemCost == null) {
                break missingId;
            }

            id = R.id.clItemPrice;
            ConstraintLayout clItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (clItemPrice == null) {
                break missingId;
            }

            id = R.id.clPicture;
            ConstraintLayout clPicture = ViewBindings.findChildViewById(rootView, id);
            if (clPicture == null) {
                break missingId;
            }

            id = R.id.clProductImg;
            ConstraintLayout clProductImg = ViewBindings.findChildViewById(rootView, id);
            if (clProductImg == null) {
                break missingId;
            }

            id = R.id.cvContent;
            CardView cvContent = ViewBindings.findChildViewById(rootView, id);
            if (cvContent == null) {
                break missingId;
            }

            id = R.id.ettiBarcode;
            EditTextTipsItem ettiBarcode = ViewBindings.findChildViewById(rootView, id);
            if (ettiBarcode == null) {
                break missingId;
            }

            id = R.id.ettiButtonName;
            EditTextTipsItem ettiButtonName = ViewBindings.findChildViewById(rootView, id);
            if (ettiButtonName == null) {
                break missingId;
            }

            id = R.id.ettiDocketName;
            EditTextTipsItem ettiDocketName = ViewBindings.findChildViewById(rootView, id);
            if (ettiDocketName == null) {
                break missingId;
            }

            id = R.id.ettiKeyword;
            EditTextTipsItem ettiKeyword = ViewBindings.findChildViewById(rootView, id);
            if (ettiKeyword == null) {
                break missingId;
            }

            id = R.id.ettiName;
            EditTextTipsItem ettiName = ViewBindings.findChildViewById(rootView, id);
            if (ettiName == null) {
                break missingId;
            }

            id = R.id.ettiSkuCode;
            EditTextTipsItem ettiSkuCode = ViewBindings.findChildViewById(rootView, id);
            if (ettiSkuCode == null) {
                break missingId;
            }

            id = R.id.groupOptions;
            Group groupOptions = ViewBindings.findChildViewById(rootView, id);
            if (groupOptions == null) {
                break missingId;
            }

            id = R.id.guideline033;
            Guideline guideline033 = ViewBindings.findChildViewById(rootView, id);
            if (guideline033 == null) {
                break missingId;
            }

            id = R.id.guideline064;
            Guideline guideline064 = ViewBindings.findChildViewById(rootView, id);
            if (guideline064 == null) {
                break missingId;
            }

            id = R.id.imAgeRestriction;
            ImageView imAgeRestriction = ViewBindings.findChildViewById(rootView, id);
            if (imAgeRestriction == null) {
                break missingId;
            }

            id = R.id.imExpend;
            ImageView imExpend = ViewBindings.findChildViewById(rootView, id);
            if (imExpend == null) {
                break missingId;
            }

            id = R.id.imMove;
            ImageView imMove = ViewBindings.findChildViewById(rootView, id);
            if (imMove == null) {
                break missingId;
            }

            id = R.id.imPrice;
            ImageView imPrice = ViewBindings.findChildViewById(rootView, id);
            if (imPrice == null) {
                break missingId;
            }

            id = R.id.imProduct;
            RadiusImageView imProduct = ViewBindings.findChildViewById(rootView, id);
            if (imProduct == null) {
                break missingId;
            }

            id = R.id.ivClearImg;
            ImageView ivClearImg = ViewBindings.findChildViewById(rootView, id);
            if (ivClearImg == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.llData;
            ConstraintLayout llData = ViewBindings.findChildViewById(rootView, id);
            if (llData == null) {
                break missingId;
            }

            id = R.id.llNotImg;
            LinearLayout llNotImg = ViewBindings.findChildViewById(rootView, id);
            if (llNotImg == null) {
                break missingId;
            }

            id = R.id.space;
            // Only the androidx.legacy Space class passes the cast here; a platform Space at this
            // id throws ClassCastException.
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tvAddAnotherBarcode;
            TextView tvAddAnotherBarcode = ViewBindings.findChildViewById(rootView, id);
            if (tvAddAnotherBarcode == null) {
                break missingId;
            }

            id = R.id.tvAgeRestrictionValue;
            TextView tvAgeRestrictionValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAgeRestrictionValue == null) {
                break missingId;
            }

            id = R.id.tvCategoriesName;
            EditText tvCategoriesName = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoriesName == null) {
                break missingId;
            }

            id = R.id.tvCategoriesTitleHint;
            TextView tvCategoriesTitleHint = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoriesTitleHint == null) {
                break missingId;
            }

            // The layout must use the com.hjq.shape ShapeTextView class at this id for the
            // assignment's cast to pass.
            id = R.id.tvChangeColor;
            ShapeTextView tvChangeColor = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeColor == null) {
                break missingId;
            }

            id = R.id.tvItemAgeRestriction;
            TextView tvItemAgeRestriction = ViewBindings.findChildViewById(rootView, id);
            if (tvItemAgeRestriction == null) {
                break missingId;
            }

            id = R.id.tvItemCost;
            TextView tvItemCost = ViewBindings.findChildViewById(rootView, id);
            if (tvItemCost == null) {
                break missingId;
            }

            id = R.id.tvItemCostTitle;
            TextView tvItemCostTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvItemCostTitle == null) {
                break missingId;
            }

            id = R.id.tvItemPrice;
            TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvItemPrice == null) {
                break missingId;
            }

            id = R.id.tvItemPriceTitle;
            TextView tvItemPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvItemPriceTitle == null) {
                break missingId;
            }

            id = R.id.tvOptions;
            TextView tvOptions = ViewBindings.findChildViewById(rootView, id);
            if (tvOptions == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvPriceLevel;
            TextView tvPriceLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceLevel == null) {
                break missingId;
            }

            id = R.id.tvProductName;
            AutoFitTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
            if (tvProductName == null) {
                break missingId;
            }

            id = R.id.tvProductNameHint;
            TextView tvProductNameHint = ViewBindings.findChildViewById(rootView, id);
            if (tvProductNameHint == null) {
                break missingId;
            }

            id = R.id.tvUnit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            id = R.id.variantEdit;
            LinearLayout variantEdit = ViewBindings.findChildViewById(rootView, id);
            if (variantEdit == null) {
                break missingId;
            }

            // The layout id is variant_edit_linear while the field is variantEditLinear, so a
            // search for the field name alone will not find this id in the layout.
            id = R.id.variant_edit_linear;
            LinearLayout variantEditLinear = ViewBindings.findChildViewById(rootView, id);
            if (variantEditLinear == null) {
                break missingId;
            }

            id = R.id.variantLayout;
            ConstraintLayout variantLayout = ViewBindings.findChildViewById(rootView, id);
            if (variantLayout == null) {
                break missingId;
            }

            // As above, the snake_case id variant_recycle feeds the camelCase field
            // variantRecycle.
            id = R.id.variant_recycle;
            RecyclerView variantRecycle = ViewBindings.findChildViewById(rootView, id);
            if (variantRecycle == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null. The cast throws
            // ClassCastException if rootView is not a ConstraintLayout, even after all children
            // were found.
            return new HeaderModifyProductBinding((ConstraintLayout) rootView, addItemVariant, clCategories,
                    clItemAgeRestriction, clItemCost, clItemPrice, clPicture, clProductImg, cvContent, ettiBarcode,
                    ettiButtonName, ettiDocketName, ettiKeyword, ettiName, ettiSkuCode, groupOptions, guideline033,
                    guideline064, imAgeRestriction, imExpend, imMove, imPrice, imProduct, ivClearImg, line, llData,
                    llNotImg, space, tvAddAnotherBarcode, tvAgeRestrictionValue, tvCategoriesName, tvCategoriesTitleHint,
                    tvChangeColor, tvItemAgeRestriction, tvItemCost, tvItemCostTitle, tvItemPrice, tvItemPriceTitle,
                    tvOptions, tvPrice, tvPriceLevel, tvProductName, tvProductNameHint, tvUnit, variantEdit,
                    variantEditLinear, variantLayout, variantRecycle);
        }
        // Runs only after a break. getResourceName turns the numeric id into its package:type/name
        // form for the message, and throws Resources.NotFoundException if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and inflate never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
