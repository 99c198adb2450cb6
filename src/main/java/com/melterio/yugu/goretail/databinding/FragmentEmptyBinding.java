/*
 * Binds the fragment_empty layout: a FrameLayout under clRoot, and an included view under
 * emptyView whose own children are bound through EmptyViewBinding. bind looks up both ids and
 * passes the included view to EmptyViewBinding.bind. It then builds the binding with the root cast
 * to ConstraintLayout, or throws naming the first id it could not find.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class FragmentEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout clRoot;

    /**
     * Holds a nested binding object rather than a view. bind finds the included view by id and
     * wraps it before construction.
     */
    @NonNull
    public final EmptyViewBinding emptyView;

    private FragmentEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout clRoot,
            @NonNull EmptyViewBinding emptyView) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEmptyBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.clRoot;
            FrameLayout clRoot = ViewBindings.findChildViewById(rootView, id);
            if (clRoot == null) {
                break missingId;
            }

            id = R.id.emptyView;
            // Typed as View because only its presence is checked here. Its children are resolved
            // by EmptyViewBinding.bind on the next step.
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // both lookups succeed.
            return new FragmentEmptyBinding((ConstraintLayout) rootView, clRoot, binding_emptyView);
        }
        // Reached only through break, with id naming clRoot or emptyView, whichever lookup failed
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
