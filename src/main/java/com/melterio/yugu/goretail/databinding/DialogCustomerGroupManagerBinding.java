/*
 * Binds the dialog_customer_group_manager layout. The root is a ShapeConstraintLayout holding a
 * ComTopBar header, a RecyclerView and a TextView. inflate creates the root and passes it to bind.
 * bind looks up the three children in order and throws, naming the first id it cannot find, so a
 * returned binding always has all three set.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.topbar.ComTopBar;

public final class DialogCustomerGroupManagerBinding implements ViewBinding {
    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final ComTopBar ctbHeader;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final TextView tvAdd;

    /**
     * Private; bind reaches it only after ctbHeader, rvContent and tvAdd are each non-null.
     */
    private DialogCustomerGroupManagerBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull ComTopBar ctbHeader, @NonNull RecyclerView rvContent,
            @NonNull TextView tvAdd) {
        this.rootView = rootView;
        this.ctbHeader = ctbHeader;
        this.rvContent = rvContent;
        this.tvAdd = tvAdd;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomerGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomerGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, and the addView below does any attaching;
        // attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.dialog_customer_group_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomerGroupManagerBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id still set.
        int id;
        missingId: {
            id = R.id.ctbHeader;
            // ComTopBar is a project widget; the view under R.id.ctbHeader must be that class or
            // the assignment throws ClassCastException.
            ComTopBar ctbHeader = ViewBindings.findChildViewById(rootView, id);
            if (ctbHeader == null) {
                break missingId;
            }

            id = R.id.rvContent;
            // The binding only holds the RecyclerView; adapters and layout managers are set by
            // whoever uses it.
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.tvAdd;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            // The root must be a ShapeConstraintLayout; any other root type fails this cast after
            // all lookups pass.
            return new DialogCustomerGroupManagerBinding((ShapeConstraintLayout) rootView, ctbHeader,
                    rvContent, tvAdd);
        }
        // If rvContent is absent, id is still R.id.rvContent here, tvAdd is never searched for,
        // and the message names rvContent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
