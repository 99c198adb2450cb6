/*
 * Creates, edits or deletes one staff record: names, contact number, email, icon, passcode and its
 * length, maximum discount, and a set of yes/no permissions. Widget listeners push each change
 * into ModifyStaffViewModel through its setters. The view model's LiveData is handed to binder
 * objects built with this activity, whose public notify methods write values back into the views.
 * initData must choose the mode and load or create the record before editing starts. Saving and
 * deleting both go through submitData, and the resultMessage observer closes the loading dialog
 * and finishes the screen when the result code is 1.
 */
package com.melterio.yugu.goretail.ui.staff.modify

import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ActivityModifyStaffBinding
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.EditIntNumberDialog
import com.melterio.yugu.goretail.ui.dialog.MessageDialog
import com.melterio.yugu.goretail.ui.dialog.PassWordSetDialog
import com.melterio.yugu.goretail.utils.GlideUtils
import com.melterio.yugu.goretail.utils.PictureSelectionUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.nanchen.compresshelper.CompressHelper
import java.io.File

/**
 * Generic arguments tell the base activity which view model class and binding type to use; the
 * view model is then reached as dataViewModel and the binding as viewBinding.
 */
class ModifyStaffActivity :
    BaseAbstractMVActivity<ModifyStaffViewModel, ActivityModifyStaffBinding>() {

    /**
     * The base class uses this class object to obtain the dataViewModel instance.
     */
    override fun getActivityDataViewModelClass(): Class<ModifyStaffViewModel> {
        return ModifyStaffViewModel::class.java
    }

    /**
     * Only 4 or 6 is ever assigned. The passcode dialog's digit count and the mask drawn in
     * notifyPassCode both follow this value, so it must change before either is used.
     */
    internal var mPasswordLength = 6

    /**
     * Holds the "data" extra, compared with the companion constants. Any value other than
     * MODIFY_ACTION_MODIFY, including a missing extra, takes the create branch.
     */
    private var modifyType = 0
    /**
     * The layout is inflated with no parent and handed to the base class through setViewBinding
     * before it is returned.
     */
    override fun createViewBinding(): ActivityModifyStaffBinding {
        return ActivityModifyStaffBinding.inflate(layoutInflater, null, false).apply {
            setViewBinding(this)
        }
    }

    /**
     * Picks the screen mode from the launching intent and asks the view model to load or create
     * the record that all later setters and submitData work on.
     */
    override fun initData() {
        super.initData()
        modifyType = intent?.getIntExtra("data", 0) ?: 0
        // The cashier list is requested in both modes, before the mode branch runs.
        dataViewModel.getCashierList()
        if (modifyType == MODIFY_ACTION_MODIFY) {
            viewBinding.ctbHeader.setTitle(R.string.edit)
            viewBinding.tvDelete.visibility = View.VISIBLE
            val cashierId = intent?.getStringExtra("data1")
            // Edit mode without a "data1" id falls back to a new record, but the title stays
            // "edit" and the delete button stays visible.
            if (cashierId != null) {
                dataViewModel.getCashierData(cashierId)
            } else {
                dataViewModel.createCashierData()
            }
        } else {
            viewBinding.ctbHeader.setTitle(R.string.string_create)
            viewBinding.tvDelete.visibility = View.GONE
            // The flag is true when "data2" is missing or 0; for example, a missing extra gives
            // getIntExtra's default 0, so the argument is true.
            dataViewModel.createCashierData(
                (intent?.getIntExtra("data2", 0) ?: 0) == 0
            )
        }
    }

    /**
     * Results and loaded data reach the screen only through these three observers, all tied to
     * this activity's lifecycle.
     */
    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // The value is a pair: second is the toast text, first is the result code. This observer
        // also closes the loading dialog opened before each submitData call.
        dataViewModel.resultMessage.observe(this) {
            dismissLoadingDialog()
            showToast(msg = it.second)
            if (it.first == 1) {
                finish()
            }
        }
        // A new binder object is built for every emission and then invoked with the emitted value.
        dataViewModel.cashierAndRestaurantLiveData.observe(this) { StaffDetailsBinder(this, dataViewModel)(it) }
        dataViewModel.cashierLiveData.observe(this) { StaffDetailsBinder2(this, dataViewModel)(it) }
    }

    /**
     * Wires every widget to a view-model setter, so the view model always holds the edited state
     * that submitData later sends.
     */
    override fun initEven() {
        viewBinding.apply {
            // Routing the header back button through onBackPressed keeps the unsaved-changes check
            // in one place.
            ctbHeader.setOnBackListener {
                onBackPressed()
            }
            ctbHeader.setOnActionListener {
                // Checks run in this order: first name, then passcode, then the restaurant-level
                // change. Only the last path asks for confirmation, and only a confirm submits.
                // Cancelling leaves the data unsubmitted.
                if (dataViewModel.getResultFirstNameIsEmpty()) {
                    showToast(msg = getString(R.string.enter_first_name))
                } else if (dataViewModel.passcodeIsEmpty) {
                    showToast(msg = getString(R.string.enter_passcode))
                } else if (dataViewModel.getIsModifyRestaurant()) {
                    // The confirm and cancel handling live in ConfirmSubmitListener, which is
                    // given this activity.
                    MessageDialog.Builder(this@ModifyStaffActivity)
                        .setTitle(getString(R.string.string_test_hint))
                        .setMessage(getString(R.string.tips_change_password_length))
                        .setConfirm(getString(R.string.confirm))
                        .setCancel(getString(R.string.cancel))
                        .setListener(ConfirmSubmitListener(this@ModifyStaffActivity))
                        .show()
                } else {
                    // The loading dialog stays up until resultMessage emits.
                    showLoadingDialog()
                    dataViewModel.submitData()
                }
            }
            tvIcon.setOnClickListener {
                go2ChosePicture()
            }
            icon.setOnClickListener {
                go2ChosePicture()
            }
            deleteIcon.setOnClickListener {
                deletePicture()
            }
            // Switching the passcode length clears the current passcode
            rbModifyPassWordLengthYes.setOnClickListener {
                // A click on the already selected length does nothing, so an entered passcode
                // survives repeated taps.
                if (mPasswordLength != 4) {
                    mPasswordLength = 4
                    tvPasscode.text = ""
                    // Clearing the view model's passcode makes passcodeIsEmpty block saving until
                    // a new code of the new length is entered.
                    dataViewModel.setPasscode("")
                    notifyPasswordLength(true)
                    // The restaurant length is passed as a string, "4" or "6".
                    notifyPassword("4")

                }
            }
            rbModifyPassWordLengthNo.setOnClickListener {
                if (mPasswordLength != 6) {
                    mPasswordLength = 6
                    tvPasscode.text = ""
                    dataViewModel.setPasscode("")
                    notifyPasswordLength(false)
                    notifyPassword("6")
                }
            }

            // Each group maps the checked id to a boolean: true only when the "Yes" button is
            // checked, false for any other id.
            sgAccessAdminSite.setOnCheckedChangeListener { _, checkedId ->
                dataViewModel.setAdminSiteEnable(checkedId == R.id.rbAccessAdminSiteYes)
            }
            sgAccessCustomers.setOnCheckedChangeListener { _, checkedId ->
                dataViewModel.setCustomerEnable(checkedId == R.id.rbAccessCustomersYes)
            }
            sgOpenCashBox.setOnCheckedChangeListener { _, checkedId ->
                dataViewModel.setOpenCashBoxEnable(checkedId == R.id.rbOpenCashBoxYes)
            }
            sgPrintDailySummary.setOnCheckedChangeListener { _, checkedId ->
                dataViewModel.setPrinterDailySummaryEnable(checkedId == R.id.rbPrintDailySummaryYes)
            }
            sgVoidOrder.setOnCheckedChangeListener { _, checkedId ->
                dataViewModel.setVoidOrderEnable(checkedId == R.id.rbVoidOrderYes)
            }
            sgDeleteOnHoldOrder.setOnCheckedChangeListener { _, checkedId ->
                dataViewModel.setDeleteOnHoldOrderEnable(checkedId == R.id.rbDeleteOnHoldOrderYes)
            }
            sgChangeEtfposSetting.setOnCheckedChangeListener { _, checkedId ->
                dataViewModel.setChangeEftposEnable(checkedId == R.id.rbChnageEtfposSettingYes)
            }
            // This group writes through setCardPaymentEnable, while its display side is
            // notifyRecordEnable.
            sgAccessRecord.setOnCheckedChangeListener { _, checkedId ->
                dataViewModel.setCardPaymentEnable(checkedId == R.id.rbAccessRecordYes)
            }
            sgAccessStoreDetail.setOnCheckedChangeListener { _, checkedId ->
                dataViewModel.setStoreDetailEnable(checkedId == R.id.rbAccessStoreDetailYes)
            }
            sgModifyStaff.setOnCheckedChangeListener { _, checkedId ->
                dataViewModel.setModifyStaffEnable(checkedId == R.id.rbModifyStaffYes)
            }
            sgModifyItems.setOnCheckedChangeListener { _, checkedId ->
                dataViewModel.setModifyItemsEnable(checkedId == R.id.rbModifyItemsYes)
            }
            sgOpenMist.setOnCheckedChangeListener { _, checkedId ->
                dataViewModel.setAllowMistEnable(checkedId == R.id.rbOpenMistYes)
            }
            sgChangeOrderNo.setOnCheckedChangeListener { _, checkedId ->
                dataViewModel.setChangeOrderNoEnable(checkedId == R.id.rbChangeOrderNoYes)
            }
            sgChangePrinter.setOnCheckedChangeListener { _, checkedId ->
                dataViewModel.setModifyPrinterEnable(checkedId == R.id.rbChangePrinterYes)
            }
            sgAllowSurchargeDiscount.setOnCheckedChangeListener { _, checkedId ->
                dataViewModel.setSurchargeDiscount(checkedId == R.id.rbSurchargeDiscountYes)
            }
            // The passcode is entered only through the dialog, never typed into this view
            // directly.
            tvPasscode.setOnClickListener {
                showPassWordDialog()
            }
            // Each field copies its full text into the view model after every edit. A programmatic
            // setText from the notify methods also runs these watchers, since TextView notifies
            // its watchers on setText.
            cetFirstName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    dataViewModel.setFirstName(s.toString())
                }
            })
            cetLastName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    dataViewModel.setLastName(s.toString())
                }
            })
            cetContactNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    dataViewModel.setContactNum(s.toString())
                }
            })
            cetEmail.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    dataViewModel.setEmail(s.toString())
                }
            })
            //点击修改
            tvDisplayMaximumDiscount.setOnClickListener {
                // The view model receives the value after StringUtils.getNotNullValueWithEmpty,
                // while the label shows the raw dialog value.
                showModifyOrderFoodQua {
                    dataViewModel.setMaximumDiscount(StringUtils.getNotNullValueWithEmpty(it))
                    notifyMaximumDiscount(it)
                }
            }
            // Deletion runs only after confirmation in showDeleteConfirmDialog.
            tvDelete.setOnClickListener {
                showDeleteConfirmDialog()
            }
        }

    }


    /**
     * The dialog opens with an empty initial value and hands whatever it confirms, possibly null,
     * to f.
     */
    private fun showModifyOrderFoodQua(f: (String?) -> Unit) {
        val title = getString(R.string.string_maximum_discount_percentage)
        // showNow adds the fragment synchronously, so the confirm callback is set before the user
        // can act.
        EditIntNumberDialog(
            "",
            title
        ).apply {
            setOnConfirmCallBack { f(it) }
            showNow(this@ModifyStaffActivity.supportFragmentManager, null)
        }
    }

    private fun go2ChosePicture() {
        PictureSelectionUtils.choseSinglePicture(this)
    }

    /**
     * Clears the chosen picture. The add-picture placeholder differs from the cashier_icon
     * placeholder that notifyCashierIcon uses for a record without an icon.
     */
    private fun deletePicture() {
        viewBinding.deleteIcon.visibility = View.GONE
        Glide.with(this).load(R.drawable.ic_add)
            .into(viewBinding.icon)
        dataViewModel.setPicture(null)
    }


    /**
     * Forwards the chosen passcode length to the view model as a string.
     */
    private fun notifyPassword(data: String) {
        dataViewModel.setRestaurantPasswordLength(data)
    }

    /**
     * Shows the hint text for the selected length and highlights the selected button (white with
     * black text) while graying the other. It changes only the look, not mPasswordLength or the
     * view model.
     */
    fun notifyPasswordLength(isFour: Boolean) {
        if (isFour) {
            viewBinding.tvPasswordHint.text = getString(R.string.pass_code_require_4_digit)
            viewBinding.rbModifyPassWordLengthYes.setBackgroundResource(R.drawable.shape_4_radius_white)
            viewBinding.rbModifyPassWordLengthYes.setTextColor(getColor(R.color.black))
            viewBinding.rbModifyPassWordLengthNo.setBackgroundResource(R.drawable.shape_4_radius_gray)
            viewBinding.rbModifyPassWordLengthNo.setTextColor(getColor(R.color.gray))

        } else {
            viewBinding.tvPasswordHint.text = getString(R.string.pass_code_require_6_digit)
            viewBinding.rbModifyPassWordLengthYes.setBackgroundResource(R.drawable.shape_4_radius_gray)
            viewBinding.rbModifyPassWordLengthYes.setTextColor(getColor(R.color.gray))
            viewBinding.rbModifyPassWordLengthNo.setBackgroundResource(R.drawable.shape_4_radius_white)
            viewBinding.rbModifyPassWordLengthNo.setTextColor(getColor(R.color.black))

        }
    }

    /**
     * Shows the passcode-length selector only when isMaster is true; otherwise it is hidden
     * entirely.
     */
    fun notifyPasswordLayout(isMaster: Boolean) {
        if (isMaster) viewBinding.scPasswordLength.visibility = View.VISIBLE
        else viewBinding.scPasswordLength.visibility = View.GONE
    }

    /**
     * A non-empty icon is loaded with a radius of 10 through GlideUtils; null or empty shows the
     * default cashier_icon drawable.
     */
    fun notifyCashierIcon(icon: String?) {
        if (!StringUtils.isNullOrEmpty(icon)) {
            GlideUtils.loadImageViewByRadius(this, icon, 10, viewBinding.icon)
        } else {
            Glide.with(this).load(R.drawable.cashier_icon)
                .into(viewBinding.icon)
        }

    }

    /**
     * Like the other text notifiers, setText fires the field's watcher and writes the same value
     * back into the view model.
     */
    fun notifyCashierFirstName(firstName: String?) {
        viewBinding.cetFirstName.setText(firstName)
    }

    fun notifyCashierLastName(lastName: String?) {
        viewBinding.cetLastName.setText(lastName)
    }

    fun notifyContactNumber(contactNumber: String?) {
        viewBinding.cetContactNumber.setText(contactNumber)
    }

    fun notifyEmail(email: String?) {
        viewBinding.cetEmail.setText(email)
    }

    /**
     * Displays the value as given; null shows an empty label.
     */
    fun notifyMaximumDiscount(maximumDiscount: String?) {
        viewBinding.tvDisplayMaximumDiscount.setText(maximumDiscount)
    }

    /**
     * Empty or null shows the gray "enter passcode" prompt at 10sp; any other value shows a dot
     * mask whose length follows mPasswordLength, not the passcode itself. For example, with length
     * 4 a six-character code still shows four dots.
     */
    fun notifyPassCode(passCode: String?) {
        if (StringUtils.isNullOrEmpty(passCode)) {
            viewBinding.tvPasscode.text = getString(R.string.enter_passcode)
            viewBinding.tvPasscode.textSize = 10f
            viewBinding.tvPasscode.setTextColor(ContextCompat.getColor(this, R.color.grey_999999))
        } else {
            viewBinding.tvPasscode.text = if (mPasswordLength == 4) "····" else "······"
            viewBinding.tvPasscode.textSize = 20f
            viewBinding.tvPasscode.typeface = Typeface.DEFAULT_BOLD
            viewBinding.tvPasscode.setTextColor(ContextCompat.getColor(this, R.color.grey_333333))
        }
    }

    /**
     * Like the other notify*Enable methods, this selects the Yes or No button. If the group
     * behaves like RadioGroup, check() also fires the change listener from initEven, which writes
     * the same value back to the view model.
     */
    fun notifyAdminSiteEnable(isEnable: Boolean) {
        if (isEnable) {
            viewBinding.sgAccessAdminSite.check(R.id.rbAccessAdminSiteYes)
        } else {
            viewBinding.sgAccessAdminSite.check(R.id.rbAccessAdminSiteNo)
        }
    }

    fun notifyCustomerEnable(isEnable: Boolean) {
        if (isEnable) {
            viewBinding.sgAccessCustomers.check(R.id.rbAccessCustomersYes)
        } else {
            viewBinding.sgAccessCustomers.check(R.id.rbAccessCustomersNo)
        }
    }

    fun notifyOpenCashBoxEnable(isEnable: Boolean) {
        if (isEnable) {
            viewBinding.sgOpenCashBox.check(R.id.rbOpenCashBoxYes)

        } else {
            viewBinding.sgOpenCashBox.check(R.id.rbOpenCashBoxNo)

        }
    }

    fun notifyPrintDailySummaryEnable(isEnable: Boolean) {
        if (isEnable) {
            viewBinding.sgPrintDailySummary.check(R.id.rbPrintDailySummaryYes)

        } else {
            viewBinding.sgPrintDailySummary.check(R.id.rbPrintDailySummaryNo)

        }
    }

    fun notifyVoidOrderEnable(isEnable: Boolean) {
        if (isEnable) {
            viewBinding.sgVoidOrder.check(R.id.rbVoidOrderYes)

        } else {
            viewBinding.sgVoidOrder.check(R.id.rbVoidOrderNo)

        }
    }

    fun notifyDeleteOnHoldOrderEnable(isEnable: Boolean) {
        if (isEnable) {
            viewBinding.sgDeleteOnHoldOrder.check(R.id.rbDeleteOnHoldOrderYes)

        } else {
            viewBinding.sgDeleteOnHoldOrder.check(R.id.rbDeleteOnHoldOrderNo)

        }
    }

    fun notifyStoreDetailEnable(isEnable: Boolean) {
        if (isEnable) {
            viewBinding.sgAccessStoreDetail.check(R.id.rbAccessStoreDetailYes)

        } else {
            viewBinding.sgAccessStoreDetail.check(R.id.rbAccessStoreDetailNo)

        }
    }

    fun notifyModifyStaffEnable(isEnable: Boolean) {
        if (isEnable) {
            viewBinding.sgModifyStaff.check(R.id.rbModifyStaffYes)

        } else {
            viewBinding.sgModifyStaff.check(R.id.rbModifyStaffNo)

        }
    }

    fun notifyChangeEftposEnable(isEnable: Boolean) {
        if (isEnable) {
            viewBinding.sgChangeEtfposSetting.check(R.id.rbChnageEtfposSettingYes)

        } else {
            viewBinding.sgChangeEtfposSetting.check(R.id.rbChnageEtfposSettingNo)

        }
    }

    fun notifyRecordEnable(isEnable: Boolean) {
        if (isEnable) {
            viewBinding.sgAccessRecord.check(R.id.rbAccessRecordYes)

        } else {
            viewBinding.sgAccessRecord.check(R.id.rbAccessRecordNo)

        }
    }

    fun notifyModifyItemsEnable(isEnable: Boolean) {
        if (isEnable) {
            viewBinding.sgModifyItems.check(R.id.rbModifyItemsYes)

        } else {
            viewBinding.sgModifyItems.check(R.id.rbModifyItemsNo)

        }
    }

    fun notifyAllowMistEnable(isEnable: Boolean) {
        if (isEnable) {
            viewBinding.sgOpenMist.check(R.id.rbOpenMistYes)

        } else {
            viewBinding.sgOpenMist.check(R.id.rbOpenMistNo)

        }
    }

    fun notifyChangeOrderNoEnable(isEnable: Boolean) {
        if (isEnable) {
            viewBinding.sgChangeOrderNo.check(R.id.rbChangeOrderNoYes)

        } else {
            viewBinding.sgChangeOrderNo.check(R.id.rbChangeOrderNoNo)

        }
    }

    fun notifyModifyPrinterEnable(isEnable: Boolean) {
        if (isEnable) {
            viewBinding.sgChangePrinter.check(R.id.rbChangePrinterYes)

        } else {
            viewBinding.sgChangePrinter.check(R.id.rbChangePrinterNo)

        }
    }

    fun notifySurchargeDiscountEnable(isEnable: Boolean) {
        if (isEnable) {
            viewBinding.sgAllowSurchargeDiscount.check(R.id.rbSurchargeDiscountYes)

        } else {
            viewBinding.sgAllowSurchargeDiscount.check(R.id.rbSurchargeDiscountNo)

        }
    }

    /**
     * When checkBeModify reports changes, leaving requires confirmation in the discard dialog;
     * otherwise the default back handling runs.
     */
    override fun onBackPressed() {
        if (dataViewModel.checkBeModify()) {
            showDiscardDataDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Confirming "Discard" finishes the activity without submitting, and the back button on the
     * dialog keeps the user on this screen.
     */
    private fun showDiscardDataDialog() {
        val dialog = ConfirmSecondaryDialog()
        // The setters run after showNow, which has already added the dialog fragment
        // synchronously.
        dialog.showNow(this.supportFragmentManager, null)
        dialog.setTips(R.string.discard_all_changes)
        dialog.setCancelText(R.string.back)
        dialog.setConfirmText(R.string.Discard)
        dialog.setOnConfirmCallBack {
            finish()
        }
    }

    /**
     * Uses the dialog's default button texts, with only the tip changed.
     */
    private fun showDeleteConfirmDialog() {
        val dialog = ConfirmSecondaryDialog()
        dialog.showNow(this.supportFragmentManager, null)
        dialog.setTips(R.string.confirm_delete)
        dialog.setOnConfirmCallBack {
            showLoadingDialog()
            // Passing true makes submitData run as a delete. Its outcome arrives through
            // resultMessage like a normal save, which closes the loading dialog.
            dataViewModel.submitData(true)
        }
    }

    /**
     * The dialog is told the current length before it opens, so a switch of length between
     * openings is respected. On finish, the code is stored in the view model and masked in the
     * label.
     */
    private fun showPassWordDialog() {
        PassWordSetDialog().apply {
            setPasswordLength(mPasswordLength)
            setOnFinishCallBack {
                dataViewModel.setPasscode(it)
                this@ModifyStaffActivity.notifyPassCode(it)
            }
            // Unlike the other dialogs here, show() is used, and all setters run before it.
            show(supportFragmentManager, null)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val list = PictureSelector.obtainSelectorList(data)
                    // Only the first selected item is used.
                    val item = list.firstOrNull()
                    if (item != null) {
                        viewBinding.deleteIcon.visibility = View.VISIBLE
                        // The picked file at realPath is compressed to a new file. That compressed
                        // file, not the original, is both displayed and stored in the view model.
                        val compressFile = CompressHelper.getDefault(this).compressToFile(File(item.realPath))
                        GlideUtils.loadImageViewByRadius(this, compressFile.path, 10, viewBinding.icon)
                        dataViewModel.setPicture(compressFile)
                    }
                }
            }
        }
    }

    /**
     * Values for the "data" intent extra read in initData.
     */
    companion object {
        const val MODIFY_ACTION_CREATE = 0
        const val MODIFY_ACTION_MODIFY = 1
    }
}
