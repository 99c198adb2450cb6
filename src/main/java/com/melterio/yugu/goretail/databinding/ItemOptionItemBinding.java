/*
 * Wraps the item_option_item layout, whose root is itself a ComOptionItem, and exposes that root
 * under two names. The inflate overloads feed bind, which looks up no children and only checks and
 * casts the root.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.option.ComOptionItem;

public final class ItemOptionItemBinding implements ViewBinding {
  @NonNull
  private final ComOptionItem rootView;

  @NonNull
  public final ComOptionItem coiItem;

  private ItemOptionItemBinding(@NonNull ComOptionItem rootView,
      @NonNull ComOptionItem coiItem) {
    this.rootView = rootView;
    this.coiItem = coiItem;
  }

  @Override
  @NonNull
  public ComOptionItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionItemBinding bind(@NonNull View rootView) {
    // NonNull is only an annotation and is not enforced at runtime, so a null argument is rejected
    // here with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException; nothing else about the view is
    // checked.
    ComOptionItem coiItem = (ComOptionItem) rootView;

    // The same object becomes both the getRoot value and coiItem.
    return new ItemOptionItemBinding((ComOptionItem) rootView, coiItem);
  }
}
