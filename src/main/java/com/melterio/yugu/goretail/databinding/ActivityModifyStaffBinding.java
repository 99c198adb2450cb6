/*
 * Holds typed references to the named child views of the activity_modify_staff layout, so callers
 * read fields instead of searching the view tree again. Control enters through inflate, which
 * builds the view tree from the layout resource and passes its root to bind. bind can also be
 * called directly on a root that already exists. bind resolves every id in a fixed order and
 * throws at the first one it cannot find; only when all are found does it call the private
 * constructor, which stores the references. The root must be a ConstraintLayout, getRoot returns
 * that same object, and no field changes after construction.
 */
package com.melterio.yugu.goretail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.widget.ClearEditText;
import com.melterio.yugu.goretail.widget.segment.SegmentedGroup;
import com.melterio.yugu.goretail.widget.topbar.ComActionTopBar;

public final class ActivityModifyStaffBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is the very view handed to bind, cast to
   * ConstraintLayout, and not one of its children, so it carries no id lookup of its own.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The first id bind resolves. If the layout lacks it, the thrown exception names this id, and no
   * later lookup runs.
   */
  @NonNull
  public final ClearEditText cetContactNumber;

  @NonNull
  public final ClearEditText cetEmail;

  @NonNull
  public final ClearEditText cetFirstName;

  @NonNull
  public final ClearEditText cetLastName;

  /**
   * The top bar type comes from the app's own widget package. Its type is fixed by this field, so
   * a layout element with this id but another class fails in bind with ClassCastException, not
   * with the missing-view exception.
   */
  @NonNull
  public final ComActionTopBar ctbHeader;

  @NonNull
  public final ImageView deleteIcon;

  /**
   * A ConstraintLayout Group draws nothing itself. It applies visibility and elevation to the
   * views it references, so one call on it changes all of them together; which views those are is
   * set in the layout, not here.
   */
  @NonNull
  public final Group groupPermission;

  @NonNull
  public final ImageView icon;

  /**
   * The layout id is ll_select_password_length in snake case, and the field takes its camel-case
   * form. Searching the XML for the field name will not find the id as written.
   */
  @NonNull
  public final ShapeLinearLayout llSelectPasswordLength;

  /**
   * Each Yes/No setting is held as two independent RadioButton fields. The binding does not keep a
   * pair mutually exclusive or link it to its SegmentedGroup; any such rule lives in the layout or
   * in the code that uses these fields.
   */
  @NonNull
  public final RadioButton rbAccessAdminSiteNo;

  @NonNull
  public final RadioButton rbAccessAdminSiteYes;

  @NonNull
  public final RadioButton rbAccessCustomersNo;

  @NonNull
  public final RadioButton rbAccessCustomersYes;

  @NonNull
  public final RadioButton rbAccessRecordNo;

  @NonNull
  public final RadioButton rbAccessRecordYes;

  @NonNull
  public final RadioButton rbAccessStoreDetailNo;

  @NonNull
  public final RadioButton rbAccessStoreDetailYes;

  @NonNull
  public final RadioButton rbChangeOrderNoNo;

  @NonNull
  public final RadioButton rbChangeOrderNoYes;

  @NonNull
  public final RadioButton rbChangePrinterNo;

  @NonNull
  public final RadioButton rbChangePrinterYes;

  /**
   * The field name keeps the spelling Chnage exactly as the layout id does
   * (R.id.rbChnageEtfposSettingNo). Renaming one without the other makes bind fail at this lookup.
   */
  @NonNull
  public final RadioButton rbChnageEtfposSettingNo;

  @NonNull
  public final RadioButton rbChnageEtfposSettingYes;

  @NonNull
  public final RadioButton rbDeleteOnHoldOrderNo;

  @NonNull
  public final RadioButton rbDeleteOnHoldOrderYes;

  @NonNull
  public final RadioButton rbModifyItemsNo;

  @NonNull
  public final RadioButton rbModifyItemsYes;

  /**
   * Unlike the other rb pairs, this field and rbModifyPassWordLengthYes are declared TextView.
   * Callers get only TextView methods, and checked-state methods need a cast to whatever class the
   * layout actually uses.
   */
  @NonNull
  public final TextView rbModifyPassWordLengthNo;

  @NonNull
  public final TextView rbModifyPassWordLengthYes;

  @NonNull
  public final RadioButton rbModifyStaffNo;

  @NonNull
  public final RadioButton rbModifyStaffYes;

  @NonNull
  public final RadioButton rbOpenCashBoxNo;

  @NonNull
  public final RadioButton rbOpenCashBoxYes;

  @NonNull
  public final RadioButton rbOpenMistNo;

  @NonNull
  public final RadioButton rbOpenMistYes;

  @NonNull
  public final RadioButton rbPrintDailySummaryNo;

  @NonNull
  public final RadioButton rbPrintDailySummaryYes;

  @NonNull
  public final RadioButton rbSurchargeDiscountNo;

  @NonNull
  public final RadioButton rbSurchargeDiscountYes;

  @NonNull
  public final RadioButton rbVoidOrderNo;

  @NonNull
  public final RadioButton rbVoidOrderYes;

  /**
   * The sc_ fields are shape-styled ConstraintLayout sections whose ids are snake case, for
   * example sc_employment_manage. Like llSelectPasswordLength, the field names are camel-case
   * forms of those ids.
   */
  @NonNull
  public final ShapeConstraintLayout scEmploymentManage;

  @NonNull
  public final ShapeConstraintLayout scIcon;

  @NonNull
  public final ShapeConstraintLayout scLink;

  @NonNull
  public final ShapeConstraintLayout scMember;

  @NonNull
  public final ShapeConstraintLayout scName;

  @NonNull
  public final ShapeConstraintLayout scOrder;

  @NonNull
  public final ShapeConstraintLayout scPassword;

  @NonNull
  public final ShapeConstraintLayout scPasswordLength;

  @NonNull
  public final ShapeConstraintLayout scProduct;

  @NonNull
  public final ShapeConstraintLayout scReport;

  @NonNull
  public final ShapeConstraintLayout scSetting;

  /**
   * One SegmentedGroup per rb Yes/No pair, with matching name stems. The fifteen groups are looked
   * up in bind in the same order as they are declared here.
   */
  @NonNull
  public final SegmentedGroup sgAccessAdminSite;

  @NonNull
  public final SegmentedGroup sgAccessCustomers;

  @NonNull
  public final SegmentedGroup sgAccessRecord;

  @NonNull
  public final SegmentedGroup sgAccessStoreDetail;

  @NonNull
  public final SegmentedGroup sgAllowSurchargeDiscount;

  @NonNull
  public final SegmentedGroup sgChangeEtfposSetting;

  @NonNull
  public final SegmentedGroup sgChangeOrderNo;

  @NonNull
  public final SegmentedGroup sgChangePrinter;

  @NonNull
  public final SegmentedGroup sgDeleteOnHoldOrder;

  @NonNull
  public final SegmentedGroup sgModifyItems;

  @NonNull
  public final SegmentedGroup sgModifyStaff;

  @NonNull
  public final SegmentedGroup sgOpenCashBox;

  @NonNull
  public final SegmentedGroup sgOpenMist;

  @NonNull
  public final SegmentedGroup sgPrintDailySummary;

  @NonNull
  public final SegmentedGroup sgVoidOrder;

  /**
   * The title_ fields map to snake-case ids such as title_employment_manage. They are plain
   * TextViews, typed no more narrowly than that.
   */
  @NonNull
  public final TextView titleEmploymentManage;

  @NonNull
  public final TextView titleHintPassword;

  @NonNull
  public final TextView titleMemberManage;

  @NonNull
  public final TextView titleOrderManage;

  @NonNull
  public final TextView titleProductManage;

  @NonNull
  public final TextView titleReportManage;

  @NonNull
  public final TextView titleSettingManage;

  @NonNull
  public final TextView tvAccessAdminSiteHint;

  @NonNull
  public final TextView tvAccessCustomersHint;

  @NonNull
  public final TextView tvAccessRecordHint;

  @NonNull
  public final TextView tvAccessStoreDetailHint;

  @NonNull
  public final TextView tvAllowSurchargeDiscountHint;

  @NonNull
  public final TextView tvChangeEtfposSettingHint;

  @NonNull
  public final TextView tvChangeOrderNoHint;

  @NonNull
  public final TextView tvChangePrinterHint;

  @NonNull
  public final TextView tvContactNumberHint;

  /**
   * tvDelete and deleteIcon are separate views with separate ids. A click listener set on one does
   * not reach the other.
   */
  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeleteHoldOrderHint;

  /**
   * Declared as the shape library's text view rather than a plain TextView, so its shape
   * attributes can be reached without a cast. tvPasscode is typed the same way.
   */
  @NonNull
  public final ShapeTextView tvDisplayMaximumDiscount;

  @NonNull
  public final TextView tvEmailHint;

  @NonNull
  public final TextView tvFirstNameHint;

  /**
   * Maps to the snake-case id tv_icon, while most other tv fields use camel-case ids such as
   * tvEmailHint.
   */
  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvLastNameHint;

  @NonNull
  public final TextView tvMaximumDiscountPercentage;

  @NonNull
  public final TextView tvModifyItemsHint;

  @NonNull
  public final TextView tvModifyMistHint;

  @NonNull
  public final TextView tvModifyStaffHint;

  @NonNull
  public final TextView tvOpenCashHint;

  @NonNull
  public final ShapeTextView tvPasscode;

  @NonNull
  public final TextView tvPasswordHint;

  @NonNull
  public final TextView tvPrintDailySummaryHint;

  @NonNull
  public final TextView tvVoidOrderHint;

  /**
   * Private, so the only way to get an instance is bind, either directly or through inflate.
   * Arguments are positional and many share a type; there are thirty RadioButton parameters and
   * fifteen SegmentedGroup ones. Swapping two of the same type still compiles and silently binds a
   * field to the wrong view, so the call in bind must list values in exactly this order.
   */
  private ActivityModifyStaffBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText cetContactNumber, @NonNull ClearEditText cetEmail,
      @NonNull ClearEditText cetFirstName, @NonNull ClearEditText cetLastName,
      @NonNull ComActionTopBar ctbHeader, @NonNull ImageView deleteIcon,
      @NonNull Group groupPermission, @NonNull ImageView icon,
      @NonNull ShapeLinearLayout llSelectPasswordLength, @NonNull RadioButton rbAccessAdminSiteNo,
      @NonNull RadioButton rbAccessAdminSiteYes, @NonNull RadioButton rbAccessCustomersNo,
      @NonNull RadioButton rbAccessCustomersYes, @NonNull RadioButton rbAccessRecordNo,
      @NonNull RadioButton rbAccessRecordYes, @NonNull RadioButton rbAccessStoreDetailNo,
      @NonNull RadioButton rbAccessStoreDetailYes, @NonNull RadioButton rbChangeOrderNoNo,
      @NonNull RadioButton rbChangeOrderNoYes, @NonNull RadioButton rbChangePrinterNo,
      @NonNull RadioButton rbChangePrinterYes, @NonNull RadioButton rbChnageEtfposSettingNo,
      @NonNull RadioButton rbChnageEtfposSettingYes, @NonNull RadioButton rbDeleteOnHoldOrderNo,
      @NonNull RadioButton rbDeleteOnHoldOrderYes, @NonNull RadioButton rbModifyItemsNo,
      @NonNull RadioButton rbModifyItemsYes, @NonNull TextView rbModifyPassWordLengthNo,
      @NonNull TextView rbModifyPassWordLengthYes, @NonNull RadioButton rbModifyStaffNo,
      @NonNull RadioButton rbModifyStaffYes, @NonNull RadioButton rbOpenCashBoxNo,
      @NonNull RadioButton rbOpenCashBoxYes, @NonNull RadioButton rbOpenMistNo,
      @NonNull RadioButton rbOpenMistYes, @NonNull RadioButton rbPrintDailySummaryNo,
      @NonNull RadioButton rbPrintDailySummaryYes, @NonNull RadioButton rbSurchargeDiscountNo,
      @NonNull RadioButton rbSurchargeDiscountYes, @NonNull RadioButton rbVoidOrderNo,
      @NonNull RadioButton rbVoidOrderYes, @NonNull ShapeConstraintLayout scEmploymentManage,
      @NonNull ShapeConstraintLayout scIcon, @NonNull ShapeConstraintLayout scLink,
      @NonNull ShapeConstraintLayout scMember, @NonNull ShapeConstraintLayout scName,
      @NonNull ShapeConstraintLayout scOrder, @NonNull ShapeConstraintLayout scPassword,
      @NonNull ShapeConstraintLayout scPasswordLength, @NonNull ShapeConstraintLayout scProduct,
      @NonNull ShapeConstraintLayout scReport, @NonNull ShapeConstraintLayout scSetting,
      @NonNull SegmentedGroup sgAccessAdminSite, @NonNull SegmentedGroup sgAccessCustomers,
      @NonNull SegmentedGroup sgAccessRecord, @NonNull SegmentedGroup sgAccessStoreDetail,
      @NonNull SegmentedGroup sgAllowSurchargeDiscount,
      @NonNull SegmentedGroup sgChangeEtfposSetting, @NonNull SegmentedGroup sgChangeOrderNo,
      @NonNull SegmentedGroup sgChangePrinter, @NonNull SegmentedGroup sgDeleteOnHoldOrder,
      @NonNull SegmentedGroup sgModifyItems, @NonNull SegmentedGroup sgModifyStaff,
      @NonNull SegmentedGroup sgOpenCashBox, @NonNull SegmentedGroup sgOpenMist,
      @NonNull SegmentedGroup sgPrintDailySummary, @NonNull SegmentedGroup sgVoidOrder,
      @NonNull TextView titleEmploymentManage, @NonNull TextView titleHintPassword,
      @NonNull TextView titleMemberManage, @NonNull TextView titleOrderManage,
      @NonNull TextView titleProductManage, @NonNull TextView titleReportManage,
      @NonNull TextView titleSettingManage, @NonNull TextView tvAccessAdminSiteHint,
      @NonNull TextView tvAccessCustomersHint, @NonNull TextView tvAccessRecordHint,
      @NonNull TextView tvAccessStoreDetailHint, @NonNull TextView tvAllowSurchargeDiscountHint,
      @NonNull TextView tvChangeEtfposSettingHint, @NonNull TextView tvChangeOrderNoHint,
      @NonNull TextView tvChangePrinterHint, @NonNull TextView tvContactNumberHint,
      @NonNull TextView tvDelete, @NonNull TextView tvDeleteHoldOrderHint,
      @NonNull ShapeTextView tvDisplayMaximumDiscount, @NonNull TextView tvEmailHint,
      @NonNull TextView tvFirstNameHint, @NonNull TextView tvIcon,
      @NonNull TextView tvLastNameHint, @NonNull TextView tvMaximumDiscountPercentage,
      @NonNull TextView tvModifyItemsHint, @NonNull TextView tvModifyMistHint,
      @NonNull TextView tvModifyStaffHint, @NonNull TextView tvOpenCashHint,
      @NonNull ShapeTextView tvPasscode, @NonNull TextView tvPasswordHint,
      @NonNull TextView tvPrintDailySummaryHint, @NonNull TextView tvVoidOrderHint) {
    // Plain reference copies in declaration order. No view is changed, no listener is attached,
    // and no check is made here, since bind has already proved every argument non-null.
    this.rootView = rootView;
    this.cetContactNumber = cetContactNumber;
    this.cetEmail = cetEmail;
    this.cetFirstName = cetFirstName;
    this.cetLastName = cetLastName;
    this.ctbHeader = ctbHeader;
    this.deleteIcon = deleteIcon;
    this.groupPermission = groupPermission;
    this.icon = icon;
    this.llSelectPasswordLength = llSelectPasswordLength;
    this.rbAccessAdminSiteNo = rbAccessAdminSiteNo;
    this.rbAccessAdminSiteYes = rbAccessAdminSiteYes;
    this.rbAccessCustomersNo = rbAccessCustomersNo;
    this.rbAccessCustomersYes = rbAccessCustomersYes;
    this.rbAccessRecordNo = rbAccessRecordNo;
    this.rbAccessRecordYes = rbAccessRecordYes;
    this.rbAccessStoreDetailNo = rbAccessStoreDetailNo;
    this.rbAccessStoreDetailYes = rbAccessStoreDetailYes;
    this.rbChangeOrderNoNo = rbChangeOrderNoNo;
    this.rbChangeOrderNoYes = rbChangeOrderNoYes;
    this.rbChangePrinterNo = rbChangePrinterNo;
    this.rbChangePrinterYes = rbChangePrinterYes;
    this.rbChnageEtfposSettingNo = rbChnageEtfposSettingNo;
    this.rbChnageEtfposSettingYes = rbChnageEtfposSettingYes;
    this.rbDeleteOnHoldOrderNo = rbDeleteOnHoldOrderNo;
    this.rbDeleteOnHoldOrderYes = rbDeleteOnHoldOrderYes;
    this.rbModifyItemsNo = rbModifyItemsNo;
    this.rbModifyItemsYes = rbModifyItemsYes;
    this.rbModifyPassWordLengthNo = rbModifyPassWordLengthNo;
    this.rbModifyPassWordLengthYes = rbModifyPassWordLengthYes;
    this.rbModifyStaffNo = rbModifyStaffNo;
    this.rbModifyStaffYes = rbModifyStaffYes;
    this.rbOpenCashBoxNo = rbOpenCashBoxNo;
    this.rbOpenCashBoxYes = rbOpenCashBoxYes;
    this.rbOpenMistNo = rbOpenMistNo;
    this.rbOpenMistYes = rbOpenMistYes;
    this.rbPrintDailySummaryNo = rbPrintDailySummaryNo;
    this.rbPrintDailySummaryYes = rbPrintDailySummaryYes;
    this.rbSurchargeDiscountNo = rbSurchargeDiscountNo;
    this.rbSurchargeDiscountYes = rbSurchargeDiscountYes;
    this.rbVoidOrderNo = rbVoidOrderNo;
    this.rbVoidOrderYes = rbVoidOrderYes;
    this.scEmploymentManage = scEmploymentManage;
    this.scIcon = scIcon;
    this.scLink = scLink;
    this.scMember = scMember;
    this.scName = scName;
    this.scOrder = scOrder;
    this.scPassword = scPassword;
    this.scPasswordLength = scPasswordLength;
    this.scProduct = scProduct;
    this.scReport = scReport;
    this.scSetting = scSetting;
    this.sgAccessAdminSite = sgAccessAdminSite;
    this.sgAccessCustomers = sgAccessCustomers;
    this.sgAccessRecord = sgAccessRecord;
    this.sgAccessStoreDetail = sgAccessStoreDetail;
    this.sgAllowSurchargeDiscount = sgAllowSurchargeDiscount;
    this.sgChangeEtfposSetting = sgChangeEtfposSetting;
    this.sgChangeOrderNo = sgChangeOrderNo;
    this.sgChangePrinter = sgChangePrinter;
    this.sgDeleteOnHoldOrder = sgDeleteOnHoldOrder;
    this.sgModifyItems = sgModifyItems;
    this.sgModifyStaff = sgModifyStaff;
    this.sgOpenCashBox = sgOpenCashBox;
    this.sgOpenMist = sgOpenMist;
    this.sgPrintDailySummary = sgPrintDailySummary;
    this.sgVoidOrder = sgVoidOrder;
    this.titleEmploymentManage = titleEmploymentManage;
    this.titleHintPassword = titleHintPassword;
    this.titleMemberManage = titleMemberManage;
    this.titleOrderManage = titleOrderManage;
    this.titleProductManage = titleProductManage;
    this.titleReportManage = titleReportManage;
    this.titleSettingManage = titleSettingManage;
    this.tvAccessAdminSiteHint = tvAccessAdminSiteHint;
    this.tvAccessCustomersHint = tvAccessCustomersHint;
    this.tvAccessRecordHint = tvAccessRecordHint;
    this.tvAccessStoreDetailHint = tvAccessStoreDetailHint;
    this.tvAllowSurchargeDiscountHint = tvAllowSurchargeDiscountHint;
    this.tvChangeEtfposSettingHint = tvChangeEtfposSettingHint;
    this.tvChangeOrderNoHint = tvChangeOrderNoHint;
    this.tvChangePrinterHint = tvChangePrinterHint;
    this.tvContactNumberHint = tvContactNumberHint;
    this.tvDelete = tvDelete;
    this.tvDeleteHoldOrderHint = tvDeleteHoldOrderHint;
    this.tvDisplayMaximumDiscount = tvDisplayMaximumDiscount;
    this.tvEmailHint = tvEmailHint;
    this.tvFirstNameHint = tvFirstNameHint;
    this.tvIcon = tvIcon;
    this.tvLastNameHint = tvLastNameHint;
    this.tvMaximumDiscountPercentage = tvMaximumDiscountPercentage;
    this.tvModifyItemsHint = tvModifyItemsHint;
    this.tvModifyMistHint = tvModifyMistHint;
    this.tvModifyStaffHint = tvModifyStaffHint;
    this.tvOpenCashHint = tvOpenCashHint;
    this.tvPasscode = tvPasscode;
    this.tvPasswordHint = tvPasswordHint;
    this.tvPrintDailySummaryHint = tvPrintDailySummaryHint;
    this.tvVoidOrderHint = tvVoidOrderHint;
  }

  /**
   * Returns the object bind received, whichever inflate or bind path produced it. After inflate
   * with attachToParent false, this root has no parent yet, and the caller must place it in a
   * hierarchy, for example through Activity.setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater cannot turn the root
   * element's layout_ attributes into LayoutParams, so they are dropped. This overload suits a
   * root that becomes an activity's content view.
   */
  @NonNull
  public static ActivityModifyStaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it with no
   * check. When parent is given and attachToParent is false, parent is used only to build the
   * root's LayoutParams and is left unchanged.
   */
  @NonNull
  public static ActivityModifyStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. With true, LayoutInflater
    // returns the parent rather than the layout's root, and bind would then search from and cast
    // the wrong view. Attaching by hand afterward keeps root pointing at the inflated
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_modify_staff, parent, false);
    if (attachToParent) {
      // addView without explicit params keeps the LayoutParams the inflater built from parent in
      // the step above.
      parent.addView(root);
    }
    // bind runs after the optional addView. If an id is missing, the exception is thrown while the
    // root is already attached to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout and which contains every id below, not
   * only on one just inflated here. Each lookup goes through ViewBindings.findChildViewById, which
   * searches the views below rootView.
   */
  @NonNull
  public static ActivityModifyStaffBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup being tried. After a break it names exactly the view that
    // was not found, and the code after the block uses it to build the error.
    int id;
    // A labeled block serves as a single failure exit. Each break missingId skips the return at
    // the end and lands on the throw, so the throw runs only through a break and the return runs
    // only after every lookup succeeded.
    missingId: {
      // Set id before each lookup, not after, so it is already correct if this lookup breaks out.
      // For example, if cetContactNumber is found but cetEmail is not, id holds R.id.cetEmail at
      // the break and the message names cetEmail.
      id = R.id.cetContactNumber;
      ClearEditText cetContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (cetContactNumber == null) {
        break missingId;
      }

      id = R.id.cetEmail;
      ClearEditText cetEmail = ViewBindings.findChildViewById(rootView, id);
      if (cetEmail == null) {
        break missingId;
      }

      // The result is typed by the variable it is assigned to. An element with this id but of a
      // class unrelated to ClearEditText fails here with ClassCastException, and the missing-view
      // path is not taken.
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

      id = R.id.ctbHeader;
      ComActionTopBar ctbHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctbHeader == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.groupPermission;
      Group groupPermission = ViewBindings.findChildViewById(rootView, id);
      if (groupPermission == null) {
        break missingId;
      }

      // The id is the bare name icon, separate from tv_icon and sc_icon looked up later. All three
      // must exist, and each lookup matches only its own id.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Snake-case layout id, camel-case field. When renaming the id in XML, both the constant
      // here and the field name have to follow.
      id = R.id.ll_select_password_length;
      ShapeLinearLayout llSelectPasswordLength = ViewBindings.findChildViewById(rootView, id);
      if (llSelectPasswordLength == null) {
        break missingId;
      }

      // The rb lookups run in declaration order, No before Yes within each pair. When both buttons
      // of a pair are absent, only the No id is reported, because the first break ends the search.
      id = R.id.rbAccessAdminSiteNo;
      RadioButton rbAccessAdminSiteNo = ViewBindings.findChildViewById(rootView, id);
      if (rbAccessAdminSiteNo == null) {
        break missingId;
      }

      id = R.id.rbAccessAdminSiteYes;
      RadioButton rbAccessAdminSiteYes = ViewBindings.findChildViewById(rootView, id);
      if (rbAccessAdminSiteYes == null) {
        break missingId;
      }

      id = R.id.rbAccessCustomersNo;
      RadioButton rbAccessCustomersNo = ViewBindings.findChildViewById(rootView, id);
      if (rbAccessCustomersNo == null) {
        break missingId;
      }

      id = R.id.rbAccessCustomersYes;
      RadioButton rbAccessCustomersYes = ViewBindings.findChildViewById(rootView, id);
      if (rbAccessCustomersYes == null) {
        break missingId;
      }

      id = R.id.rbAccessRecordNo;
      RadioButton rbAccessRecordNo = ViewBindings.findChildViewById(rootView, id);
      if (rbAccessRecordNo == null) {
        break missingId;
      }

      id = R.id.rbAccessRecordYes;
      RadioButton rbAccessRecordYes = ViewBindings.findChildViewById(rootView, id);
      if (rbAccessRecordYes == null) {
        break missingId;
      }

      id = R.id.rbAccessStoreDetailNo;
      RadioButton rbAccessStoreDetailNo = ViewBindings.findChildViewById(rootView, id);
      if (rbAccessStoreDetailNo == null) {
        break missingId;
      }

      id = R.id.rbAccessStoreDetailYes;
      RadioButton rbAccessStoreDetailYes = ViewBindings.findChildViewById(rootView, id);
      if (rbAccessStoreDetailYes == null) {
        break missingId;
      }

      id = R.id.rbChangeOrderNoNo;
      RadioButton rbChangeOrderNoNo = ViewBindings.findChildViewById(rootView, id);
      if (rbChangeOrderNoNo == null) {
        break missingId;
      }

      id = R.id.rbChangeOrderNoYes;
      RadioButton rbChangeOrderNoYes = ViewBindings.findChildViewById(rootView, id);
      if (rbChangeOrderNoYes == null) {
        break missingId;
      }

      id = R.id.rbChangePrinterNo;
      RadioButton rbChangePrinterNo = ViewBindings.findChildViewById(rootView, id);
      if (rbChangePrinterNo == null) {
        break missingId;
      }

      id = R.id.rbChangePrinterYes;
      RadioButton rbChangePrinterYes = ViewBindings.findChildViewById(rootView, id);
      if (rbChangePrinterYes == null) {
        break missingId;
      }

      id = R.id.rbChnageEtfposSettingNo;
      RadioButton rbChnageEtfposSettingNo = ViewBindings.findChildViewById(rootView, id);
      if (rbChnageEtfposSettingNo == null) {
        break missingId;
      }

      id = R.id.rbChnageEtfposSettingYes;
      RadioButton rbChnageEtfposSettingYes = ViewBindings.findChildViewById(rootView, id);
      if (rbChnageEtfposSettingYes == null) {
        break missingId;
      }

      id = R.id.rbDeleteOnHoldOrderNo;
      RadioButton rbDeleteOnHoldOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (rbDeleteOnHoldOrderNo == null) {
        break missingId;
      }

      id = R.id.rbDeleteOnHoldOrderYes;
      RadioButton rbDeleteOnHoldOrderYes = ViewBindings.findChildViewById(rootView, id);
      if (rbDeleteOnHoldOrderYes == null) {
        break missingId;
      }

      id = R.id.rbModifyItemsNo;
      RadioButton rbModifyItemsNo = ViewBindings.findChildViewById(rootView, id);
      if (rbModifyItemsNo == null) {
        break missingId;
      }

      id = R.id.rbModifyItemsYes;
      RadioButton rbModifyItemsYes = ViewBindings.findChildViewById(rootView, id);
      if (rbModifyItemsYes == null) {
        break missingId;
      }

      // Assigned to a TextView variable, so any TextView subclass at this id passes, including a
      // RadioButton. Only the field's declared type limits what callers can do with it.
      id = R.id.rbModifyPassWordLengthNo;
      TextView rbModifyPassWordLengthNo = ViewBindings.findChildViewById(rootView, id);
      if (rbModifyPassWordLengthNo == null) {
        break missingId;
      }

      id = R.id.rbModifyPassWordLengthYes;
      TextView rbModifyPassWordLengthYes = ViewBindings.findChildViewById(rootView, id);
      if (rbModifyPassWordLengthYes == null) {
        break missingId;
      }

      id = R.id.rbModifyStaffNo;
      RadioButton rbModifyStaffNo = ViewBindings.findChildViewById(rootView, id);
      if (rbModifyStaffNo == null) {
        break missingId;
      }

      id = R.id.rbModifyStaffYes;
      RadioButton rbModifyStaffYes = ViewBindings.findChildViewById(rootView, id);
      if (rbModifyStaffYes == null) {
        break missingId;
      }

      id = R.id.rbOpenCashBoxNo;
      RadioButton rbOpenCashBoxNo = ViewBindings.findChildViewById(rootView, id);
      if (rbOpenCashBoxNo == null) {
        break missingId;
      }

      id = R.id.rbOpenCashBoxYes;
      RadioButton rbOpenCashBoxYes = ViewBindings.findChildViewById(rootView, id);
      if (rbOpenCashBoxYes == null) {
        break missingId;
      }

      id = R.id.rbOpenMistNo;
      RadioButton rbOpenMistNo = ViewBindings.findChildViewById(rootView, id);
      if (rbOpenMistNo == null) {
        break missingId;
      }

      id = R.id.rbOpenMistYes;
      RadioButton rbOpenMistYes = ViewBindings.findChildViewById(rootView, id);
      if (rbOpenMistYes == null) {
        break missingId;
      }

      id = R.id.rbPrintDailySummaryNo;
      RadioButton rbPrintDailySummaryNo = ViewBindings.findChildViewById(rootView, id);
      if (rbPrintDailySummaryNo == null) {
        break missingId;
      }

      id = R.id.rbPrintDailySummaryYes;
      RadioButton rbPrintDailySummaryYes = ViewBindings.findChildViewById(rootView, id);
      if (rbPrintDailySummaryYes == null) {
        break missingId;
      }

      id = R.id.rbSurchargeDiscountNo;
      RadioButton rbSurchargeDiscountNo = ViewBindings.findChildViewById(rootView, id);
      if (rbSurchargeDiscountNo == null) {
        break missingId;
      }

      id = R.id.rbSurchargeDiscountYes;
      RadioButton rbSurchargeDiscountYes = ViewBindings.findChildViewById(rootView, id);
      if (rbSurchargeDiscountYes == null) {
        break missingId;
      }

      id = R.id.rbVoidOrderNo;
      RadioButton rbVoidOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (rbVoidOrderNo == null) {
        break missingId;
      }

      id = R.id.rbVoidOrderYes;
      RadioButton rbVoidOrderYes = ViewBindings.findChildViewById(rootView, id);
      if (rbVoidOrderYes == null) {
        break missingId;
      }

      // The sc_ section lookups come after all the rb buttons. A layout missing both a button and
      // a section reports the button, since it is checked first.
      id = R.id.sc_employment_manage;
      ShapeConstraintLayout scEmploymentManage = ViewBindings.findChildViewById(rootView, id);
      if (scEmploymentManage == null) {
        break missingId;
      }

      id = R.id.sc_icon;
      ShapeConstraintLayout scIcon = ViewBindings.findChildViewById(rootView, id);
      if (scIcon == null) {
        break missingId;
      }

      id = R.id.sc_link;
      ShapeConstraintLayout scLink = ViewBindings.findChildViewById(rootView, id);
      if (scLink == null) {
        break missingId;
      }

      id = R.id.sc_member;
      ShapeConstraintLayout scMember = ViewBindings.findChildViewById(rootView, id);
      if (scMember == null) {
        break missingId;
      }

      id = R.id.sc_name;
      ShapeConstraintLayout scName = ViewBindings.findChildViewById(rootView, id);
      if (scName == null) {
        break missingId;
      }

      id = R.id.sc_order;
      ShapeConstraintLayout scOrder = ViewBindings.findChildViewById(rootView, id);
      if (scOrder == null) {
        break missingId;
      }

      id = R.id.sc_password;
      ShapeConstraintLayout scPassword = ViewBindings.findChildViewById(rootView, id);
      if (scPassword == null) {
        break missingId;
      }

      id = R.id.sc_password_length;
      ShapeConstraintLayout scPasswordLength = ViewBindings.findChildViewById(rootView, id);
      if (scPasswordLength == null) {
        break missingId;
      }

      id = R.id.sc_product;
      ShapeConstraintLayout scProduct = ViewBindings.findChildViewById(rootView, id);
      if (scProduct == null) {
        break missingId;
      }

      id = R.id.sc_report;
      ShapeConstraintLayout scReport = ViewBindings.findChildViewById(rootView, id);
      if (scReport == null) {
        break missingId;
      }

      id = R.id.sc_setting;
      ShapeConstraintLayout scSetting = ViewBindings.findChildViewById(rootView, id);
      if (scSetting == null) {
        break missingId;
      }

      // SegmentedGroup is the app's own widget class. The lookup fails by cast rather than by null
      // if this id belongs to some other view type.
      id = R.id.sgAccessAdminSite;
      SegmentedGroup sgAccessAdminSite = ViewBindings.findChildViewById(rootView, id);
      if (sgAccessAdminSite == null) {
        break missingId;
      }

      id = R.id.sgAccessCustomers;
      SegmentedGroup sgAccessCustomers = ViewBindings.findChildViewById(rootView, id);
      if (sgAccessCustomers == null) {
        break missingId;
      }

      id = R.id.sgAccessRecord;
      SegmentedGroup sgAccessRecord = ViewBindings.findChildViewById(rootView, id);
      if (sgAccessRecord == null) {
        break missingId;
      }

      id = R.id.sgAccessStoreDetail;
      SegmentedGroup sgAccessStoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (sgAccessStoreDetail == null) {
        break missingId;
      }

      id = R.id.sgAllowSurchargeDiscount;
      SegmentedGroup sgAllowSurchargeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (sgAllowSurchargeDiscount == null) {
        break missingId;
      }

      id = R.id.sgChangeEtfposSetting;
      SegmentedGroup sgChangeEtfposSetting = ViewBindings.findChildViewById(rootView, id);
      if (sgChangeEtfposSetting == null) {
        break missingId;
      }

      id = R.id.sgChangeOrderNo;
      SegmentedGroup sgChangeOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (sgChangeOrderNo == null) {
        break missingId;
      }

      id = R.id.sgChangePrinter;
      SegmentedGroup sgChangePrinter = ViewBindings.findChildViewById(rootView, id);
      if (sgChangePrinter == null) {
        break missingId;
      }

      id = R.id.sgDeleteOnHoldOrder;
      SegmentedGroup sgDeleteOnHoldOrder = ViewBindings.findChildViewById(rootView, id);
      if (sgDeleteOnHoldOrder == null) {
        break missingId;
      }

      id = R.id.sgModifyItems;
      SegmentedGroup sgModifyItems = ViewBindings.findChildViewById(rootView, id);
      if (sgModifyItems == null) {
        break missingId;
      }

      id = R.id.sgModifyStaff;
      SegmentedGroup sgModifyStaff = ViewBindings.findChildViewById(rootView, id);
      if (sgModifyStaff == null) {
        break missingId;
      }

      id = R.id.sgOpenCashBox;
      SegmentedGroup sgOpenCashBox = ViewBindings.findChildViewById(rootView, id);
      if (sgOpenCashBox == null) {
        break missingId;
      }

      id = R.id.sgOpenMist;
      SegmentedGroup sgOpenMist = ViewBindings.findChildViewById(rootView, id);
      if (sgOpenMist == null) {
        break missingId;
      }

      id = R.id.sgPrintDailySummary;
      SegmentedGroup sgPrintDailySummary = ViewBindings.findChildViewById(rootView, id);
      if (sgPrintDailySummary == null) {
        break missingId;
      }

      id = R.id.sgVoidOrder;
      SegmentedGroup sgVoidOrder = ViewBindings.findChildViewById(rootView, id);
      if (sgVoidOrder == null) {
        break missingId;
      }

      // Title lookups use snake-case ids. A null here means no view below rootView carries that
      // id, even if a view with a similar camel-case id exists.
      id = R.id.title_employment_manage;
      TextView titleEmploymentManage = ViewBindings.findChildViewById(rootView, id);
      if (titleEmploymentManage == null) {
        break missingId;
      }

      id = R.id.title_hint_password;
      TextView titleHintPassword = ViewBindings.findChildViewById(rootView, id);
      if (titleHintPassword == null) {
        break missingId;
      }

      id = R.id.title_member_manage;
      TextView titleMemberManage = ViewBindings.findChildViewById(rootView, id);
      if (titleMemberManage == null) {
        break missingId;
      }

      id = R.id.title_order_manage;
      TextView titleOrderManage = ViewBindings.findChildViewById(rootView, id);
      if (titleOrderManage == null) {
        break missingId;
      }

      id = R.id.title_product_manage;
      TextView titleProductManage = ViewBindings.findChildViewById(rootView, id);
      if (titleProductManage == null) {
        break missingId;
      }

      id = R.id.title_report_manage;
      TextView titleReportManage = ViewBindings.findChildViewById(rootView, id);
      if (titleReportManage == null) {
        break missingId;
      }

      id = R.id.title_setting_manage;
      TextView titleSettingManage = ViewBindings.findChildViewById(rootView, id);
      if (titleSettingManage == null) {
        break missingId;
      }

      id = R.id.tvAccessAdminSiteHint;
      TextView tvAccessAdminSiteHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessAdminSiteHint == null) {
        break missingId;
      }

      id = R.id.tvAccessCustomersHint;
      TextView tvAccessCustomersHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessCustomersHint == null) {
        break missingId;
      }

      id = R.id.tvAccessRecordHint;
      TextView tvAccessRecordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessRecordHint == null) {
        break missingId;
      }

      id = R.id.tvAccessStoreDetailHint;
      TextView tvAccessStoreDetailHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessStoreDetailHint == null) {
        break missingId;
      }

      id = R.id.tvAllowSurchargeDiscountHint;
      TextView tvAllowSurchargeDiscountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowSurchargeDiscountHint == null) {
        break missingId;
      }

      id = R.id.tvChangeEtfposSettingHint;
      TextView tvChangeEtfposSettingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeEtfposSettingHint == null) {
        break missingId;
      }

      id = R.id.tvChangeOrderNoHint;
      TextView tvChangeOrderNoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeOrderNoHint == null) {
        break missingId;
      }

      id = R.id.tvChangePrinterHint;
      TextView tvChangePrinterHint = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePrinterHint == null) {
        break missingId;
      }

      id = R.id.tvContactNumberHint;
      TextView tvContactNumberHint = ViewBindings.findChildViewById(rootView, id);
      if (tvContactNumberHint == null) {
        break missingId;
      }

      // tvDelete uses a camel-case id, while the nearby tv_icon uses snake case. The R.id constant
      // must match the XML spelling exactly.
      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDeleteHoldOrderHint;
      TextView tvDeleteHoldOrderHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteHoldOrderHint == null) {
        break missingId;
      }

      // Assigned to ShapeTextView. A plain TextView at this id passes the null check but fails the
      // cast, with ClassCastException.
      id = R.id.tvDisplayMaximumDiscount;
      ShapeTextView tvDisplayMaximumDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayMaximumDiscount == null) {
        break missingId;
      }

      id = R.id.tvEmailHint;
      TextView tvEmailHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailHint == null) {
        break missingId;
      }

      id = R.id.tvFirstNameHint;
      TextView tvFirstNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameHint == null) {
        break missingId;
      }

      id = R.id.tv_icon;
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tvLastNameHint;
      TextView tvLastNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameHint == null) {
        break missingId;
      }

      id = R.id.tvMaximumDiscountPercentage;
      TextView tvMaximumDiscountPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvMaximumDiscountPercentage == null) {
        break missingId;
      }

      id = R.id.tvModifyItemsHint;
      TextView tvModifyItemsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyItemsHint == null) {
        break missingId;
      }

      id = R.id.tvModifyMistHint;
      TextView tvModifyMistHint = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyMistHint == null) {
        break missingId;
      }

      id = R.id.tvModifyStaffHint;
      TextView tvModifyStaffHint = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyStaffHint == null) {
        break missingId;
      }

      id = R.id.tvOpenCashHint;
      TextView tvOpenCashHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenCashHint == null) {
        break missingId;
      }

      // The second ShapeTextView lookup. Like tvDisplayMaximumDiscount, a plain TextView here
      // would fail the cast rather than report a missing id.
      id = R.id.tvPasscode;
      ShapeTextView tvPasscode = ViewBindings.findChildViewById(rootView, id);
      if (tvPasscode == null) {
        break missingId;
      }

      id = R.id.tvPasswordHint;
      TextView tvPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordHint == null) {
        break missingId;
      }

      id = R.id.tvPrintDailySummaryHint;
      TextView tvPrintDailySummaryHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintDailySummaryHint == null) {
        break missingId;
      }

      // The last lookup. Passing this check means every id above was found, and control falls
      // through to the return instead of the throw.
      id = R.id.tvVoidOrderHint;
      TextView tvVoidOrderHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVoidOrderHint == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a layout whose root is not a
      // ConstraintLayout first passes every id check and then fails here with ClassCastException.
      // The argument order must match the constructor's parameter order.
      return new ActivityModifyStaffBinding((ConstraintLayout) rootView, cetContactNumber, cetEmail,
          cetFirstName, cetLastName, ctbHeader, deleteIcon, groupPermission, icon,
          llSelectPasswordLength, rbAccessAdminSiteNo, rbAccessAdminSiteYes, rbAccessCustomersNo,
          rbAccessCustomersYes, rbAccessRecordNo, rbAccessRecordYes, rbAccessStoreDetailNo,
          rbAccessStoreDetailYes, rbChangeOrderNoNo, rbChangeOrderNoYes, rbChangePrinterNo,
          rbChangePrinterYes, rbChnageEtfposSettingNo, rbChnageEtfposSettingYes,
          rbDeleteOnHoldOrderNo, rbDeleteOnHoldOrderYes, rbModifyItemsNo, rbModifyItemsYes,
          rbModifyPassWordLengthNo, rbModifyPassWordLengthYes, rbModifyStaffNo, rbModifyStaffYes,
          rbOpenCashBoxNo, rbOpenCashBoxYes, rbOpenMistNo, rbOpenMistYes, rbPrintDailySummaryNo,
          rbPrintDailySummaryYes, rbSurchargeDiscountNo, rbSurchargeDiscountYes, rbVoidOrderNo,
          rbVoidOrderYes, scEmploymentManage, scIcon, scLink, scMember, scName, scOrder, scPassword,
          scPasswordLength, scProduct, scReport, scSetting, sgAccessAdminSite, sgAccessCustomers,
          sgAccessRecord, sgAccessStoreDetail, sgAllowSurchargeDiscount, sgChangeEtfposSetting,
          sgChangeOrderNo, sgChangePrinter, sgDeleteOnHoldOrder, sgModifyItems, sgModifyStaff,
          sgOpenCashBox, sgOpenMist, sgPrintDailySummary, sgVoidOrder, titleEmploymentManage,
          titleHintPassword, titleMemberManage, titleOrderManage, titleProductManage,
          titleReportManage, titleSettingManage, tvAccessAdminSiteHint, tvAccessCustomersHint,
          tvAccessRecordHint, tvAccessStoreDetailHint, tvAllowSurchargeDiscountHint,
          tvChangeEtfposSettingHint, tvChangeOrderNoHint, tvChangePrinterHint,
          tvContactNumberHint, tvDelete, tvDeleteHoldOrderHint, tvDisplayMaximumDiscount,
          tvEmailHint, tvFirstNameHint, tvIcon, tvLastNameHint, tvMaximumDiscountPercentage,
          tvModifyItemsHint, tvModifyMistHint, tvModifyStaffHint, tvOpenCashHint, tvPasscode,
          tvPasswordHint, tvPrintDailySummaryHint, tvVoidOrderHint);
    }
    // Reached only through a break, and id still holds the failing lookup's id. getResourceName
    // turns it into the package:type/entry form, so the message shows a readable name instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException, so callers that catch missing views must catch this type. If
    // tvVoidOrderHint were the only absent view, the message would end in id/tvVoidOrderHint after
    // the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
