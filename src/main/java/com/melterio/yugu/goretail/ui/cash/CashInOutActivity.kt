/*
 * Records cash put into or taken out of the till, listing the existing records under a floating
 * header where the cashier enters an amount, an optional description and a direction. The mutable
 * state shared by the header handlers is amount, type and secondConfirm: an amount must be set
 * before either direction button reacts, and each direction needs two taps before
 * CashManagementViewModel.createCashInOutRecord is called. The view model reports through
 * recordListLiveData. A first value of 0 fills the list; any other value counts as a newly saved
 * record, which sets RESULT_OK and clears the form through resetParam.
 */
package com.melterio.yugu.goretail.ui.cash

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ActivityListBinding
import com.melterio.yugu.goretail.databinding.HeaderCashInOutBinding
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.litepal.model.CashRecord
import com.melterio.yugu.goretail.ui.base.BaseListActivity
import com.melterio.yugu.goretail.ui.dialog.EditNumberDialog
import com.melterio.yugu.goretail.ui.more.MoreMineActivity
import com.melterio.yugu.goretail.utils.ActivityUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.widget.topbar.ComTopBar
import com.xuexiang.xui.utils.DensityUtils

/**
 * 收银模块 - 现金存入/取出
 */
class CashInOutActivity :
    BaseListActivity<CashManagementViewModel, CashRecord, CashRecordAdapter>() {

    /**
     * 再次确认收银流程
     */
    private var secondConfirm = false

    /**
     * Inflated on first use, so initView and initEven both touch the same binding; the root is
     * added as the floating header in initView.
     */
    private val headerView by lazy {
        HeaderCashInOutBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Holds the last value confirmed in the amount dialog, or an empty string when nothing is
     * entered. An empty string disables the direction buttons and greys them out.
     */
    var amount: String = ""

    /**
     * 0 - cashIn
     * 1 - cashOut
     */
    private var type = -1

    override fun initView() {
        super.initView()
        ComTopBar(this).apply {
            setOnCloseListener {
                this@CashInOutActivity.finish()
            }
            setTitle(R.string.cash_in_out)
            // The home action posts REFRESH_CASH_SHIFT and closes CashManagementActivity and
            // MoreMineActivity as well as this screen.
            setActionIcon(R.drawable.home) {
                EvenDataUtil.postEven(EvenDataUtil.REFRESH_CASH_SHIFT)
                ActivityUtils.removeSomeActivity(
                    mutableListOf<Class<*>>(
                        CashManagementActivity::class.java,
                        MoreMineActivity::class.java
                    )
                )
                this@CashInOutActivity.finish()
            }
            setBackgroundColor(ContextCompat.getColor(this@CashInOutActivity, R.color.white))
            addHeaderView(this)
        }

        (viewBinding as ActivityListBinding).apply {
            // The 160dp side padding narrows the record list. The root background is cleared to
            // transparent.
            val horizontalPadding = DensityUtils.dp2px(160f)
            rvContent.setPadding(horizontalPadding, 0, horizontalPadding, 0)
            clRoot.setBackgroundColor(ContextCompat.getColor(this@CashInOutActivity, R.color.transparent))
        }
        addFloatHeaderView(headerView.root)
        // Amount is still empty here, so both direction buttons start in the grey, disabled style.
        notifyActionState()


    }

    override fun initEven() {
        super.initEven()
        headerView.apply {
            // Each confirmed amount replaces the previous one. The button styling is then redrawn,
            // but type and secondConfirm are kept.
            clAmount.setOnClickListener {
                showModifyAmount {
                    amount = it
                    tvAmount.text = StringFormat.formatPriceToText(amount)
                    notifyActionState()
                }
            }

            // Two-step flow, traced for amount "50" with type -1. The first tap sets type to 0,
            // arms secondConfirm and relabels the button. The second tap finds type 0 with
            // secondConfirm set and saves the record. Taps with an empty amount do nothing.
            tvIn.setOnClickListener {
                if (!StringUtils.isNullOrEmpty(amount)) {
                    // The record is only created when this direction was already selected and
                    // armed. The early return skips relabelling so a repeated tap does not restyle
                    // the buttons.
                    if (type == 0) {
                        if (secondConfirm) {
                            dataViewModel.createCashInOutRecord(
                                amount,
                                type,
                                cetDescription.text.toString()
                            )
                            return@setOnClickListener
                        }
                    } else {
                        // Switching from the other direction selects this one. Because
                        // secondConfirm stays true, the next tap on this button saves.
                        type = 0
                    }
                    secondConfirm = true
                    tvIn.text = getString(R.string.confirm_cash_in)
                    notifyActionType()

                }
            }

            // Mirrors the cash-in handler with type 1. Selecting out after in leaves the in
            // button's confirm label unchanged.
            tvOut.setOnClickListener {
                if (!StringUtils.isNullOrEmpty(amount)) {
                    if (type == 1) {
                        if (secondConfirm) {
                            dataViewModel.createCashInOutRecord(
                                amount,
                                type,
                                cetDescription.text.toString()
                            )
                            return@setOnClickListener
                        }
                    } else {
                        type = 1
                    }
                    secondConfirm = true
                    tvOut.text = getString(R.string.confirm_cash_out)
                    notifyActionType()

                }
            }


        }
    }


    override fun initViewModelObserve() {
        super.initViewModelObserve()
        dataViewModel.recordListLiveData.observe(this) {
            // A first value of 0 is the initial load. The records title is hidden when the list is
            // empty.
            if (it.first.toInt() == 0) {
                requestContentDataSuccess(it.second.toMutableList())
                if (it.second.toMutableList().isEmpty()) {
                    headerView.tvCashTitle.visibility = View.GONE
                } else {
                    headerView.tvCashTitle.visibility = View.VISIBLE
                }
            } else {
                // Any other first value counts as a save. The caller receives RESULT_OK, the form
                // is cleared, and the list is refreshed with mode 2 from BaseListActivity.
                setResult(RESULT_OK)
                resetParam()
                requestContentDataSuccess(it.second.toMutableList(), 2)
                headerView.tvCashTitle.visibility = View.VISIBLE
            }
        }
    }


    override fun initData() {
        super.initData()
        this@CashInOutActivity.showLoadingDialog()
        // The page index is not used by requestContentData, so this call just starts the view
        // model load.
        requestContentData(1)
    }

    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    override fun enableRefresh(): Boolean {
        return false
    }

    override fun createContentAdapter(): CashRecordAdapter {
        return CashRecordAdapter()
    }

    /**
     * Loads from the intent's "data" string extra, with null mapped to a non-null value before it
     * reaches the view model. Results arrive through recordListLiveData rather than a return
     * value.
     */
    override fun requestContentData(newPageIndex: Int) {
        dataViewModel.init(
            StringUtils.getNotNullValueWithEmpty(
                this.intent?.getStringExtra(
                    "data"
                )
            )
        )
    }

    override fun getActivityDataViewModelClass(): Class<CashManagementViewModel> {
        return CashManagementViewModel::class.java
    }


    override fun enableEmptyView(): Boolean {
        return false
    }

    /**
     * Back to the entry state: no amount, no direction, not armed, default labels. Because type is
     * -1, notifyActionType falls through to notifyActionState and greys out both buttons.
     */
    private fun resetParam() {
        amount = ""
        type = -1
        secondConfirm = false
        headerView.apply {
            tvAmount.text = ""
            cetDescription.setText("")
            tvIn.text = getString(R.string.cash_in)
            tvOut.text = getString(R.string.cash_out)
            notifyActionType()

        }
    }

    /**
     * 根据选择的数值,设置基础样式
     */
    private fun notifyActionState() {
        headerView.apply {
            val builderCashIn = tvIn.getShapeDrawableBuilder()
            val builderCashOut = tvOut.getShapeDrawableBuilder()
            // Styling depends only on whether an amount exists. It also resets any direction
            // highlight that notifyActionType applied earlier.
            if (StringUtils.isNullOrEmpty(amount)) {
                val white = ContextCompat.getColor(this@CashInOutActivity, R.color.white)
                val gray = ContextCompat.getColor(this@CashInOutActivity, R.color.gray)
                builderCashIn.setSolidColor(white)
                    .setStrokeColor(gray)
                    .intoBackground()
                builderCashOut.setSolidColor(white)
                    .setStrokeColor(gray)
                    .intoBackground()
                tvIn.setTextColor(gray)
                tvOut.setTextColor(gray)
            } else {
                val white = ContextCompat.getColor(this@CashInOutActivity, R.color.white)
                val green = ContextCompat.getColor(this@CashInOutActivity, R.color.green_15C294)
                builderCashIn.setSolidColor(green)
                    .setStrokeColor(green)
                    .intoBackground()
                builderCashOut.setSolidColor(green)
                    .setStrokeColor(green)
                    .intoBackground()
                tvIn.setTextColor(white)
                tvOut.setTextColor(white)
            }
        }
    }

    /**
     * 点击后,设置按钮对应的Type样式
     */
    private fun notifyActionType() {
        // Only the fill colour changes here. The selected direction gets blue_light and the other
        // gets green, while the stroke and text colours from notifyActionState stay as they were.
        when (type) {
            0 -> {
                headerView.apply {
                    val builderCashIn = tvIn.getShapeDrawableBuilder()
                    val builderCashOut = tvOut.getShapeDrawableBuilder()
                    val green15C294 = ContextCompat.getColor(this@CashInOutActivity, R.color.green_15C294)
                    val blueLight = ContextCompat.getColor(this@CashInOutActivity, R.color.blue_light)
                    builderCashIn.setSolidColor(blueLight)
                    builderCashOut.setSolidColor(green15C294)
                    builderCashIn.intoBackground()
                    builderCashOut.intoBackground()
                }
            }

            1 -> {
                headerView.apply {
                    val builderCashIn = tvIn.getShapeDrawableBuilder()
                    val builderCashOut = tvOut.getShapeDrawableBuilder()
                    val green15C294 = ContextCompat.getColor(this@CashInOutActivity, R.color.green_15C294)
                    val blueLight = ContextCompat.getColor(this@CashInOutActivity, R.color.blue_light)
                    builderCashOut.setSolidColor(blueLight)
                    builderCashIn.setSolidColor(green15C294)
                    builderCashIn.intoBackground()
                    builderCashOut.intoBackground()
                }
            }

            else -> {
                // Reached when type is -1, which in this file happens only after resetParam.
                notifyActionState()
            }
        }

    }

    /**
     * 输入金额对话框
     */
    private fun showModifyAmount(
        f: (String) -> Unit
    ) {
        // A new dialog is shown on each tap. The confirmed text goes through
        // StringUtils.getNotNullValue with "0" as the fallback argument before it reaches the
        // caller's callback.
        EditNumberDialog(title = getString(R.string.enter_amount)).let { dialog ->
            dialog.setOnConfirmCallBack {
                f.invoke(
                    StringUtils.getNotNullValue(
                        it, "0"
                    )
                )
            }
            dialog.show(supportFragmentManager, null)
        }
    }


}
