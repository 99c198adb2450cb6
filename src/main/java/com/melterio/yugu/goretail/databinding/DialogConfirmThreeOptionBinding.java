/*
 * Wraps the dialog_confirm_three_option layout and holds typed references to three option views
 * and a title under a ConstraintLayout root. Both inflate overloads lead to bind. bind looks up
 * each child by id and then either builds the binding or throws, naming the first child it could
 * not find. A binding therefore exists only when all four children are present, and its fields
 * never change afterwards.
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

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class DialogConfirmThreeOptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeTextView option1;

    @NonNull
    public final ShapeTextView option2;

    @NonNull
    public final ShapeTextView option3;

    @NonNull
    public final TextView title;

    /**
     * Private, so bind is the only caller. It passes only views it has already checked for null.
     */
    private DialogConfirmThreeOptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeTextView option1, @NonNull ShapeTextView option2,
            @NonNull ShapeTextView option3, @NonNull TextView title) {
        this.rootView = rootView;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmThreeOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. The root gets no container layout params and stays unattached,
        // so the caller decides where it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmThreeOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params are built for it; attaching is
        // left to the addView below. Passing attachToParent true with a null parent fails at that
        // call.
        View root = inflater.inflate(R.layout.dialog_confirm_three_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmThreeOptionBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id still set.
        int id;
        missingId: {
            id = R.id.option1;
            // Lookups run in a fixed order. If option1 and option2 are found but option3 is not,
            // id holds R.id.option3 when the block is left, title is never searched for, and the
            // message names option3.
            ShapeTextView option1 = ViewBindings.findChildViewById(rootView, id);
            if (option1 == null) {
                break missingId;
            }

            id = R.id.option2;
            ShapeTextView option2 = ViewBindings.findChildViewById(rootView, id);
            if (option2 == null) {
                break missingId;
            }

            id = R.id.option3;
            ShapeTextView option3 = ViewBindings.findChildViewById(rootView, id);
            if (option3 == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new DialogConfirmThreeOptionBinding((ConstraintLayout) rootView, option1,
                    option2, option3, title);
        }
        // Turns the numeric id into its full resource name, so the message says which view was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
