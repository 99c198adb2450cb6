/*
 * Binds the dialog_custom_update layout: a LinearLayout root holding a Lottie animation view, two
 * ButtonBgUi buttons and two TextViews. inflate produces the root, and bind resolves the five
 * children by id in order. bind throws NullPointerException naming the first id not found;
 * otherwise it sets every field once, and the fields never change.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.came.viewbguilib.ButtonBgUi;
import com.melterio.yugu.goretail.R;

public final class DialogCustomUpdateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ButtonBgUi btnCancel;

    @NonNull
    public final ButtonBgUi btnUpdate;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, after each of the five lookups has succeeded.
     */
    private DialogCustomUpdateBinding(@NonNull LinearLayout rootView,
            @NonNull LottieAnimationView animationView, @NonNull ButtonBgUi btnCancel,
            @NonNull ButtonBgUi btnUpdate, @NonNull TextView tvMsg, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.btnCancel = btnCancel;
        this.btnUpdate = btnUpdate;
        this.tvMsg = tvMsg;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving the root for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; the addView below attaches the root when
        // asked, and that call needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_custom_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomUpdateBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id still set.
        int id;
        missingId: {
            id = R.id.animation_view;
            // Resource ids here are snake_case (animation_view, btn_cancel, btn_update, tv_msg,
            // tv_title) while the fields are camelCase. Renaming an id in the layout means
            // changing these R.id references; the field names do not affect the lookup.
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            // Both buttons must be ButtonBgUi instances; another view class under btn_cancel or
            // btn_update fails the assignment with ClassCastException.
            ButtonBgUi btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_update;
            ButtonBgUi btnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast to LinearLayout happens only after every child is found, so a wrong
            // root type throws ClassCastException, not the missing-view error.
            return new DialogCustomUpdateBinding((LinearLayout) rootView, animationView, btnCancel,
                    btnUpdate, tvMsg, tvTitle);
        }
        // Gives the full resource name of the id that was last set, which is the first child not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
