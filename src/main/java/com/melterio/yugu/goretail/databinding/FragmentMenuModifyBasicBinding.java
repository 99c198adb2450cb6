/*
 * Binds the fragment_menu_modify_basic layout. Its ShapeConstraintLayout root contains four
 * ConstraintLayout groups, a Guideline, four ImageViews, and a mix of plain TextViews and
 * ShapeTextViews. Callers inflate through either inflate overload or hand an existing root to
 * bind. bind resolves all twenty-one children by ID and only then builds the holder through the
 * private constructor. Lookups run in a fixed order and stop at the first null, so a layout
 * missing several of these views reports only the earliest one, and a partly filled binding is
 * never returned.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;

public final class FragmentMenuModifyBasicBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns the exact ShapeConstraintLayout type
   * rather than a plain View.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clApplySetKiosk;

  @NonNull
  public final ConstraintLayout clApplySetOnline;

  @NonNull
  public final ConstraintLayout clApplySetPos;

  @NonNull
  public final ConstraintLayout clEditName;

  /**
   * A Guideline is a ConstraintLayout helper view that draws nothing. It is still a required child
   * here, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideLine040;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ImageView imKioskState;

  @NonNull
  public final ImageView imOnlineState;

  @NonNull
  public final ImageView imPosState;

  @NonNull
  public final TextView tvApplyHint;

  /**
   * Declared as ShapeTextView, not TextView. The lookup's generic result is assigned to this type,
   * so a plain TextView at this ID would make bind fail with ClassCastException.
   */
  @NonNull
  public final ShapeTextView tvDelete;

  @NonNull
  public final ShapeTextView tvEndTime;

  @NonNull
  public final TextView tvEndTimeHint;

  @NonNull
  public final TextView tvMenuName;

  @NonNull
  public final TextView tvMenuNameHint;

  @NonNull
  public final TextView tvMenuTime;

  @NonNull
  public final ShapeTextView tvPreview;

  @NonNull
  public final ShapeTextView tvSave;

  @NonNull
  public final ShapeTextView tvStartTime;

  @NonNull
  public final TextView tvStartTimeHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance is created by bind with all twenty-two views already checked. Many
   * parameters share a type, so swapping two arguments would still compile but would bind the
   * wrong views to the wrong fields.
   */
  private FragmentMenuModifyBasicBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ConstraintLayout clApplySetKiosk, @NonNull ConstraintLayout clApplySetOnline,
      @NonNull ConstraintLayout clApplySetPos, @NonNull ConstraintLayout clEditName,
      @NonNull Guideline guideLine040, @NonNull ImageView imClose,
      @NonNull ImageView imKioskState, @NonNull ImageView imOnlineState,
      @NonNull ImageView imPosState, @NonNull TextView tvApplyHint,
      @NonNull ShapeTextView tvDelete, @NonNull ShapeTextView tvEndTime,
      @NonNull TextView tvEndTimeHint, @NonNull TextView tvMenuName,
      @NonNull TextView tvMenuNameHint, @NonNull TextView tvMenuTime,
      @NonNull ShapeTextView tvPreview, @NonNull ShapeTextView tvSave,
      @NonNull ShapeTextView tvStartTime, @NonNull TextView tvStartTimeHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clApplySetKiosk = clApplySetKiosk;
    this.clApplySetOnline = clApplySetOnline;
    this.clApplySetPos = clApplySetPos;
    this.clEditName = clEditName;
    this.guideLine040 = guideLine040;
    this.imClose = imClose;
    this.imKioskState = imKioskState;
    this.imOnlineState = imOnlineState;
    this.imPosState = imPosState;
    this.tvApplyHint = tvApplyHint;
    this.tvDelete = tvDelete;
    this.tvEndTime = tvEndTime;
    this.tvEndTimeHint = tvEndTimeHint;
    this.tvMenuName = tvMenuName;
    this.tvMenuNameHint = tvMenuNameHint;
    this.tvMenuTime = tvMenuTime;
    this.tvPreview = tvPreview;
    this.tvSave = tvSave;
    this.tvStartTime = tvStartTime;
    this.tvStartTimeHint = tvStartTimeHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuModifyBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuModifyBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attachToParent is true. Otherwise inflate would return the
    // parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_menu_modify_basic, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuModifyBasicBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the error path can name the view that was missing.
    int id;
    missingId: {
      // Lookups run in this fixed order from here. If both tvSave and tvTitle were absent, only
      // tvSave would be reported, because it is checked first.
      id = R.id.clApplySetKiosk;
      ConstraintLayout clApplySetKiosk = ViewBindings.findChildViewById(rootView, id);
      if (clApplySetKiosk == null) {
        break missingId;
      }

      id = R.id.clApplySetOnline;
      ConstraintLayout clApplySetOnline = ViewBindings.findChildViewById(rootView, id);
      if (clApplySetOnline == null) {
        break missingId;
      }

      id = R.id.clApplySetPos;
      ConstraintLayout clApplySetPos = ViewBindings.findChildViewById(rootView, id);
      if (clApplySetPos == null) {
        break missingId;
      }

      id = R.id.clEditName;
      ConstraintLayout clEditName = ViewBindings.findChildViewById(rootView, id);
      if (clEditName == null) {
        break missingId;
      }

      id = R.id.guideLine040;
      Guideline guideLine040 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine040 == null) {
        break missingId;
      }

      id = R.id.imClose;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.imKioskState;
      ImageView imKioskState = ViewBindings.findChildViewById(rootView, id);
      if (imKioskState == null) {
        break missingId;
      }

      id = R.id.imOnlineState;
      ImageView imOnlineState = ViewBindings.findChildViewById(rootView, id);
      if (imOnlineState == null) {
        break missingId;
      }

      id = R.id.imPosState;
      ImageView imPosState = ViewBindings.findChildViewById(rootView, id);
      if (imPosState == null) {
        break missingId;
      }

      id = R.id.tvApplyHint;
      TextView tvApplyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyHint == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      // First ShapeTextView lookup. The same exact-type rule applies to tvEndTime, tvPreview,
      // tvSave and tvStartTime.
      ShapeTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      ShapeTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvEndTimeHint;
      TextView tvEndTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeHint == null) {
        break missingId;
      }

      id = R.id.tvMenuName;
      TextView tvMenuName = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuName == null) {
        break missingId;
      }

      id = R.id.tvMenuNameHint;
      TextView tvMenuNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuNameHint == null) {
        break missingId;
      }

      id = R.id.tvMenuTime;
      TextView tvMenuTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTime == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      ShapeTextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tvSave;
      ShapeTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      ShapeTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvStartTimeHint;
      TextView tvStartTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all twenty-one lookups pass, so a root of the wrong class
      // fails with ClassCastException rather than the missing-view message.
      return new FragmentMenuModifyBasicBinding((ShapeConstraintLayout) rootView, clApplySetKiosk,
          clApplySetOnline, clApplySetPos, clEditName, guideLine040, imClose, imKioskState,
          imOnlineState, imPosState, tvApplyHint, tvDelete, tvEndTime, tvEndTimeHint, tvMenuName,
          tvMenuNameHint, tvMenuTime, tvPreview, tvSave, tvStartTime, tvStartTimeHint, tvTitle);
    }
    // For a missing imClose, getResourceName gives a name ending in id/imClose, which the message
    // below appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
