/*
 * Binds the four required children of the header_modify_sub_screen_left layout to final fields.
 * inflate creates the root, bind looks up csoiInvert and the three hint TextViews in order, and
 * the private constructor stores them. A missing child makes bind throw a NullPointerException
 * naming the first absent id, so no partly bound instance is returned.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.option.ComSwitchOptionItem;

public final class HeaderModifySubScreenLeftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComSwitchOptionItem csoiInvert;

    @NonNull
    public final TextView tvSortHint;

    @NonNull
    public final TextView tvSupportFilesHint;

    @NonNull
    public final TextView tvUploadFilesHint;

    private HeaderModifySubScreenLeftBinding(@NonNull ConstraintLayout rootView,
            @NonNull ComSwitchOptionItem csoiInvert, @NonNull TextView tvSortHint,
            @NonNull TextView tvSupportFilesHint, @NonNull TextView tvUploadFilesHint) {
        this.rootView = rootView;
        this.csoiInvert = csoiInvert;
        this.tvSortHint = tvSortHint;
        this.tvSupportFilesHint = tvSupportFilesHint;
        this.tvUploadFilesHint = tvUploadFilesHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderModifySubScreenLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is given to the inflater only to build layout params. The root is added to it by hand
     * when attachToParent is true, so parent must be non-null in that case.
     */
    @NonNull
    public static HeaderModifySubScreenLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.header_modify_sub_screen_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderModifySubScreenLeftBinding bind(@NonNull View rootView) {
        // Any missing child leaves the block with its id kept for the error message.
        int id;
        // If both tvSortHint and tvUploadFilesHint were absent, the break at tvSortHint fires
        // first, and the message names only that id.
        missingId: {
            id = R.id.csoiInvert;
            ComSwitchOptionItem csoiInvert = ViewBindings.findChildViewById(rootView, id);
            if (csoiInvert == null) {
                break missingId;
            }

            id = R.id.tvSortHint;
            TextView tvSortHint = ViewBindings.findChildViewById(rootView, id);
            if (tvSortHint == null) {
                break missingId;
            }

            id = R.id.tvSupportFilesHint;
            TextView tvSupportFilesHint = ViewBindings.findChildViewById(rootView, id);
            if (tvSupportFilesHint == null) {
                break missingId;
            }

            id = R.id.tvUploadFilesHint;
            TextView tvUploadFilesHint = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadFilesHint == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root class throws
            // ClassCastException after all four children were found.
            return new HeaderModifySubScreenLeftBinding((ConstraintLayout) rootView, csoiInvert, tvSortHint,
                    tvSupportFilesHint, tvUploadFilesHint);
        }
        // getResourceName gives the failing id in its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
