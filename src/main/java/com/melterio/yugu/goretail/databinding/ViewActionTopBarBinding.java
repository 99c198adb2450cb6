/*
 * Binds the view_action_top_bar layout: a ConstraintLayout root holding an ImageView named imBack,
 * two ShapeTextViews, tvAction and tvSubAction, and a TextView named tvTitle. The resource ids use
 * the same camelCase spelling as the fields. inflate creates the tree and passes it to bind. bind
 * resolves the four children in order and throws, naming the first missing id, before any binding
 * is built. All references are final.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class ViewActionTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final ShapeTextView tvAction;

  @NonNull
  public final ShapeTextView tvSubAction;

  @NonNull
  public final TextView tvTitle;

  private ViewActionTopBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imBack,
      @NonNull ShapeTextView tvAction, @NonNull ShapeTextView tvSubAction,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imBack = imBack;
    this.tvAction = tvAction;
    this.tvSubAction = tvSubAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false keeps the inflater from attaching, and the code attaches with addView
    // below instead; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_action_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionTopBarBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the break leaves id on the first missing view. For
    // example, with imBack and tvAction found but tvSubAction missing, the message names
    // tvSubAction and tvTitle is not checked.
    missingId: {
      id = R.id.imBack;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.tvAction;
      ShapeTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvSubAction;
      ShapeTextView tvSubAction = ViewBindings.findChildViewById(rootView, id);
      if (tvSubAction == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout at the top of the layout; any other type throws
      // ClassCastException.
      return new ViewActionTopBarBinding((ConstraintLayout) rootView, imBack, tvAction, tvSubAction,
          tvTitle);
    }
    // Reached only through a break; the resource name makes the message readable instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
