/*
 * A dialog where a cashier picks a refund reason, can change the refund amount, and pays the
 * refund out by cash, card terminal or customer account. On start it asks RefundOrderViewModel for
 * the cash report, the order and the reason list. Observers then fill the reason list, show the
 * customer button only when the order result carries data3, and load every passed food and the
 * full amount into the view model. Reason and amount edits go into the view model's refundReason
 * and refundTotal, and later steps read refundTotal: the card dialog and the success event. A
 * resultMessage emission ends the flow, while errorMessage only shows a toast and leaves the
 * dialog open.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.arouter.ArouterUtils
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.DialogPaymentRefundReasonBinding
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.event.PaySuccessEvent
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.CashierPermission
import com.melterio.yugu.goretail.ui.adapter.PaymentRefundReasonAdapter
import com.melterio.yugu.goretail.ui.refund.PaymentRefundCardDialog
import com.melterio.yugu.goretail.ui.refund.RefundOrderViewModel
import com.melterio.yugu.goretail.utils.DataUtils
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.PushLogToBackgroundUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.xuexiang.xui.utils.DensityUtils

/**
 * refundRoods goes to refundAllFood unchanged. totalAmount is both the first amount shown and the
 * value refundTotal is reset to when the order data arrives. canRefundTotalAmount is only
 * displayed and is not used by the amount check.
 */
class PaymentRefundReasonDialog(
    val orderNo: String,
    val canRefundTotalAmount: String,
    val totalAmount: String,
    val refundRoods: MutableList<Bt_OrderFoods>
) : BaseViewModelDialogFragment<RefundOrderViewModel, DialogPaymentRefundReasonBinding>() {

    companion object {
        const val TAG = "PaymentRefundReasonDialog"
    }

    /**
     * Stays null unless setOnResultCallBack is called. It runs only on the success path, before
     * dismiss.
     */
    private var resultCallBack: (() -> Unit)? = null

    override fun initView() {
        super.initView()
        viewBinding.tvCanRefundAmount.text =
            LanguageUtil.getString(R.string.str_refundable_hint, canRefundTotalAmount)
        showRefundAmount(totalAmount)
        viewBinding.rvReason.layoutManager = LinearLayoutManager(mContext)
        // First access here builds the lazy adapter, so its click handling exists before any rows
        // arrive from reasonListLiveData.
        viewBinding.rvReason.adapter = reasonAdapter
    }

    /**
     * 原因
     */
    private val reasonAdapter by lazy {
        // Clicks are taken from each row's clContent view. Selection is matched by type, not by
        // position, so all rows sharing the clicked type change together.
        PaymentRefundReasonAdapter().apply {
            addChildClickViewIds(R.id.clContent)
            setOnItemChildClickListener { adapter, view, position ->
                val item = getItem(position);
                logInToBack("退款-reason列表 点击 type = ${item.type} | reason = ${item.reason}");
                // Type "3" rows are always selected, never toggled. The editor then opens
                // pre-filled with the current refundReason, and a confirmed text becomes the
                // reason and is shown in tvOtherReason.
                if (item.type == "3") {
                    data.forEach {
                        if (it.type == item.type) {
                            it.isSelect = true
                        } else {
                            it.isSelect = false
                        }
                    }
                    notifyDataSetChanged()
                    showInputDataDialog(getString(R.string.please_enter_a_reason_for_refund)) {
                        dataViewModel.refundReason = it
                        showOtherReason(true, it)
                    }
                } else {
                    // For other types, tapping toggles the row and deselects the rest.
                    // refundReason is set to this item's reason when selected, and cleared when deselected.
                    data.forEach {
                        if (it.type == item.type) {
                            it.isSelect = !item.isSelect
                        } else {
                            it.isSelect = false
                        }
                    }
                    dataViewModel.refundReason = if (item.isSelect) item.reason else ""
                    notifyDataSetChanged()
                    // Choosing a non-"3" row always hides tvOtherReason and blanks its text, even
                    // if a custom reason was entered before.
                    showOtherReason(false, "")
                }
            }
        }
    }

    override fun initEven() {
        super.initEven()
        viewBinding.ivClose.setOnClickListener {
            dismiss()
        }
        viewBinding.llAmount.setOnClickListener {
            // A confirmed amount replaces refundTotal and the label. The range check runs inside
            // the number dialog, see showInputRefundMoneyDialog.
            showInputRefundMoneyDialog {
                dataViewModel.refundTotal = it
                showRefundAmount(it)
            }
        }
        viewBinding.tvOtherReason.setOnClickListener {
            // Editing the shown custom reason changes refundReason but leaves the list selection
            // as it is.
            showInputDataDialog(getString(R.string.please_enter_a_reason_for_refund)) {
                dataViewModel.refundReason = it
                showOtherReason(true, it)
            }
        }
        //退款卡
        viewBinding.tvCard.setOnClickListener {
            showRefundCardDialog()
        }
        //退款现金
        viewBinding.tvCash.setOnClickListener {
            // Each tap requests a new invoice number. Cash is sent as orderPayType 1 with no
            // transaction data.
            val invoiceNo = DataUtils.requestInvoice()
            dataViewModel.startRefundPay(orderPayType = 1, invoice = invoiceNo)
        }
        //退款顾客账户
        viewBinding.tvCustomer.setOnClickListener {
            // When the global setting forbids customer refunds, a cashier whose permission has
            // allowCustomer must verify by password first. Both paths then show loading and call
            // startRefundCredit.
            if (!GlobalValueManager.allowCustomer()) {
                showPassWordDialog({
                    this.showLoadingDialog()
                    dataViewModel.startRefundCredit()
                }, {
                    it.allowCustomer()
                })
            } else {
                this.showLoadingDialog()
                dataViewModel.startRefundCredit()
            }
        }
    }

    override fun initData() {
        super.initData()
        // Results of these three requests arrive through the observers set up in
        // initViewModelObserve.
        dataViewModel.initCashReport()
        dataViewModel.initOrder(orderNo, "")
        dataViewModel.getReasonList()
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // Each emission also reloads the foods and resets refundTotal to totalAmount. The amount
        // label is not updated here.
        dataViewModel.dataEntity3LiveData.observe(this) {
            if (it.data3 != null) {
                notifyCustomerViewState(true)
            } else {
                notifyCustomerViewState(false)
            }
            dataViewModel.refundAllFood(refundRoods)
            dataViewModel.refundTotal = totalAmount
        }
        dataViewModel.reasonListLiveData.observe(this) {
            // setNewInstance swaps in a copy of the list, so the adapter's selection flags live on
            // that copy.
            reasonAdapter.setNewInstance(it.toMutableList())
        }
        dataViewModel.successTransactionLiveData.observe(this) {
            logInToBack("退款成功后生成的transaction - ${GsonUtils.toJson(it)}")
            EvenDataUtil.postEven(EvenDataUtil.REFRESH_REFUND_SUCCEED, it)
        }
        // Any emission counts as success: the loading dialog closes, a PaySuccessEvent with type 1
        // and the current refundTotal is posted, the caller's callback runs, then this dialog is
        // dismissed.
        dataViewModel.resultMessage.observe(this) {
            dismissLoadingDialog()
            val paySuccess = PaySuccessEvent()
            paySuccess.tableNo=dataViewModel.getTableNo()
            paySuccess.total=dataViewModel.refundTotal
            paySuccess.email=dataViewModel.email
            paySuccess.type=1
            EvenDataUtil.postEven(EvenDataUtil.PAY_RESULT_DIALOG_SHOW,paySuccess)
            resultCallBack?.invoke()
            dismiss()
        }
        dataViewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
            // An error with an empty or null message only hides the loading dialog, with no toast.
            if (!StringUtils.isNullOrEmpty(it.second)) {
                showToast(message = it.second)
            }
        }
    }

    private fun showRefundAmount(refundTotal: String) {
        // The string is shown as given, with "$" prefixed and no number formatting.
        viewBinding.tvRefundAmount.text = "$" + refundTotal
    }

    private fun notifyCustomerViewState(state: Boolean) {
        viewBinding.tvCustomer.visibility = if (state) View.VISIBLE else View.GONE
    }

    private fun showOtherReason(isShow: Boolean, reason: String) {
        viewBinding.tvOtherReason.text = reason
        viewBinding.tvOtherReason.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun showRefundCardDialog() {
        // An empty device value or "0" stops the card flow and opens the EFTPOS settings prompt
        // instead.
        if (StringUtils.isNullOrEmpty(GlobalValueManager.getDefaultPosDevice()) || GlobalValueManager.getDefaultPosDevice() == "0") {
            showSetEFTPOSExceptionDialog()
            return
        }
        // The same invoice number goes to the card dialog and to startRefundPay, so both refer to
        // one invoice.
        val invoiceNo = DataUtils.requestInvoice()
        val dialog = PaymentRefundCardDialog(dataViewModel.orderNo, dataViewModel.refundTotal,invoiceNo)
        dialog.showNow(parentFragmentManager, null)
        dialog.setOnPaymentSuccessCallBack { carReceipt, tranID ->
            dataViewModel.startRefundPay(tranID, 2, carReceipt,invoiceNo)
            dialog.dismiss()
        }
    }

    private fun showSetEFTPOSExceptionDialog() {
        val dialog = ConfirmSecondaryDialog()
        dialog.showNow(parentFragmentManager, null)
        dialog.setConfirmText(R.string.setting)
        dialog.setCancelText(R.string.ok)
        dialog.setTips(R.string.unable_to_connect_to_the_eftpos_terminal)
        dialog.setOnConfirmCallBack {
            // Opening the swipe settings needs either the global permission or a cashier with
            // allowChangeEFTPOS who passes the password check.
            if (GlobalValueManager.allowChangeEFTPOS()) {
                ArouterUtils.jumpToStr("/ui/SwipeSettingActivity")
            } else {
                //弹出密码框
                showPassWordDialog({
                    ArouterUtils.jumpToStr("/ui/SwipeSettingActivity")
                }, {
                    it.allowChangeEFTPOS()
                })
            }
        }
    }

    /**
     * permission decides whether the verified cashier qualifies, and enterCall runs only on
     * success. On failure nothing happens, so the original action is simply not taken.
     */
    private fun showPassWordDialog(enterCall: () -> Unit, permission: (CashierPermission) -> Boolean) {
        val dialog = PassWordVerifyDialog()
        dialog.setOnVerifyCallBack(object : PassWordVerifyDialog.OnVerifyCallBack {
            override fun onVerifyConditions(cashier: CashierPermission): Boolean {
                return permission(cashier)
            }

            override fun onVerifySuccess() {
                enterCall()
            }

            override fun onVerifyFailure() {

            }

        })
        dialog.showNow(parentFragmentManager, null)
    }

    private fun showInputDataDialog(tips: String, call: (String) -> Unit) {
        val dialog = EditConfirmDialog()
        dialog.setOnConfirmCallBack {
            call(it)
            true
        }
        dialog.setTitle(tips)
        // Pre-filling with refundReason means reopening the editor shows the last entered or
        // selected reason.
        dialog.setDefaultContent(dataViewModel.refundReason)
        dialog.showNow(parentFragmentManager, null)
    }

    private fun showInputRefundMoneyDialog(call: (String) -> Unit) {
        val tips = getString(R.string.str_refund_amount)
        val overTips = getString(R.string.str_refund_over_hint)
        val dialog = EditNumberDialog(title = tips, tips = overTips, needVerify = true)
        dialog.setOnConfirmCallBack {
            call(it)
        }
        dialog.setOnVerifyCallBack {
            // An amount passes only if it is above zero and not above the view model's payment
            // total. With a total of 50.00, 50.00 passes, while 50.01 and 0 are rejected.
            return@setOnVerifyCallBack !BizCalculate.greater(it, dataViewModel.getPaymentTotal()) && BizCalculate.greaterZero(it)
        }
        dialog.showNow(parentFragmentManager, null)
    }

    override fun initViewBinding(): DialogPaymentRefundReasonBinding {
        return DialogPaymentRefundReasonBinding.inflate(layoutInflater).apply {
            viewBinding = this
        };
    }

    override fun initWindow() {
        val window = dialog?.window
        val params = window?.attributes
        // Fixed 550×350 dp, centred. Any null in the window chain leaves the size unchanged.
        params?.width = DensityUtils.dp2px(550f);
        params?.height = DensityUtils.dp2px(350f);
        params?.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
    }

    /**
     * 写日志到后台
     */
    private fun logInToBack(content: String) {
        // Every entry is tagged with the "Refund" category and this dialog's TAG.
        PushLogToBackgroundUtils.putLog("Refund", TAG, content)
    }


    override fun getActivityDataViewModelClass(): Class<RefundOrderViewModel> {
        // Gives the base class the view model type it creates for dataViewModel.
        return RefundOrderViewModel::class.java
    }

    fun setOnResultCallBack(call: () -> Unit) {
        // Only the last callback set is kept.
        resultCallBack = call
    }
}
