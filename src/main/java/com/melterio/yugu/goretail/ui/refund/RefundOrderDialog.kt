/*
 * A dialog in which a cashier moves order items into a refund list and pays the refund out by
 * cash, card terminal or customer refund. Two TransferFoodAdapter lists show the split, and each
 * move between them is also reported to RefundOrderViewModel, which holds the selection and the
 * totals. initData asks the view model to load the order, and the observers set in initEven then
 * fill the lists, the totals and the final result. Each payout button first checks canRefund, then
 * asks for confirmation when overRefundTotal is true. The card and customer paths may also need a
 * configured EFTPOS device or a cashier password check.
 */
package com.melterio.yugu.goretail.ui.refund

import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.arouter.ArouterUtils
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.DialogRefundOrderBinding
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.event.PaySuccessEvent
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.CashierPermission
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.EditNumberDialog
import com.melterio.yugu.goretail.ui.dialog.PassWordVerifyDialog
import com.melterio.yugu.goretail.ui.tabs.transfer.TransferFoodAdapter
import com.melterio.yugu.goretail.utils.DataUtils
import com.melterio.yugu.goretail.utils.SerializationUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.xuexiang.xui.utils.DensityUtils

/**
 * orderNo identifies the order to load, and refundReason is both the header title and a parameter
 * of initOrder.
 */
class RefundOrderDialog(private val orderNo: String, private val refundReason: String) : BaseViewBindingDialogFragment<DialogRefundOrderBinding>() {

    /**
     * ViewModelProvider(this) scopes the view model to this dialog fragment, so both the view and
     * its observers share one instance.
     */
    internal val dataViewModel: RefundOrderViewModel by lazy {
        ViewModelProvider(this)[RefundOrderViewModel::class.java]
    }

    private val orderFoodsAdapter: TransferFoodAdapter by lazy {
        TransferFoodAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val foods = this.getItem(position)
                // A row whose quantity is not above one moves whole; otherwise one unit is split
                // off. For example, "1.5" sends a clone with num "1" and leaves "0.5", and the
                // next tap then moves that 0.5 row whole.
                if (!BizCalculate.greaterOne(foods.num)) {
                    beRefundFood(foods)
                    this.removeAt(position)
                    return@setOnItemClickListener
                }
                // The clone keeps the refund row a separate object, so decrementing the original
                // below does not change it; the !! operator throws if cloneObject returns null.
                val clone = SerializationUtils.cloneObject(foods)!!
                clone.num = "1"
                beRefundFood(clone)
                // Result is stored as a plain number string without trailing zeros, so "3" drops to "2".
                foods.num = BizCalculate.convertBigDecimal(BizCalculate.sub(foods.num, "1")).stripTrailingZeros().toPlainString()
                this.notifyItemChanged(position)
            }
        }
    }

    /**
     * Shared by both tap branches: the view model records the item, and the row is inserted at the
     * top of the refund list.
     */
    private fun beRefundFood(foods: Bt_OrderFoods) {
        dataViewModel.addReadyRefundFood(foods)
        refundFoodsAdapter.addData(0, foods)
    }

    /**
     * Tapping a refund row sends the whole row back; no merging is done, so a unit split off
     * earlier returns as its own row beside the remainder.
     */
    private val refundFoodsAdapter: TransferFoodAdapter by lazy {
        TransferFoodAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val foods = this.getItem(position)
                revokeTransferFood(foods)
                this.removeAt(position)
            }

        }
    }

    /**
     * Set through setOnResultCallBack and invoked only in the resultMessage observer, before the
     * dialog dismisses itself.
     */
    private var resultCallBack: (() -> Unit)? = null

    private fun revokeTransferFood(foods: Bt_OrderFoods) {
        dataViewModel.removeReadyRefundFood(foods)
        orderFoodsAdapter.addData(0, foods)
    }

    override fun initView() {
        super.initView()
        vb.rvOrderFood.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = orderFoodsAdapter
        }
        vb.rvRefundFood.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = refundFoodsAdapter
        }

    }

    /**
     * The loaded order reaches the screen through dataEntity3LiveData, which initEven observes.
     */
    override fun initData() {
        super.initData()
        vb.ctbHeader.setTitle(refundReason)
        dataViewModel.initCashReport()
        dataViewModel.initOrder(orderNo, refundReason)
    }

    override fun initEven() {
        super.initEven()
        vb.ctbHeader.setOnCloseListener {
            dismiss()
        }
        //数量全退
        vb.tvAll.setOnClickListener {
            // Moves every remaining order row in one step; the rows are added to the refund list
            // before the order list is replaced with a new empty list.
            val data = orderFoodsAdapter.data
            if (!data.isNullOrEmpty()) {
                dataViewModel.refundAllFood(data)
                refundFoodsAdapter.addData(0, data)
                orderFoodsAdapter.setNewInstance(ArrayList())
            }
        }
        //现金
        vb.tvCash.setOnClickListener {
            // All three payout buttons start with this guard and show refund_amount_0 when it
            // fails.
            if (!dataViewModel.canRefund()) {
                showToast(message = getString(R.string.refund_amount_0))
                return@setOnClickListener
            }
            // When the refund exceeds what was paid, the same payout runs only from the confirm
            // callback; cancelling does nothing.
            if (dataViewModel.overRefundTotal()) {
                showOverRefundTipsDialog {
                    // Cash uses orderPayType 1 and the card path uses 2; the invoice is requested
                    // only when the payout actually starts.
                    dataViewModel.startRefundPay(orderPayType = 1
                        , invoice = DataUtils.requestInvoice()
                    )
                }
                return@setOnClickListener
            }
            dataViewModel.startRefundPay(orderPayType = 1
                , invoice = DataUtils.requestInvoice()
            )
        }
        //银行卡
        vb.tvCard.setOnClickListener {
            if (!dataViewModel.canRefund()) {
                showToast(message = getString(R.string.refund_amount_0))
                return@setOnClickListener
            }
            if (dataViewModel.overRefundTotal()) {
                showOverRefundTipsDialog {
                    showRefundCardDialog()
                }
                return@setOnClickListener
            }
            showRefundCardDialog()
        }
        //用户退款
        vb.tvCustomer.setOnClickListener {
            if (!dataViewModel.canRefund()) {
                showToast(message = getString(R.string.refund_amount_0))
                return@setOnClickListener
            }
            // Without the global customer permission, a cashier whose CashierPermission passes
            // allowCustomer must verify first, and the over-total check then runs inside the
            // success callback.
            if (!GlobalValueManager.allowCustomer()) {
                showPassWordDialog({
                    if (dataViewModel.overRefundTotal()) {
                        showOverRefundTipsDialog {
                            // Only the customer path shows the loading dialog before starting; the
                            // result or error observer dismisses it.
                            showLoadingDialog()
                            dataViewModel.startRefundCredit()
                        }
                        return@showPassWordDialog
                    }
                    showLoadingDialog()
                    dataViewModel.startRefundCredit()
                }, {
                    it.allowCustomer()
                })
                return@setOnClickListener
            }
            if (dataViewModel.overRefundTotal()) {
                showOverRefundTipsDialog {
                    showLoadingDialog()
                    dataViewModel.startRefundCredit()
                }
                return@setOnClickListener
            }
            showLoadingDialog()
            dataViewModel.startRefundCredit()
        }
        //修改退款金额
        vb.llRefundTotal.setOnClickListener {
            showModifyRefundTotalDialog()
        }
        dataViewModel.dataEntity3LiveData.observe(this) {
            // A non-null data3 shows the customer rows and the customer refund button.
            if (it.data3 != null) {
                notifyCustomerViewState(true)
            } else {
                notifyCustomerViewState(false)
            }
            notifyPaymentTotalView()
            notifyRefundedView()
            // Each emission refills the order list and empties the refund list on screen, so any
            // rows moved before it are cleared from view.
            orderFoodsAdapter.setNewInstance(it.data2.toMutableList())
            refundFoodsAdapter.setNewInstance(ArrayList())
            vb.tvSubTotal.text = StringFormat.formatPriceToText(it.data1.subtotal)
            vb.tvCustomerDisc.text = "-${StringFormat.formatPriceToText(dataViewModel.orderCustomerDisc)}"
        }
        //委托退款金额
        dataViewModel.refundSubTotalLiveData.observe(this) {
            vb.tvRefundSubTotal.text = StringFormat.formatPriceToText(it.first)
            vb.tvRefundTotal.text = StringFormat.formatPriceToText(it.third)
            if (BizCalculate.greaterZero(it.second)) {
                vb.tvRefundCustomerDisc.text = "-${StringFormat.formatPriceToText(it.second)}"
                vb.groupRefundCustomer.visibility = View.VISIBLE
            } else {
                vb.groupRefundCustomer.visibility = View.GONE
            }
        }
        //退款结果通知
        dataViewModel.resultMessage.observe(this) {
            dismissLoadingDialog()
            // Posts the pay-result event with type 1 and the current refundTotal, including any
            // amount edited by hand, then runs the callback and closes.
            EvenDataUtil.postEven(EvenDataUtil.PAY_RESULT_DIALOG_SHOW, PaySuccessEvent().apply {
                tableNo = dataViewModel.getTableNo()
                total = dataViewModel.refundTotal
                email = dataViewModel.email
                type = 1
            })
            resultCallBack?.invoke()
            dismiss()
        }
        dataViewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
            // Errors keep the dialog open so another payout can be tried; a toast appears only
            // when the message text is not empty.
            if (!StringUtils.isNullOrEmpty(it.second)) {
                showToast(message = it.second)
            }
        }
    }

    //账单金额
    private fun notifyPaymentTotalView() {
        val paymentTotal = dataViewModel.getPaymentTotal()
        vb.tvPaymentTotal.text = StringFormat.formatPriceToText(paymentTotal)
    }

    //已退款
    private fun notifyRefundedView() {
        val refundedTotal = dataViewModel.getRefundedTotal()
        if (BizCalculate.greaterZero(refundedTotal)) {
            vb.groupRefunded.visibility = View.VISIBLE
            // The refunded amount is shown with a leading minus sign, as the discounts are.
            vb.tvRefund.text = "-${StringFormat.formatPriceToText(refundedTotal)}"
        } else {
            vb.groupRefunded.visibility = View.GONE
        }
    }


    //展示用户UI
    private fun notifyCustomerViewState(isShow: Boolean) {
        if (isShow) {
            vb.groupCustomer.visibility = View.VISIBLE
            vb.tvCustomer.visibility = View.VISIBLE
        } else {
            vb.groupCustomer.visibility = View.GONE
            vb.tvCustomer.visibility = View.GONE
        }
    }

    //修改委托退款金额
    private fun showModifyRefundTotalDialog() {
        // The entered amount replaces refundTotal directly, and later payouts use it, such as the
        // total passed to PaymentRefundCardDialog.
        val dialog = EditNumberDialog(title = getString(R.string.refund_amount))
        dialog.setOnConfirmCallBack {
            vb.tvRefundTotal.text = StringFormat.formatPriceToText(it)
            dataViewModel.refundTotal = it
        }
        dialog.showNow(parentFragmentManager, null)
    }

    /**
     * Alias for the base class's viewBinding, so initViewBinding can assign it and the rest of the
     * class reads it briefly.
     */
    private var vb: DialogRefundOrderBinding
        get() = viewBinding
        set(value) {
            viewBinding = value
        }

    override fun initViewBinding(): DialogRefundOrderBinding {
        vb = DialogRefundOrderBinding.inflate(layoutInflater)
        return vb
    }

    override fun initWindow() {
        dialog?.window?.attributes?.run {
            // Fixed 520 by 320 dp window, centred.
            width = DensityUtils.dp2px(520f)
            height = DensityUtils.dp2px(320f)
            gravity = Gravity.CENTER
            dialog?.window?.setAttributes(this)
        }
    }

    internal fun showOverRefundTipsDialog(f: () -> Unit) {
        val dialog = ConfirmSecondaryDialog()
        // showNow commits synchronously, so the text and callback setters run on a dialog that has
        // already been added.
        dialog.showNow(parentFragmentManager, null)
        dialog.setConfirmText(R.string.confirm)
        dialog.setCancelText(R.string.cancel)
        dialog.setTips(R.string.the_refund_amount_excceds_the_payment_made_continue)
        dialog.setOnConfirmCallBack {
            f.invoke()
        }
    }

    internal fun showRefundCardDialog() {
        // An empty setting or "0" both count as no terminal configured, and the card payment is
        // not opened.
        if (StringUtils.isNullOrEmpty(GlobalValueManager.getDefaultPosDevice()) || "0" == GlobalValueManager.getDefaultPosDevice()) {
            showSetEFTPOSExceptionDialog()
            return
        }
        // One invoice is requested and passed to both the card dialog and startRefundPay, so both
        // use the same value.
        val invoice = DataUtils.requestInvoice()
        val orderNo = dataViewModel.orderNo
        val total = dataViewModel.refundTotal
        val dialog = PaymentRefundCardDialog(orderNo, total, invoice)
        dialog.showNow(parentFragmentManager, null)
        // On terminal success, the receipt and transaction ID go to startRefundPay as a card
        // refund, and the card dialog is then closed.
        dialog.setOnPaymentSuccessCallBack { arrayReceipt, tranID ->
            //开始退款
            dataViewModel.startRefundPay(orderPayType = 2, tranID = tranID, cardReceipt = arrayReceipt, invoice = invoice)
            dialog.dismiss()
        }
    }

    //pos 机设置 为0 或空 弹窗提示。
    private fun showSetEFTPOSExceptionDialog() {
        val dialog = ConfirmSecondaryDialog()
        dialog.showNow(parentFragmentManager, null)
        dialog.setConfirmText(R.string.setting)
        dialog.setCancelText(R.string.ok)
        dialog.setTips(R.string.unable_to_connect_to_the_eftpos_terminal)
        dialog.setOnConfirmCallBack {
            // Cashiers whose global setting allows changing EFTPOS go straight to the settings
            // screen; otherwise a password check with allowChangeEFTPOS comes first.
            if (GlobalValueManager.allowChangeEFTPOS()) {
                ArouterUtils.jumpToStr("/ui/SwipeSettingActivity")
                return@setOnConfirmCallBack
            }
            showPassWordDialog({
                ArouterUtils.jumpToStr("/ui/SwipeSettingActivity")
            }, {
                it.allowChangeEFTPOS()
            })
        }
    }

    /**
     * condition decides whether the verifying cashier's permissions suffice; f runs only on success.
     * Failure does nothing.
     */
    private fun showPassWordDialog(
        f: () -> Unit,
        condition: (cashierPermission: CashierPermission) -> Boolean
    ) {
        val passwordVerifyDialog = PassWordVerifyDialog()
        // The callback is attached before showNow, so it is in place when verification can first
        // complete.
        passwordVerifyDialog.setOnVerifyCallBack(object :
            PassWordVerifyDialog.OnVerifyCallBack {
            override fun onVerifyConditions(cashierPermission: CashierPermission): Boolean {
                return condition(cashierPermission)
            }

            override fun onVerifySuccess() {
                f()
            }

            override fun onVerifyFailure() {
            }
        })
        passwordVerifyDialog.showNow(parentFragmentManager, null)
    }

    /**
     * Replaces any earlier callback; only one is kept.
     */
    fun setOnResultCallBack(f: (() -> Unit)) {
        resultCallBack = f
    }
}
