/*
 * Runs a staff time-clock screen. A cashier is chosen from a grid of staff or by typing a
 * passcode, and the view model's answer then decides which of the four clock action buttons are
 * enabled. initView builds the grid and opens on the staff tab, and initData asks the view model
 * for its data and the restaurant info, whose password type fixes the passcode length at 4 or 6.
 * Choosing a cashier ends in clockResultLiveData, which shows the cashier panel and styles the
 * buttons for the current clock state. Pressing a button sends a status code, and resultMessage
 * then disables every button and queries the status again.
 */
package com.melterio.yugu.goretail.ui.clock

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.toast.ToastUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ActivityClockBinding
import com.melterio.yugu.goretail.litepal.model.Tb_Cashier
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.ui.dialog.PassWordSetDialog
import com.melterio.yugu.goretail.ui.staff.library.StaffLibraryAdapter
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.melterio.yugu.goretail.widget.ShortPassWordTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * CLock界面
 */
class ClockActivity : BaseAbstractMVActivity<CLockViewModel, ActivityClockBinding>() {
    /**
     * Switches between the two tabs. With true, the cashier tab is highlighted (white background,
     * black text), the staff grid shows and the passcode pad hides. With false it is the other way
     * round. Both visibilities are set on each call, so only one panel shows at a time.
     */
    private fun notifyPage(cashier: Boolean) {
        if (cashier) {
            viewBinding.tvCashier
                .setBackgroundResource(R.drawable.shape_4_radius_white)
            viewBinding.tvCashier.setTextColor(getColor(R.color.black))
            viewBinding.tvPassword.setBackgroundResource(R.drawable.shape_4_radius_gray)
            viewBinding.tvPassword.setTextColor(getColor(R.color.gray))
            viewBinding.clPassWord.visibility = View.GONE
            viewBinding.recyclerView.visibility = View.VISIBLE
        } else {
            viewBinding.tvCashier.setBackgroundResource(R.drawable.shape_4_radius_gray)
            viewBinding.tvCashier.setTextColor(getColor(R.color.gray))
            viewBinding.tvPassword.setBackgroundResource(R.drawable.shape_4_radius_white)
            viewBinding.tvPassword.setTextColor(getColor(R.color.black))
            viewBinding.clPassWord.visibility = View.VISIBLE
            viewBinding.recyclerView.visibility = View.GONE
        }
    }

    override fun initView() {
        super.initView()
        // Ties the on-screen keypad to the password view so that key presses fill it in. The
        // password-full listener set in initEven only fires because of this binding.
        viewBinding.dnkbView.bindPassWordView(viewBinding.passWordView)
        val recyclerView = viewBinding.recyclerView
        // Lays the staff out three per row.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
        // This first use of contentAdapter creates the lazy adapter, which also registers its
        // item-click and master-state listeners.
        recyclerView.adapter = contentAdapter

        //初始化界面
        notifyPage(true)
    }

    override fun createViewBinding(): ActivityClockBinding {
        // The field is assigned before it is returned because every other method reads
        // viewBinding, not the return value.
        viewBinding = ActivityClockBinding.inflate(layoutInflater)
        return viewBinding
    }

    /**
     * Sets the length of the password dialog. It stays 6 until restaurant info arrives, and the
     * restaurantLiveData observer keeps it in step with passWordView.passwordNumber.
     */
    private var mPasswordLength: Int = 6
    override fun getActivityDataViewModelClass() = CLockViewModel::class.java
    override fun initData() {
        super.initData()
        // Both calls only start loading. Their results come back through the observers set up in
        // initViewModelObserve.
        dataViewModel.initData()
        dataViewModel.getRestaurantInfo()
    }

    override fun initEven() {
        viewBinding.ctbHeader.setOnCloseListener {
            finish()
        }

        viewBinding.tvCashier.setOnClickListener {
            notifyPage(true)
        }
        viewBinding.tvPassword.setOnClickListener {
            notifyPage(false)
        }

        // Partial input is ignored; only a full password does anything.
        viewBinding.passWordView.setOnPasswordFullListener(object :
            ShortPassWordTextView.PasswordFullListener {
            override fun passwordChanged(password: String) {

            }

            // Runs once the typed code reaches passwordNumber digits. The loading dialog opened
            // here is closed by the clockResultLiveData or errorMessage observer.
            override fun passwordFull(password: String) {
                showLoadingDialog()
                dataViewModel.getFirstCashier(password)
            }
        })

        // Sends status code 1 for this button. If getCashierData returns null, nothing happens and
        // no loading dialog appears. A null or empty cashier_name is sent as "".
        viewBinding.tvStartShift.setOnClickListener {
            dataViewModel.getCashierData()?.let {
                showLoadingDialog()
                dataViewModel.updateCashierStatus(
                    1,
                    it.cashier_id,
                    if (!StringUtils.isNullOrEmpty(it.cashier_name)) it.cashier_name else ""
                )
            }
        }

        // Same pattern as start shift, with status code 2.
        viewBinding.tvStartBreak.setOnClickListener {
            dataViewModel.getCashierData()?.let {
                showLoadingDialog()
                dataViewModel.updateCashierStatus(
                    2,
                    it.cashier_id,
                    if (!StringUtils.isNullOrEmpty(it.cashier_name)) it.cashier_name else ""
                )
            }

        }

        // Same pattern, with status code 3.
        viewBinding.tvEndBreak.setOnClickListener {
            dataViewModel.getCashierData()?.let {
                showLoadingDialog()
                dataViewModel.updateCashierStatus(
                    3,
                    it.cashier_id,
                    if (!StringUtils.isNullOrEmpty(it.cashier_name)) it.cashier_name else ""
                )
            }

        }

        // Same pattern, with status code 4.
        viewBinding.tvEndShift.setOnClickListener {
            dataViewModel.getCashierData()?.let {
                showLoadingDialog()
                dataViewModel.updateCashierStatus(
                    4,
                    it.cashier_id,
                    if (!StringUtils.isNullOrEmpty(it.cashier_name)) it.cashier_name else ""
                )
            }

        }

    }

    /**
     * 显示界面上的cashierData
     */
    private fun showCashierDataView() {
        // Shows the selected cashier's data and hides the passcode pad.
        viewBinding.clCashierData.visibility = View.VISIBLE
        viewBinding.clPassWord.visibility = View.GONE
    }

    /**
     * 刷新clock时间部分
     */
    private fun notifyPreShiftData(clockInDate: String?, clockOutDate: String?) {
        // The clock-in text is set even when the date is null.
        viewBinding.tvClockInTime.text = clockInDate
        // A null or empty clock-out date hides the clock-out row, for example when someone is
        // clocked in but has not yet clocked out.
        if (StringUtils.isNullOrEmpty(clockOutDate)) {
            viewBinding.clClockOut.visibility = View.GONE
        } else {
            viewBinding.clClockOut.visibility = View.VISIBLE
            viewBinding.tvClockOutTime.text = clockOutDate
        }
        // The clock-in row is shown on every call, whatever the clock-out date.
        viewBinding.clClockIn.visibility = View.VISIBLE
    }

    /**
     * 刷新Shifting
     */
    private fun notifyShiftingView() {
        // Enables start break and end shift with a filled blue style. The other buttons are not
        // touched, so they stay as notifyNotDataView or the layout last left them.
        val tvStartBreak = viewBinding.tvStartBreak
        tvStartBreak.isClickable = true
        tvStartBreak.isEnabled = true
        tvStartBreak.shapeDrawableBuilder.apply {
            this.setSolidColor(ContextCompat.getColor(this@ClockActivity, R.color.blue_light))
            this.setStrokeWidth(0)
            tvStartBreak.setTextColor(
                ContextCompat.getColor(
                    this@ClockActivity,
                    R.color.white
                )
            )
        }.intoBackground()
        val tvEndShift = viewBinding.tvEndShift
        tvEndShift.isClickable = true
        tvEndShift.isEnabled = true
        tvEndShift.shapeDrawableBuilder.apply {
            this.setSolidColor(ContextCompat.getColor(this@ClockActivity, R.color.blue_light))
            this.setStrokeWidth(0)
            tvEndShift.setTextColor(
                ContextCompat.getColor(
                    this@ClockActivity,
                    R.color.white
                )
            )
        }.intoBackground()
    }

    /**
     * 刷新Breaking
     */
    private fun notifyBreakingView() {
        // Enables only end break; the other buttons keep their earlier state.
        val tvEndBreak = viewBinding.tvEndBreak
        tvEndBreak.isClickable = true
        tvEndBreak.isEnabled = true
        tvEndBreak.shapeDrawableBuilder.apply {
            this.setStrokeWidth(0)
            this.setSolidColor(ContextCompat.getColor(this@ClockActivity, R.color.blue_light))
            tvEndBreak.setTextColor(ContextCompat.getColor(this@ClockActivity, R.color.white))
        }.intoBackground()
    }

    /**
     * 刷新EndBreak
     */
    private fun notifyEndBreakView() {
        // After a break ends, the available actions match the shifting state.
        notifyShiftingView()
    }

    /**
     * 刷新NotShift
     */
    private fun notifyNotShiftView() {
        // Enables only start shift, used for clocked-out and not-yet-shifted cashiers.
        val tvStartShift = viewBinding.tvStartShift
        tvStartShift.isClickable = true
        tvStartShift.isEnabled = true
        tvStartShift.shapeDrawableBuilder.apply {
            this.setStrokeWidth(0)
            this.setSolidColor(ContextCompat.getColor(this@ClockActivity, R.color.blue_light))
            tvStartShift.setTextColor(ContextCompat.getColor(this@ClockActivity, R.color.white))
        }.intoBackground()
    }

    /**
     * 所有都无法操作
     */
    private fun notifyNotDataView() {
        // Disables all four buttons and gives them a white fill, a 1-width stroke and grey text.
        // It runs after every status update so that nothing can be pressed until a new clock state
        // restyles the buttons.
        val tvEndShift = viewBinding.tvEndShift
        tvEndShift.isClickable = false
        tvEndShift.isEnabled = false
        tvEndShift.shapeDrawableBuilder.apply {
            this.setStrokeWidth(1)
            this.setSolidColor(ContextCompat.getColor(this@ClockActivity, R.color.white))
            tvEndShift.setTextColor(ContextCompat.getColor(this@ClockActivity, R.color.grey_999999))
        }.intoBackground()

        val tvStartShift = viewBinding.tvStartShift
        tvStartShift.isClickable = false
        tvStartShift.isEnabled = false
        tvStartShift.shapeDrawableBuilder.apply {
            this.setStrokeWidth(1)
            this.setSolidColor(ContextCompat.getColor(this@ClockActivity, R.color.white))
            tvStartShift.setTextColor(
                ContextCompat.getColor(
                    this@ClockActivity,
                    R.color.grey_999999
                )
            )
        }.intoBackground()

        val tvStartBreak = viewBinding.tvStartBreak
        tvStartBreak.isClickable = false
        tvStartBreak.isEnabled = false
        tvStartBreak.shapeDrawableBuilder.apply {
            this.setStrokeWidth(1)
            this.setSolidColor(ContextCompat.getColor(this@ClockActivity, R.color.white))
            tvStartBreak.setTextColor(
                ContextCompat.getColor(
                    this@ClockActivity,
                    R.color.grey_999999
                )
            )
        }.intoBackground()


        val tvEndBreak = viewBinding.tvEndBreak
        tvEndBreak.isClickable = false
        tvEndBreak.isEnabled = false
        tvEndBreak.shapeDrawableBuilder.apply {
            this.setStrokeWidth(1)
            this.setSolidColor(ContextCompat.getColor(this@ClockActivity, R.color.white))
            tvEndBreak.setTextColor(
                ContextCompat.getColor(
                    this@ClockActivity,
                    R.color.grey_999999
                )
            )
        }.intoBackground()
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // Puts the loaded cashier list into the grid.
        dataViewModel.cashierListLiveData.observe(this@ClockActivity) {
            contentAdapter.setList(it)
        }

        // Follows a status update. All buttons are disabled first, then the current cashier's
        // clock status is fetched again off the main thread. With no current cashier, the buttons
        // stay disabled.
        dataViewModel.resultMessage.observe(this@ClockActivity) {
            notifyNotDataView()
            dataViewModel.getCashierData()?.let { cashier ->
                CoroutineUtil.ioScope.launch {
                    withContext(Dispatchers.IO) {
                        dataViewModel.getCashierClockStatus(cashier)
                    }
                }
            }
        }
        // The payload pairs the cashier with its clock state. The passcode container hides and the
        // cashier section shows before the state is applied.
        dataViewModel.clockResultLiveData.observe(this@ClockActivity) {
            viewBinding.clPasscode.visibility = View.GONE
            viewBinding.clCashier.visibility = View.VISIBLE
            val tbCashier: Tb_Cashier = it.first
            viewBinding.tvCashierNameShort.text = tbCashier.first_name
            // First and last names are joined with no separator, so "Ann" and "Lee" show as
            // "AnnLee".
            viewBinding.tvCashierName.text = tbCashier.first_name + tbCashier.last_name
            val clockInOut = it.second
            showCashierDataView()
            dismissLoadingDialog()
            // The flags are checked in this order and the first true one wins. If none is true,
            // only the names and panels update and the buttons keep their earlier state.
            if (clockInOut.isShifting) {
                notifyPreShiftData(clockInOut.clock_in_date, clockInOut.clock_out_date)
                notifyShiftingView()
            } else if (clockInOut.isBreaking) {
                notifyPreShiftData(clockInOut.clock_in_date, clockInOut.clock_out_date)
                notifyBreakingView()
            } else if (clockInOut.isEndBreaking) {
                notifyPreShiftData(clockInOut.clock_in_date, clockInOut.clock_out_date)
                notifyEndBreakView()
            } else if (clockInOut.isOutShifting) {
                notifyPreShiftData(clockInOut.clock_in_date, clockInOut.clock_out_date)
                notifyNotShiftView()
            } else if (clockInOut.isNotShiftToday) {
                // A cashier with no shift today gets both time rows hidden and only start shift
                // enabled.
                viewBinding.clClockOut.visibility = View.GONE
                viewBinding.clClockIn.visibility = View.GONE
                notifyNotShiftView()
            }

        }
        // The loading dialog is always dismissed. A toast appears only when the pair's second
        // value, the message, is non-empty.
        dataViewModel.errorMessage.observe(this@ClockActivity) {
            dismissLoadingDialog()
            if (!StringUtils.isNullOrEmpty(it.second)) {
                showToast(message = it.second)
            }
        }
        dataViewModel.restaurantLiveData.observe(this@ClockActivity) {
            // Compares against the string "4"; any other value, including null, gives the 6-digit
            // length.
            if (it.staff_password_type == "4") {
                mPasswordLength = 4
                viewBinding.passWordView.passwordNumber = 4
            } else {
                mPasswordLength = 6
                viewBinding.passWordView.passwordNumber = 6
            }
        }
    }

    /**
     * 密码弹窗
     */
    private fun showPassWordDialog(position: Int) {
        // Uses the clicked position to take the cashier from the adapter's current list.
        val tb_cashier = contentAdapter.getItem(position)
        // When open_password is "0" the status is requested right away with no prompt. Otherwise a
        // dialog of mPasswordLength digits opens, and the input is accepted if it matches either
        // passcode or password; a mismatch shows a toast.
        if (tb_cashier.open_password == "0") {
            dataViewModel.getCashierClockStatus(tb_cashier)
        } else {
            val passWordDialog = PassWordSetDialog()
            passWordDialog.setPasswordLength(mPasswordLength)
            passWordDialog.setOnFinishCallBack { passWord ->
                if (passWord == tb_cashier.passcode || passWord == tb_cashier.password) {
                    dataViewModel.getCashierClockStatus(tb_cashier)
                } else {
                    ToastUtils.show(getString(R.string.password_error))
                }
            }
            passWordDialog.show(supportFragmentManager, null)
        }
    }

    /**
     * Built lazily on first use in initView. Grid taps go through the password check, and
     * master-state changes pass straight to getMasterValue.
     */
    private val contentAdapter: StaffLibraryAdapter by lazy {
        val libraryAdapter = StaffLibraryAdapter()
        libraryAdapter.setOnItemClickListener { _, _, position ->
            showPassWordDialog(position)
        }
        libraryAdapter.setMasterStateListener {
            dataViewModel.getMasterValue(it)
        }
        return@lazy libraryAdapter
    }
}
