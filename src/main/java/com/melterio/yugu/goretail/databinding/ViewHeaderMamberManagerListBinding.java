/*
 * Wraps the view_header_mamber_manager_list layout. The inflate overloads build the view tree and
 * pass its root to bind. bind looks up four Guideline and five TextView children by ID and hands
 * them, with the root cast to ConstraintLayout, to the private constructor. bind stops at the
 * first child it cannot find and throws a NullPointerException naming it, so no returned instance
 * has a null field. The binding only holds references and sets no text itself.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melterio.yugu.goretail.R;

public final class ViewHeaderMamberManagerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideBalanceCode;

  @NonNull
  public final Guideline guideLineCode;

  @NonNull
  public final Guideline guideLineName;

  @NonNull
  public final Guideline guideLinePhone;

  @NonNull
  public final TextView tvBalanceTitle;

  @NonNull
  public final TextView tvCodeTitle;

  @NonNull
  public final TextView tvGroupTitle;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvPhoneTitle;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ViewHeaderMamberManagerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideBalanceCode, @NonNull Guideline guideLineCode,
      @NonNull Guideline guideLineName, @NonNull Guideline guideLinePhone,
      @NonNull TextView tvBalanceTitle, @NonNull TextView tvCodeTitle,
      @NonNull TextView tvGroupTitle, @NonNull TextView tvNameTitle, @NonNull TextView tvPhoneTitle) {
    this.rootView = rootView;
    this.guideBalanceCode = guideBalanceCode;
    this.guideLineCode = guideLineCode;
    this.guideLineName = guideLineName;
    this.guideLinePhone = guideLinePhone;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvCodeTitle = tvCodeTitle;
    this.tvGroupTitle = tvGroupTitle;
    this.tvNameTitle = tvNameTitle;
    this.tvPhoneTitle = tvPhoneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderMamberManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderMamberManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the returned view is the layout root rather than the parent. The
    // parent only supplies LayoutParams, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.view_header_mamber_manager_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderMamberManagerListBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the child that was
    // missing.
    int id;
    // Any missing child breaks past the return to the error path. Lookups run in field order, so
    // with both tvCodeTitle and tvPhoneTitle absent the message names tvCodeTitle, and
    // tvPhoneTitle is never searched.
    missingId: {
      id = R.id.guideBalanceCode;
      Guideline guideBalanceCode = ViewBindings.findChildViewById(rootView, id);
      if (guideBalanceCode == null) {
        break missingId;
      }

      id = R.id.guideLineCode;
      Guideline guideLineCode = ViewBindings.findChildViewById(rootView, id);
      if (guideLineCode == null) {
        break missingId;
      }

      id = R.id.guideLineName;
      Guideline guideLineName = ViewBindings.findChildViewById(rootView, id);
      if (guideLineName == null) {
        break missingId;
      }

      id = R.id.guideLinePhone;
      Guideline guideLinePhone = ViewBindings.findChildViewById(rootView, id);
      if (guideLinePhone == null) {
        break missingId;
      }

      id = R.id.tvBalanceTitle;
      TextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tvCodeTitle;
      TextView tvCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvGroupTitle;
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ViewHeaderMamberManagerListBinding((ConstraintLayout) rootView, guideBalanceCode,
          guideLineCode, guideLineName, guideLinePhone, tvBalanceTitle, tvCodeTitle, tvGroupTitle,
          tvNameTitle, tvPhoneTitle);
    }
    // Turns the numeric ID into its package:type/name form so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
