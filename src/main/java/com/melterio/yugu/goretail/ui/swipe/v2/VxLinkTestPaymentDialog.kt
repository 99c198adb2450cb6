/*
 * A test payment card dialog with a fixed order number and price and a fresh invoice connects to
 * the given ip and shows an in-progress message. When startVXLinkPayment runs, type picks the
 * branch. Pay runs the parent flow and then a one-time prompt. Log-on, settlement and menu each
 * post a handler message instead. The prompt's confirm runs the registered callback and then
 * disconnects, while cancel only disconnects.
 */
package com.melterio.yugu.goretail.ui.swipe.v2

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.pay.v2.PaymentCardDialogV2
import com.melterio.yugu.goretail.utils.DataUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VxLinkTestPaymentDialog : PaymentCardDialogV2 {
    private val ip: String
    private val type: Int
    private var invokingCallBack: (() -> Unit)? = null
    /**
     * Set after the prompt is shown, so later calls return early; nothing here resets it.
     */
    private var isShowTips=false

    /**
     *
     * @param ip ip地址
     * @param type 0-支付 1-登录 2-结账 3-菜单
     */
    constructor(ip: String, type: Int = 0) : super(
        orderNo = "VXT" + "0001",
        price = "0.01",
        invoiceNo = DataUtils.requestInvoice(),
        isTesting = true
    ) {
        this.ip = ip
        this.type = type
    }

    override fun initData() {
        val contentTips = getString(R.string.in_progress)
        setContentTips(contentTips)
        startVXLinkPay(ip)
    }

    override fun startVXLinkPayment() {
        // A type outside 0 to 3 matches no branch, so nothing starts and no message is sent.
        when (type) {
            PAY -> {
                super.startVXLinkPayment()
                // The tips dialog appears one second after payment starts, on the main thread. It
                // is not cancelled if payment ends sooner, but is skipped once this dialog is detached.
                CoroutineUtil.ioScope.launch {
                    withContext(Dispatchers.IO) {
                        //延时1秒后在主线程弹出提示框
                        delay(1000)
                        withContext(Dispatchers.Main) {
                            if (isAdded) showInvokingTipsDialog()
                        }
                    }
                }
            }
            LOG_ON -> {
                sendMsgByHandler(MSG_SEND_LOG_ON, 500)
            }
            SETTLEMENT_CUTOVER -> {
                sendMsgByHandler(MSG_SEND_SC, 500)
            }
            MENU -> {
                sendMsgByHandler(MSG_SEND_MENU, 500)
            }
        }
    }

    internal fun showInvokingTipsDialog() {
        if (isShowTips)return
        val confirmSecondaryDialog = ConfirmSecondaryDialog()
        confirmSecondaryDialog.showNow(parentFragmentManager, null)
        // The flag is set only after showNow returns, so if showing fails a later call tries
        // again.
        isShowTips=true
        confirmSecondaryDialog.let {
            it.setTips(R.string.tip_disconnect_pos_3)
            it.setOnConfirmCallBack {
                // Runs before the disconnect; with no callback registered, confirm only
                // disconnects, like cancel.
                invokingCallBack?.invoke()
                disconnectFromTerminal(true)
            }
            it.setOnCancelCallBack {
                disconnectFromTerminal(true)
            }

        }

    }

    companion object {
        /** 0-支付 */
        const val PAY = 0

        /** 1-登录 */
        const val LOG_ON = 1

        /** 2-结账  */
        const val SETTLEMENT_CUTOVER = 2

        /** 3-菜单 */
        const val MENU = 3
    }

    /**
     * Each call replaces the earlier callback; it runs only from the prompt's confirm.
     */
    public fun setOnInvokeCallBack(f: () -> Unit) {
        invokingCallBack = f
    }
}
