/*
 * Binds the view_tips_text_item layout, holding four TextViews under a ConstraintLayout root. Its
 * field names match ViewTipsEditTextItemBinding, but here cetContent is typed TextView. inflate
 * creates the tree and passes it to bind, which resolves each child in a fixed order and throws
 * with the first missing id's name. The binding is built only when all four children are found.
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

public final class ViewTipsTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the field of the same name in ViewTipsEditTextItemBinding, this is a TextView, so only
   * TextView members are reachable through it.
   */
  @NonNull
  public final TextView cetContent;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTips;

  /**
   * All four parameters are TextViews, so swapping two at the call in bind would compile but bind
   * each field to the wrong view.
   */
  private ViewTipsTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cetContent, @NonNull TextView tvItemName, @NonNull TextView tvStart,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.cetContent = cetContent;
    this.tvItemName = tvItemName;
    this.tvStart = tvStart;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTipsTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the returned root detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTipsTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation rather than by the inflater, so a true
    // flag with a null parent throws there.
    View root = inflater.inflate(R.layout.view_tips_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTipsTextItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup; if tvStart is absent, cetContent and tvItemName are found, the
    // third lookup breaks, and the message ends in id/tvStart.
    missingId: {
      id = R.id.cetContent;
      TextView cetContent = ViewBindings.findChildViewById(rootView, id);
      if (cetContent == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise a ClassCastException
      // is thrown after all lookups succeed.
      return new ViewTipsTextItemBinding((ConstraintLayout) rootView, cetContent, tvItemName,
          tvStart, tvTips);
    }
    // getResourceName turns the failed int id into its "package:id/name" string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
