/*
 * Binds the dialog_customer_group_modify layout, whose root is a ShapeConstraintLayout, to twelve
 * children: a ClearEditText, two Guidelines, three ImageViews, a TabControlView and five
 * TextViews. Both inflate overloads hand the new root to bind. bind resolves each child by id in
 * declaration order and returns a binding only if none is missing; otherwise it throws with the
 * first missing id's resource name. After construction the public fields are fixed.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.ClearEditText;
import com.xuexiang.xui.widget.tabbar.TabControlView;

public final class DialogCustomerGroupModifyBinding implements ViewBinding {
    @NonNull
    private final ShapeConstraintLayout rootView;

    /**
     * A project ClearEditText; the lookup requires exactly this class under R.id.cetGroupName.
     */
    @NonNull
    public final ClearEditText cetGroupName;

    /**
     * Guidelines are ConstraintLayout helpers that position other views and draw nothing, yet bind
     * still requires both to exist under these ids.
     */
    @NonNull
    public final Guideline guideLine015;

    @NonNull
    public final Guideline guideLine085;

    @NonNull
    public final ImageView imClose;

    @NonNull
    public final ImageView imNameIcon;

    @NonNull
    public final ImageView imTypeIcon;

    /**
     * A TabControlView from the xui library; any other class under R.id.tcvGroupValue fails the
     * assignment in bind.
     */
    @NonNull
    public final TabControlView tcvGroupValue;

    @NonNull
    public final TextView tvGroupName;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTypeName;

    @NonNull
    public final TextView tvValue;

    /**
     * Private; only bind calls it, after all twelve lookups have returned views.
     */
    private DialogCustomerGroupModifyBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull ClearEditText cetGroupName, @NonNull Guideline guideLine015,
            @NonNull Guideline guideLine085, @NonNull ImageView imClose, @NonNull ImageView imNameIcon,
            @NonNull ImageView imTypeIcon, @NonNull TabControlView tcvGroupValue,
            @NonNull TextView tvGroupName, @NonNull TextView tvSave, @NonNull TextView tvTitle,
            @NonNull TextView tvTypeName, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.cetGroupName = cetGroupName;
        this.guideLine015 = guideLine015;
        this.guideLine085 = guideLine085;
        this.imClose = imClose;
        this.imNameIcon = imNameIcon;
        this.imTypeIcon = imTypeIcon;
        this.tcvGroupValue = tcvGroupValue;
        this.tvGroupName = tvGroupName;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
        this.tvTypeName = tvTypeName;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        // Returns the root given to bind, typed as ShapeConstraintLayout; every field refers to a
        // view inside it.
        return rootView;
    }

    @NonNull
    public static DialogCustomerGroupModifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomerGroupModifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params; the addView below attaches when asked and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_customer_group_modify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomerGroupModifyBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id still set.
        int id;
        missingId: {
            id = R.id.cetGroupName;
            // Lookups start with cetGroupName and end with tvValue. The first null one stops the
            // search, and the later ids are never looked at.
            ClearEditText cetGroupName = ViewBindings.findChildViewById(rootView, id);
            if (cetGroupName == null) {
                break missingId;
            }

            id = R.id.guideLine015;
            // The Guideline lookups take part in the same null check as visible views: a layout
            // without guideLine015 fails bind even if everything else is present.
            Guideline guideLine015 = ViewBindings.findChildViewById(rootView, id);
            if (guideLine015 == null) {
                break missingId;
            }

            id = R.id.guideLine085;
            Guideline guideLine085 = ViewBindings.findChildViewById(rootView, id);
            if (guideLine085 == null) {
                break missingId;
            }

            id = R.id.imClose;
            ImageView imClose = ViewBindings.findChildViewById(rootView, id);
            if (imClose == null) {
                break missingId;
            }

            id = R.id.imNameIcon;
            ImageView imNameIcon = ViewBindings.findChildViewById(rootView, id);
            if (imNameIcon == null) {
                break missingId;
            }

            id = R.id.imTypeIcon;
            ImageView imTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (imTypeIcon == null) {
                break missingId;
            }

            id = R.id.tcvGroupValue;
            // The lookup result is cast without a check, so a view of another class here throws
            // ClassCastException rather than the missing-view exception.
            TabControlView tcvGroupValue = ViewBindings.findChildViewById(rootView, id);
            if (tcvGroupValue == null) {
                break missingId;
            }

            id = R.id.tvGroupName;
            TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupName == null) {
                break missingId;
            }

            id = R.id.tvSave;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTypeName;
            TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeName == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // The cast to ShapeConstraintLayout comes after all twelve lookups, so a different
            // root type fails only at this point.
            return new DialogCustomerGroupModifyBinding((ShapeConstraintLayout) rootView, cetGroupName,
                    guideLine015, guideLine085, imClose, imNameIcon, imTypeIcon, tcvGroupValue,
                    tvGroupName, tvSave, tvTitle, tvTypeName, tvValue);
        }
        // For example, a missing imTypeIcon leaves id at R.id.imTypeIcon, and the message names
        // that resource; the six later children are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
