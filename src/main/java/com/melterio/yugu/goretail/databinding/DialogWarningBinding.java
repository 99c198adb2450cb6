/*
 * Binds the dialog_warning layout: a ShapeConstraintLayout root holding two guidelines, the tvOk
 * view and the tvTips text. inflate hands the new root to bind, which looks up the four children
 * in order and builds the holder only if all are found. The first missing id is named in a
 * NullPointerException.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class DialogWarningBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine020;

  @NonNull
  public final Guideline guideLine080;

  @NonNull
  public final ShapeTextView tvOk;

  @NonNull
  public final TextView tvTips;

  private DialogWarningBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull Guideline guideLine020, @NonNull Guideline guideLine080,
      @NonNull ShapeTextView tvOk, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.guideLine020 = guideLine020;
    this.guideLine080 = guideLine080;
    this.tvOk = tvOk;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout parameters but never attached by the inflater, so
    // bind always receives the layout root itself; attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarningBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Example: with tvOk absent, both guidelines are found, id stays R.id.tvOk, and the tvTips
    // lookup never runs.
    missingId: {
      id = R.id.guideLine020;
      Guideline guideLine020 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine020 == null) {
        break missingId;
      }

      id = R.id.guideLine080;
      Guideline guideLine080 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine080 == null) {
        break missingId;
      }

      id = R.id.tvOk;
      ShapeTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Requires the layout root to be a ShapeConstraintLayout; any other type fails this cast
      // with ClassCastException, even when all four children exist.
      return new DialogWarningBinding((ShapeConstraintLayout) rootView, guideLine020, guideLine080,
          tvOk, tvTips);
    }
    // The message names the first missing id only; later ids are never checked once one lookup
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
