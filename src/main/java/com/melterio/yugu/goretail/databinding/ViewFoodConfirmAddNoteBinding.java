/*
 * Binds the view_food_confirm_add_note layout, a LinearLayout root with one TextView, tvNote.
 * inflate builds the tree and bind checks for that single child.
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

import com.melterio.yugu.goretail.R;

public final class ViewFoodConfirmAddNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNote;

  /**
   * bind calls this only after tvNote was found, so the field is never null on a built instance.
   */
  private ViewFoodConfirmAddNoteBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFoodConfirmAddNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFoodConfirmAddNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root, not the parent. parent only shapes
    // layout params.
    View root = inflater.inflate(R.layout.view_food_confirm_add_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFoodConfirmAddNoteBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block: the missing-view error is thrown directly
    // from the null check and names tvNote's resource.
    int id = R.id.tvNote;
    TextView tvNote = ViewBindings.findChildViewById(rootView, id);
    if (tvNote == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The LinearLayout cast comes after the lookup, so a root of another type fails here with
    // ClassCastException.
    return new ViewFoodConfirmAddNoteBinding((LinearLayout) rootView, tvNote);
  }
}
