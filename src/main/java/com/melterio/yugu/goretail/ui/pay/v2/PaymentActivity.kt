/*
 * Runs the payment screen for one order: it loads the order into PaymentViewModel, adds the order
 * and payment fragments, and reacts to the view model's LiveData results. When payment succeeds
 * there are three paths. With a receipt prompt it opens the pay result screen. If the order is
 * complete it returns the order data to the caller and finishes. Otherwise it shows a result
 * dialog in place. Event-bus messages reload the order or pass refund transactions to the view
 * model, and every touch closes the result dialog and refreshes the sub-screen data.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.MotionEvent

import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.arouter.ArouterUtils
import com.melterio.yugu.goretail.databinding.ActivityPaymentBinding
import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean
import com.melterio.yugu.goretail.event.EvenData
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.event.PaySuccessEvent
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.service.display.DisplayUtils
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.utils.PushLogToBackgroundUtils

class PaymentActivity :
    BaseAbstractMVActivity<PaymentViewModel, ActivityPaymentBinding>() {
    private val TAG = "PaymentActivity"

    override fun evenBusEnable(): Boolean = true

    override fun getActivityDataViewModelClass(): Class<PaymentViewModel> {
        return PaymentViewModel::class.java
    }

    /**
     * Set by the receipt-prompt observer and cleared in onRestart; the success observer reads it
     * to skip the result dialog or event and to fill resultData5.
     */
    private var showPrintReceiptActivity = false
    override fun initEven() {
    }

    override fun initData() {
        super.initData()
        // Initialize the cash report
        dataViewModel.initCashReport()
        // The order is only requested when the launching intent carries a "data" string; without
        // it nothing is loaded here.
        intent.getStringExtra("data")?.let {
            LogByDBUtil.recordByDebug("请求order详情", TAG)
            showLoadingDialog()
            dataViewModel.initOrderNo(it)
        }
        supportFragmentManager
            .beginTransaction()
            .apply {
                add(R.id.flOrder, PayOrderFragment())
                add(R.id.flPayment, PaymentFragment())
            }.commit()
    }

    override fun createViewBinding(): ActivityPaymentBinding {
        ActivityPaymentBinding.inflate(layoutInflater).apply {
            viewBinding = this
        }
        return viewBinding
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        dataViewModel.apply {
            promptPrintReceiptLiveData.observe(this@PaymentActivity) {
                // The flag is set before navigating, so a later success emission sees that the
                // result screen already handles the outcome.
                showPrintReceiptActivity = true
                go2PayResultActivity(it)
            }
            promptPrintKitchenLiveData.observe(this@PaymentActivity) {
                showPrintKitchenDialog(it)
            }
            payResultSuccessLiveData.observe(this@PaymentActivity) {
                LogByDBUtil.recordByDebug("PaymentActivity payResultSuccessLiveData")
                logInToBack("支付完成-不跳成功页面")
                // On a complete order the result intent carries the order number and totals, and
                // resultData5 is the inverse of the flag. For example, the flag is false when no
                // receipt prompt came, so resultData5 is true and PAY_RESULT_DIALOG_SHOW is
                // posted.
                if (isComplete()) {
                    dataViewModel.setPayingState(false)
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("resultData", dataViewModel.orderNo)
                        putExtra("resultData1", it.total)
                        putExtra("resultData2", it.otherPrice)
                        putExtra("resultData7", it.otherTitle)
                        putExtra("resultData3", true)
                        putExtra("resultData4", it.tableNo)
                        putExtra("resultData5", !this@PaymentActivity.showPrintReceiptActivity)
                        putExtra("resultData6", it.email)
                    })
                    if (!showPrintReceiptActivity) {
                        EvenDataUtil.postEven(EvenDataUtil.PAY_RESULT_DIALOG_SHOW, it)
                    }
                    this@PaymentActivity.finish()
                } else {
                    // For a partial payment the screen stays open, and the paying state is only
                    // cleared one second later through a Handler on the current thread's looper.
                    Handler().postDelayed({
                        dataViewModel.setPayingState(false)
                    }, 1000)
                    if (!showPrintReceiptActivity) {
                        showPayResultDialog(it)
                    }
                }
            }
            orderFinishByOtherDevice.observe(this@PaymentActivity) {
                this@PaymentActivity.finish()
            }
            loadingDialogStateLiveData.observe(this@PaymentActivity) { isLoading ->
                if (isLoading) {
                    showLoadingDialog()
                } else {
                    dismissLoadingDialog()
                }
            }
        }
    }


    private fun go2PayResultActivity(dataEntity2: DataEntity2<Tb_Transaction, PaySuccessEvent>) {
        logInToBack("支付完成-跳转成功页面")
        val transaction = dataEntity2.data1
        // The values are stored under the fixed keys data1 to data5 and data before the route
        // jump, so renaming a key changes what the target screen can read.
        weakDataHolder.apply {
            saveData("data1", dataViewModel.orderNo)
            saveData("data2", dataViewModel.payTotalAmo)
            saveData("data3", dataViewModel.changeAmo)
            saveData("data4", dataViewModel.isComplete())
            saveData("data5", dataViewModel.getThisTransactionCashOut())
            saveData("data", transaction)
        }
        // The pay-success event goes to the display utility before the route jump.
        DisplayUtils.showPaySuccessResult(dataEntity2.data2)
        ArouterUtils.jumpToStr("/ui/PayResultActivity")
    }


    private fun logInToBack(content: String) {
        PushLogToBackgroundUtils.putLog("Order", "PaymentActivity", "${dataViewModel.orderNo}-${content}")
    }

    /**
     * The shown dialog is kept here so that dispatchTouchEvent can dismiss it and drop the
     * reference.
     */
    private var payResultDialog: PayResultDialog? = null
    private fun showPayResultDialog(paySuccessEvent: PaySuccessEvent) {
        paySuccessEvent.apply {
            payResultDialog = PayResultDialog(
                tableNo,
                total,
                otherPrice,
                otherTitle,
                dataViewModel.orderNo,
                email
            ).apply {
                showNow(this@PaymentActivity.supportFragmentManager, null)
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // The flag is cleared when the user comes back from the result screen, so a later success
        // on this order takes the non-receipt path again.
        showPrintReceiptActivity = false
        dataViewModel.notifySubScreenData()
    }


    /** Asks whether the kitchen docket should be printed. */
    private fun showPrintKitchenDialog(orderDetailInfoBean: OrderDetailsInfoBean) {
        // The dialog is shown with showNow before its texts and callbacks are set. Confirm starts
        // kitchen printing, while cancel only marks the kitchen print as confirmed.
        ConfirmSecondaryDialog()
            .apply {
                showNow(this@PaymentActivity.supportFragmentManager, null)
                setConfirmText(R.string.print)
                setTips(R.string.print_kitchen_docket)
                setOnConfirmCallBack {
                    dataViewModel.startPrintKitchen(orderDetailInfoBean)
                }
                setOnCancelCallBack {
                    dataViewModel.markPrintKitchenOrderConfirm()
                }
            }
    }

    override fun onEventMsgCome(event: EvenData<Any>) {
        super.onEventMsgCome(event)
        when (event.code) {
            EvenDataUtil.REFRESH_ORDER_IF_HANDLE -> {
                event.data?.apply {
                    if (this is Pair<*, *>) {
                        // Only a Pair whose first value equals the current order number reloads
                        // the order. For example, with orderNo "A1", Pair("A1", x) reloads A1 and
                        // Pair("B2", x) is ignored.
                        if (dataViewModel.orderNo == this.first) {
                            dataViewModel.initOrderNo(first as String)
                        }
                    }
                }
            }

            EvenDataUtil.REFRESH_REFUND_SUCCEED -> {
                event.data?.apply {
                    // Data that is not a Tb_Transaction is ignored. A matching refund is logged as
                    // JSON and then passed to the view model.
                    if (this is Tb_Transaction) {
                        logInToBack("收到退款成功transaction - "+ GsonUtils.toJson(this))
                        dataViewModel.notifyRefundTransaction(this)
                    }
                }
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch anywhere on the screen closes any open result dialog before the event is
        // dispatched. It also asks the view model to push sub-screen data again.
        payResultDialog?.dismiss()
        payResultDialog = null
        dataViewModel.notifySubScreenData()
        return super.dispatchTouchEvent(ev)
    }

}
