/*
 * Binds a header layout whose LinearLayout root is also exposed as itemBg, so getRoot() and itemBg
 * hold the same view object. Both inflate methods funnel into bind, which needs a non-null root of
 * LinearLayout type.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melterio.yugu.goretail.R;

public final class ViewTranstactionListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemBg;

  private ViewTranstactionListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemBg) {
    this.rootView = rootView;
    this.itemBg = itemBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTranstactionListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTranstactionListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_transtaction_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTranstactionListHeaderBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would pass the casts below
    // and yield a binding whose root and itemBg are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here: itemBg is the root itself, so changes made through itemBg
    // apply to the whole header view.
    LinearLayout itemBg = (LinearLayout) rootView;

    return new ViewTranstactionListHeaderBinding((LinearLayout) rootView, itemBg);
  }
}
