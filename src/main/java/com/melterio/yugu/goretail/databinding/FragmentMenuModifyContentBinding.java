/*
 * Binds the fragment_menu_modify_content layout, which exposes no child views. The binding only
 * carries the ConstraintLayout root, obtained through inflate or passed straight to bind.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melterio.yugu.goretail.R;

public final class FragmentMenuModifyContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentMenuModifyContentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuModifyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuModifyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_menu_modify_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuModifyContentBinding bind(@NonNull View rootView) {
    // This is the only check bind makes, since no child lookup would otherwise touch rootView.
    // Without it, a null root would yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails this cast with ClassCastException.
    return new FragmentMenuModifyContentBinding((ConstraintLayout) rootView);
  }
}
