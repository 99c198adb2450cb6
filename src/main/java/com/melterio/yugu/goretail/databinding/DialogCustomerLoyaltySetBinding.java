/*
 * Binds the dialog_customer_loyalty_set layout: a ShapeLinearLayout root with a ComTopBar header,
 * two TextViews and a ShapeTextView. inflate builds the root and passes it to bind. bind looks up
 * the four children in order and throws on the first one absent. A binding that is returned holds
 * all four, and they never change.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.topbar.ComTopBar;

public final class DialogCustomerLoyaltySetBinding implements ViewBinding {
    @NonNull
    private final ShapeLinearLayout rootView;

    @NonNull
    public final ComTopBar ctbHeader;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTips;

    /**
     * Typed as ShapeTextView, unlike tvSave and tvTips, so the view under R.id.tvValue must be
     * that class.
     */
    @NonNull
    public final ShapeTextView tvValue;

    /**
     * Private, so bind is the only source of instances, and it calls this only after the four
     * lookups succeed.
     */
    private DialogCustomerLoyaltySetBinding(@NonNull ShapeLinearLayout rootView,
            @NonNull ComTopBar ctbHeader, @NonNull TextView tvSave, @NonNull TextView tvTips,
            @NonNull ShapeTextView tvValue) {
        this.rootView = rootView;
        this.ctbHeader = ctbHeader;
        this.tvSave = tvSave;
        this.tvTips = tvTips;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomerLoyaltySetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves attaching to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomerLoyaltySetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; if attachToParent is true, the addView below
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_customer_loyalty_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomerLoyaltySetBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id still set.
        int id;
        missingId: {
            id = R.id.ctbHeader;
            ComTopBar ctbHeader = ViewBindings.findChildViewById(rootView, id);
            if (ctbHeader == null) {
                break missingId;
            }

            id = R.id.tvSave;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tvValue;
            // The last lookup; any class other than ShapeTextView under this id throws
            // ClassCastException at the assignment.
            ShapeTextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // The root must be a ShapeLinearLayout; another root type fails this cast even when
            // every child was found.
            return new DialogCustomerLoyaltySetBinding((ShapeLinearLayout) rootView, ctbHeader,
                    tvSave, tvTips, tvValue);
        }
        // If only tvTips is missing, id stays at R.id.tvTips, tvValue is never searched, and this
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
