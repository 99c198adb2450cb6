/*
 * Inflates the dialog_add_member layout, or binds a view tree already inflated from it, and keeps
 * typed references to its root ConstraintLayout and sixteen child views. Both inflate overloads
 * end in bind. bind looks up each child by resource ID in a fixed order and constructs the binding
 * only when every lookup succeeds. Callers then reach the views through the public final fields
 * and the root through getRoot, and the references never change after construction.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.topbar.ComStartTopBar;

public final class DialogAddMemberBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as ConstraintLayout because
   * bind casts the passed root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeImageView addMember;

  @NonNull
  public final ConstraintLayout clTab;

  @NonNull
  public final ComStartTopBar ctbHeader;

  /**
   * The four Guideline fields are bound like any other view, so removing a guideline from the
   * layout makes bind throw just as a missing visible view would.
   */
  @NonNull
  public final Guideline guideLine025;

  @NonNull
  public final Guideline guideLine045;

  @NonNull
  public final Guideline guideLine063;

  @NonNull
  public final Guideline guideLine085;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvCreditTitle;

  @NonNull
  public final TextView tvGroupTitle;

  @NonNull
  public final EditText tvInput;

  @NonNull
  public final TextView tvMemberShipTitle;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvPhoneTitle;

  /**
   * Private, so the only route to an instance is bind, which has already checked every argument
   * against null.
   */
  private DialogAddMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeImageView addMember, @NonNull ConstraintLayout clTab,
      @NonNull ComStartTopBar ctbHeader, @NonNull Guideline guideLine025,
      @NonNull Guideline guideLine045, @NonNull Guideline guideLine063,
      @NonNull Guideline guideLine085, @NonNull ImageView imgSearch, @NonNull LinearLayout llEdit,
      @NonNull RecyclerView recycler, @NonNull TextView tvCreditTitle,
      @NonNull TextView tvGroupTitle, @NonNull EditText tvInput,
      @NonNull TextView tvMemberShipTitle, @NonNull TextView tvNameTitle,
      @NonNull TextView tvPhoneTitle) {
    this.rootView = rootView;
    this.addMember = addMember;
    this.clTab = clTab;
    this.ctbHeader = ctbHeader;
    this.guideLine025 = guideLine025;
    this.guideLine045 = guideLine045;
    this.guideLine063 = guideLine063;
    this.guideLine085 = guideLine085;
    this.imgSearch = imgSearch;
    this.llEdit = llEdit;
    this.recycler = recycler;
    this.tvCreditTitle = tvCreditTitle;
    this.tvGroupTitle = tvGroupTitle;
    this.tvInput = tvInput;
    this.tvMemberShipTitle = tvMemberShipTitle;
    this.tvNameTitle = tvNameTitle;
    this.tvPhoneTitle = tvPhoneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no container supplies layout params for the root, and its
   * layout_width and layout_height attributes are ignored until it is added somewhere.
   */
  @NonNull
  public static DialogAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the view itself, so bind receives the
   * layout's own root rather than the parent. A non-null parent still lets the inflater build
   * layout params for that root. Passing attachToParent true requires a non-null parent, since
   * parent.addView is called on it directly.
   */
  @NonNull
  public static DialogAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root ConstraintLayout: the children are searched under it, and
   * the final cast throws ClassCastException for any other root type.
   */
  @NonNull
  public static DialogAddMemberBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each step writes the ID to id before the lookup, so a break leaves id naming the absent
    // view. For example, if tvInput is missing, id holds R.id.tvInput and the three lookups after
    // it never run.
    missingId: {
      id = R.id.add_member;
      ShapeImageView addMember = ViewBindings.findChildViewById(rootView, id);
      if (addMember == null) {
        break missingId;
      }

      id = R.id.clTab;
      ConstraintLayout clTab = ViewBindings.findChildViewById(rootView, id);
      if (clTab == null) {
        break missingId;
      }

      id = R.id.ctbHeader;
      ComStartTopBar ctbHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctbHeader == null) {
        break missingId;
      }

      id = R.id.guideLine025;
      Guideline guideLine025 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine025 == null) {
        break missingId;
      }

      id = R.id.guideLine045;
      Guideline guideLine045 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine045 == null) {
        break missingId;
      }

      id = R.id.guideLine063;
      Guideline guideLine063 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine063 == null) {
        break missingId;
      }

      id = R.id.guideLine085;
      Guideline guideLine085 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine085 == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.llEdit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvCreditTitle;
      TextView tvCreditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTitle == null) {
        break missingId;
      }

      id = R.id.tvGroupTitle;
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      id = R.id.tvInput;
      EditText tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tvMemberShipTitle;
      TextView tvMemberShipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberShipTitle == null) {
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

      // Reached only when all sixteen lookups returned non-null, which is what makes the NonNull
      // annotations on the fields hold.
      return new DialogAddMemberBinding((ConstraintLayout) rootView, addMember, clTab, ctbHeader,
          guideLine025, guideLine045, guideLine063, guideLine085, imgSearch, llEdit, recycler,
          tvCreditTitle, tvGroupTitle, tvInput, tvMemberShipTitle, tvNameTitle, tvPhoneTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry form so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
