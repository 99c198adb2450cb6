/*
 * Binds the dialog_create_food_fast layout, whose root is a LinearLayout, to seventeen typed child
 * references: containers, an EditTextTipsItem, an ImageView, a Space and a run of TextViews. The
 * inflate overloads produce the root view and hand it to bind. bind resolves each child by id in
 * the same order the fields are declared and stops at the first one that is absent. Callers reach
 * the views through the public final fields and the layout through getRoot. The binding keeps no
 * other state.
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

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.EditTextTipsItem;

public final class DialogCreateFoodFastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clCategories;

    /**
     * Held as a LinearLayout, not a ConstraintLayout like the fields around it, so code using it
     * sees only LinearLayout members.
     */
    @NonNull
    public final LinearLayout clItemPrice;

    @NonNull
    public final ConstraintLayout clStock;

    @NonNull
    public final EditTextTipsItem ettiName;

    @NonNull
    public final ImageView imClose;

    @NonNull
    public final LinearLayout llUnit;

    /**
     * This Space comes from androidx.legacy.widget, not android.widget. The view found under
     * R.id.space must be of this class.
     */
    @NonNull
    public final Space space;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCategoriesName;

    @NonNull
    public final TextView tvCategoriesTitleHint;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvItemPrice;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvStockName;

    @NonNull
    public final TextView tvStockTitleHint;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUnit;

    /**
     * Private; bind calls it only after all seventeen lookups have returned non-null views, which
     * is what the NonNull marks on the fields depend on.
     */
    private DialogCreateFoodFastBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clCategories, @NonNull LinearLayout clItemPrice,
            @NonNull ConstraintLayout clStock, @NonNull EditTextTipsItem ettiName,
            @NonNull ImageView imClose, @NonNull LinearLayout llUnit, @NonNull Space space,
            @NonNull TextView tvCancel, @NonNull TextView tvCategoriesName,
            @NonNull TextView tvCategoriesTitleHint, @NonNull TextView tvConfirm,
            @NonNull TextView tvItemPrice, @NonNull TextView tvMsg, @NonNull TextView tvStockName,
            @NonNull TextView tvStockTitleHint, @NonNull TextView tvTitle,
            @NonNull TextView tvUnit) {
        this.rootView = rootView;
        this.clCategories = clCategories;
        this.clItemPrice = clItemPrice;
        this.clStock = clStock;
        this.ettiName = ettiName;
        this.imClose = imClose;
        this.llUnit = llUnit;
        this.space = space;
        this.tvCancel = tvCancel;
        this.tvCategoriesName = tvCategoriesName;
        this.tvCategoriesTitleHint = tvCategoriesTitleHint;
        this.tvConfirm = tvConfirm;
        this.tvItemPrice = tvItemPrice;
        this.tvMsg = tvMsg;
        this.tvStockName = tvStockName;
        this.tvStockTitleHint = tvStockTitleHint;
        this.tvTitle = tvTitle;
        this.tvUnit = tvUnit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root given to bind, already typed as LinearLayout, so callers need no cast.
        // Every public field is a descendant of it.
        return rootView;
    }

    @NonNull
    public static DialogCreateFoodFastBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attaching. The root carries no
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCreateFoodFastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here; attaching happens in the addView
        // below. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_create_food_fast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCreateFoodFastBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id still set.
        int id;
        missingId: {
            id = R.id.clCategories;
            // The lookup returns an unchecked generic type. If a view of a different class sits
            // under this id, the assignment throws ClassCastException instead of taking the
            // missing-view path.
            ConstraintLayout clCategories = ViewBindings.findChildViewById(rootView, id);
            if (clCategories == null) {
                break missingId;
            }

            id = R.id.clItemPrice;
            LinearLayout clItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (clItemPrice == null) {
                break missingId;
            }

            id = R.id.clStock;
            ConstraintLayout clStock = ViewBindings.findChildViewById(rootView, id);
            if (clStock == null) {
                break missingId;
            }

            id = R.id.ettiName;
            // The lookup must find the project's EditTextTipsItem class under this id; a plain
            // EditText there would fail the assignment.
            EditTextTipsItem ettiName = ViewBindings.findChildViewById(rootView, id);
            if (ettiName == null) {
                break missingId;
            }

            id = R.id.imClose;
            ImageView imClose = ViewBindings.findChildViewById(rootView, id);
            if (imClose == null) {
                break missingId;
            }

            id = R.id.llUnit;
            LinearLayout llUnit = ViewBindings.findChildViewById(rootView, id);
            if (llUnit == null) {
                break missingId;
            }

            id = R.id.space;
            // Needs the legacy Space class imported above; a framework Space under R.id.space
            // would not match this type.
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvCategoriesName;
            TextView tvCategoriesName = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoriesName == null) {
                break missingId;
            }

            id = R.id.tvCategoriesTitleHint;
            TextView tvCategoriesTitleHint = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoriesTitleHint == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvItemPrice;
            TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvItemPrice == null) {
                break missingId;
            }

            id = R.id.tvMsg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tvStockName;
            TextView tvStockName = ViewBindings.findChildViewById(rootView, id);
            if (tvStockName == null) {
                break missingId;
            }

            id = R.id.tvStockTitleHint;
            TextView tvStockTitleHint = ViewBindings.findChildViewById(rootView, id);
            if (tvStockTitleHint == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvUnit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            // All children can be found and this cast can still fail. A root that is not a
            // LinearLayout throws ClassCastException here rather than the missing-view message.
            return new DialogCreateFoodFastBinding((LinearLayout) rootView, clCategories,
                    clItemPrice, clStock, ettiName, imClose, llUnit, space, tvCancel,
                    tvCategoriesName, tvCategoriesTitleHint, tvConfirm, tvItemPrice, tvMsg,
                    tvStockName, tvStockTitleHint, tvTitle, tvUnit);
        }
        // For example, a layout lacking tvUnit passes the first sixteen lookups, leaves id at
        // R.id.tvUnit, and the exception message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
