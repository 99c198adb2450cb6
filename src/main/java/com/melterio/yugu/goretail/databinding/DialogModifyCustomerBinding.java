/*
 * Binds the views of the dialog_modify_customer layout, including a NestedScrollView and a
 * TabControlView among text fields, icons and labels, to typed final fields. Both inflate
 * overloads inflate R.layout.dialog_modify_customer and pass the resulting root to bind. bind
 * resolves every child by id, one after another, in the order the fields are declared. It
 * constructs the binding only when none is missing, and otherwise throws a NullPointerException
 * carrying the resource name of the first id that was not found. The binding keeps no state beyond
 * these view references, and getRoot hands back the ShapeConstraintLayout root.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.ClearEditText;
import com.melterio.yugu.goretail.widget.topbar.ComTopBar;
import com.xuexiang.xui.widget.tabbar.TabControlView;

/**
 * Fields are public and final so callers read views directly. They are filled exactly once,
 * through the private constructor, and only from bind.
 */
public final class DialogModifyCustomerBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot, which returns it with its concrete
   * ShapeConstraintLayout type.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final Space centerSpace;

  @NonNull
  public final ClearEditText cetEmail;

  @NonNull
  public final ClearEditText cetFirstName;

  @NonNull
  public final ClearEditText cetLastName;

  @NonNull
  public final ClearEditText cetMembershipCode;

  @NonNull
  public final ClearEditText cetNote;

  @NonNull
  public final ClearEditText cetPhone;

  /**
   * Declared as ComTopBar, unlike the ComStartTopBar headers in the other dialog bindings here. If
   * the layout puts a different class under ctbHeader, its lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ComTopBar ctbHeader;

  @NonNull
  public final ImageView imBirthday;

  @NonNull
  public final ImageView imCredit;

  @NonNull
  public final ImageView imEmail;

  @NonNull
  public final ImageView imFirstName;

  @NonNull
  public final ImageView imGroup;

  @NonNull
  public final ImageView imLastName;

  @NonNull
  public final ImageView imMembershipCode;

  @NonNull
  public final ImageView imNote;

  @NonNull
  public final ImageView imPhone;

  @NonNull
  public final ImageView imTypeIcon;

  /**
   * The scroll container is bound alongside the views it holds. Lookups search by id below
   * rootView rather than below nsvContent, so children inside the scroll view still get fields of
   * their own.
   */
  @NonNull
  public final NestedScrollView nsvContent;

  /**
   * TabControlView comes from the XUI library, not from the app's widget package, so its selection
   * API is that library's.
   */
  @NonNull
  public final TabControlView tcvGroupValue;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayHint;

  @NonNull
  public final TextView tvCreditLimit;

  @NonNull
  public final TextView tvCreditLimitHint;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvGroupHint;

  @NonNull
  public final TextView tvLastName;

  @NonNull
  public final TextView tvMembershipCode;

  @NonNull
  public final TextView tvNoteHint;

  @NonNull
  public final TextView tvPhone;

  /**
   * A plain TextView here, whereas the menu-name dialog binds its tvSave as a ShapeTextView, so
   * shape styling methods are not available on this field without a cast.
   */
  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final TextView tvValue;

  /**
   * Every argument has already been checked for null by bind, so this only stores references.
   * Adding a view means adding a parameter here, a field and a lookup in bind, kept in the same
   * order as the call at the end of bind.
   */
  private DialogModifyCustomerBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull Space centerSpace, @NonNull ClearEditText cetEmail,
      @NonNull ClearEditText cetFirstName, @NonNull ClearEditText cetLastName,
      @NonNull ClearEditText cetMembershipCode, @NonNull ClearEditText cetNote,
      @NonNull ClearEditText cetPhone, @NonNull ComTopBar ctbHeader, @NonNull ImageView imBirthday,
      @NonNull ImageView imCredit, @NonNull ImageView imEmail, @NonNull ImageView imFirstName,
      @NonNull ImageView imGroup, @NonNull ImageView imLastName,
      @NonNull ImageView imMembershipCode, @NonNull ImageView imNote, @NonNull ImageView imPhone,
      @NonNull ImageView imTypeIcon, @NonNull NestedScrollView nsvContent,
      @NonNull TabControlView tcvGroupValue, @NonNull TextView tvBirthday,
      @NonNull TextView tvBirthdayHint, @NonNull TextView tvCreditLimit,
      @NonNull TextView tvCreditLimitHint, @NonNull TextView tvEmail, @NonNull TextView tvFirstName,
      @NonNull TextView tvGroup, @NonNull TextView tvGroupHint, @NonNull TextView tvLastName,
      @NonNull TextView tvMembershipCode, @NonNull TextView tvNoteHint, @NonNull TextView tvPhone,
      @NonNull TextView tvSave, @NonNull TextView tvTypeName, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.centerSpace = centerSpace;
    this.cetEmail = cetEmail;
    this.cetFirstName = cetFirstName;
    this.cetLastName = cetLastName;
    this.cetMembershipCode = cetMembershipCode;
    this.cetNote = cetNote;
    this.cetPhone = cetPhone;
    this.ctbHeader = ctbHeader;
    this.imBirthday = imBirthday;
    this.imCredit = imCredit;
    this.imEmail = imEmail;
    this.imFirstName = imFirstName;
    this.imGroup = imGroup;
    this.imLastName = imLastName;
    this.imMembershipCode = imMembershipCode;
    this.imNote = imNote;
    this.imPhone = imPhone;
    this.imTypeIcon = imTypeIcon;
    this.nsvContent = nsvContent;
    this.tcvGroupValue = tcvGroupValue;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayHint = tvBirthdayHint;
    this.tvCreditLimit = tvCreditLimit;
    this.tvCreditLimitHint = tvCreditLimitHint;
    this.tvEmail = tvEmail;
    this.tvFirstName = tvFirstName;
    this.tvGroup = tvGroup;
    this.tvGroupHint = tvGroupHint;
    this.tvLastName = tvLastName;
    this.tvMembershipCode = tvMembershipCode;
    this.tvNoteHint = tvNoteHint;
    this.tvPhone = tvPhone;
    this.tvSave = tvSave;
    this.tvTypeName = tvTypeName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's layout_* attributes yield no
    // LayoutParams until a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root instead of parent, which bind's
    // cast depends on. parent, when given, only contributes LayoutParams.
    View root = inflater.inflate(R.layout.dialog_modify_customer, parent, false);
    // The manual addView means parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyCustomerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block ends either in the return below or in a break. After a break, id names the view
    // that was missing. For example, if nsvContent is absent, id is R.id.nsvContent and
    // tcvGroupValue and the views after it are never looked up.
    missingId: {
      id = R.id.centerSpace;
      // The generic return type is inferred from this declaration, so a view of the wrong class
      // under this id throws ClassCastException here rather than being treated as missing.
      Space centerSpace = ViewBindings.findChildViewById(rootView, id);
      if (centerSpace == null) {
        break missingId;
      }

      id = R.id.cetEmail;
      ClearEditText cetEmail = ViewBindings.findChildViewById(rootView, id);
      if (cetEmail == null) {
        break missingId;
      }

      id = R.id.cetFirstName;
      ClearEditText cetFirstName = ViewBindings.findChildViewById(rootView, id);
      if (cetFirstName == null) {
        break missingId;
      }

      id = R.id.cetLastName;
      ClearEditText cetLastName = ViewBindings.findChildViewById(rootView, id);
      if (cetLastName == null) {
        break missingId;
      }

      id = R.id.cetMembershipCode;
      ClearEditText cetMembershipCode = ViewBindings.findChildViewById(rootView, id);
      if (cetMembershipCode == null) {
        break missingId;
      }

      id = R.id.cetNote;
      ClearEditText cetNote = ViewBindings.findChildViewById(rootView, id);
      if (cetNote == null) {
        break missingId;
      }

      id = R.id.cetPhone;
      ClearEditText cetPhone = ViewBindings.findChildViewById(rootView, id);
      if (cetPhone == null) {
        break missingId;
      }

      id = R.id.ctbHeader;
      ComTopBar ctbHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctbHeader == null) {
        break missingId;
      }

      id = R.id.imBirthday;
      ImageView imBirthday = ViewBindings.findChildViewById(rootView, id);
      if (imBirthday == null) {
        break missingId;
      }

      id = R.id.imCredit;
      ImageView imCredit = ViewBindings.findChildViewById(rootView, id);
      if (imCredit == null) {
        break missingId;
      }

      id = R.id.imEmail;
      ImageView imEmail = ViewBindings.findChildViewById(rootView, id);
      if (imEmail == null) {
        break missingId;
      }

      id = R.id.imFirstName;
      ImageView imFirstName = ViewBindings.findChildViewById(rootView, id);
      if (imFirstName == null) {
        break missingId;
      }

      id = R.id.imGroup;
      ImageView imGroup = ViewBindings.findChildViewById(rootView, id);
      if (imGroup == null) {
        break missingId;
      }

      id = R.id.imLastName;
      ImageView imLastName = ViewBindings.findChildViewById(rootView, id);
      if (imLastName == null) {
        break missingId;
      }

      id = R.id.imMembershipCode;
      ImageView imMembershipCode = ViewBindings.findChildViewById(rootView, id);
      if (imMembershipCode == null) {
        break missingId;
      }

      id = R.id.imNote;
      ImageView imNote = ViewBindings.findChildViewById(rootView, id);
      if (imNote == null) {
        break missingId;
      }

      id = R.id.imPhone;
      ImageView imPhone = ViewBindings.findChildViewById(rootView, id);
      if (imPhone == null) {
        break missingId;
      }

      id = R.id.imTypeIcon;
      ImageView imTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imTypeIcon == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.tcvGroupValue;
      TabControlView tcvGroupValue = ViewBindings.findChildViewById(rootView, id);
      if (tcvGroupValue == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvBirthdayHint;
      TextView tvBirthdayHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayHint == null) {
        break missingId;
      }

      id = R.id.tvCreditLimit;
      TextView tvCreditLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditLimit == null) {
        break missingId;
      }

      id = R.id.tvCreditLimitHint;
      TextView tvCreditLimitHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditLimitHint == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tvGroupHint;
      TextView tvGroupHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupHint == null) {
        break missingId;
      }

      id = R.id.tvLastName;
      TextView tvLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastName == null) {
        break missingId;
      }

      id = R.id.tvMembershipCode;
      TextView tvMembershipCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipCode == null) {
        break missingId;
      }

      id = R.id.tvNoteHint;
      TextView tvNoteHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteHint == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTypeName;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ShapeConstraintLayout fails with
      // ClassCastException only after every child lookup has passed.
      return new DialogModifyCustomerBinding((ShapeConstraintLayout) rootView, centerSpace, cetEmail,
          cetFirstName, cetLastName, cetMembershipCode, cetNote, cetPhone, ctbHeader, imBirthday,
          imCredit, imEmail, imFirstName, imGroup, imLastName, imMembershipCode, imNote, imPhone,
          imTypeIcon, nsvContent, tcvGroupValue, tvBirthday, tvBirthdayHint, tvCreditLimit,
          tvCreditLimitHint, tvEmail, tvFirstName, tvGroup, tvGroupHint, tvLastName,
          tvMembershipCode, tvNoteHint, tvPhone, tvSave, tvTypeName, tvValue);
    }
    // Only reachable via break. The numeric id is turned into its package:type/entry resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
