/*
 * Runs one card payment for an order inside a small dialog. It takes one of two paths: it talks to
 * a terminal directly over a socket, or it drives a server-side payment through PayListenerHelper.
 * On the socket path, replies are parsed into what codes and posted to vxLinkHandler on the main
 * thread. That handler sends the next command, keeps a once-a-second status poll running, and
 * tears down through the CP_OFF, DESTROY and DISMISS steps. On the server path, helper callbacks
 * update the status text, and for device "3" the results are held until the QR-code activity
 * returns. The outcome reaches the caller through successCallBack or failureCallBack, and boolean
 * flags keep each terminal result from being handled twice.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.arouter.ArouterUtils
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.DialogShuakaLoadBinding
import com.melterio.yugu.goretail.entity.CheckPosStranstatusBean
import com.melterio.yugu.goretail.entity.ShuakaPayBean
import com.melterio.yugu.goretail.event.EvenDataUtil.Companion.REFRESH_VCLOUD_LINK
import com.melterio.yugu.goretail.event.EvenDataUtil.Companion.postEven
import com.melterio.yugu.goretail.litepal.model.CashierPermission
import com.melterio.yugu.goretail.litepal.model.logs.PaymentCardLog
import com.melterio.yugu.goretail.litepal.service.PaymentCardLogDBService
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.socket.SocketConnectVXLink
import com.melterio.yugu.goretail.ui.activity.VcloudSetActivity
import com.melterio.yugu.goretail.ui.dialog.BaseViewModelDialogFragment
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.ConfirmThreeOptionDialog
import com.melterio.yugu.goretail.ui.dialog.PassWordVerifyDialog
import com.melterio.yugu.goretail.ui.pay.PayListenerHelper
import com.melterio.yugu.goretail.ui.viewmodel.PaymentCardDialogViewModel
import com.melterio.yugu.goretail.utils.Arith
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.PushLogToBackgroundUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.VXLinkUtils.getHeartbeat
import com.melterio.yugu.goretail.utils.VXLinkUtils.getMsg
import com.melterio.yugu.goretail.utils.VXLinkUtils.toParse
import com.xuexiang.xui.utils.DensityUtils
import com.zhouyou.http.exception.ApiException

/**
 * Four methods are open so a subclass can change how server payment starts, how signatures are
 * confirmed, how socket payment starts and how a server payment is cancelled. The protected
 * helpers give that subclass the same socket, handler and dialog machinery.
 */
open class PaymentCardDialogV2 : BaseViewModelDialogFragment<PaymentCardDialogViewModel, DialogShuakaLoadBinding> {

    /**
     * Every what code below is handled by vxLinkHandler, except SOCKET_TIMER_OUT, which goes to
     * startVXLinkTimeOutHandler. MANUAL_CANCEL is never used as a what code; it rides in arg1 from
     * MSG_SEND_CP_OFF to DESTROY to decide whether the dialog closes.
     */
    companion object {
        /** 字节码指令 - CP
         * 发送CP?,ON*/
        const val MSG_SEND_CP_ON = 1

        /** 字节码指令 - PR
         * PR is used for payment transaction.*/
        const val MSG_SEND_PR = 2


        /** 字节码指令 - RF
         * 发送RF*/
        const val MSG_SEND_PC = 3

        /** 字节码指令 - PT
         * 发送PT,OK*/
        const val MSG_SEND_PT = 4

        /** 字节码指令 - RS?
         * Heartbeat message.*/
        const val MSG_SEND_HEART_BEAT = 5

        /** 字节码指令 - PR*/
        const val MSG_FROM_TERMINAL_CP = 6

        /** 字节码指令 - RP
         * 收到RP?后发送RP,OK*/
        const val MSG_FROM_TERMINAL_PR = 7

        /** 字节码指令 - PT*/
        const val MSG_FROM_TERMINAL_PT = 8

        /** 字节码指令 - RS
         * RS返回00/09，交易成功*/
        const val MSG_FROM_TERMINAL_0009 = 9

        /**
         * RS返回CC
         */
        const val MSG_FROM_TERMINAL_CC = 16

        /**
         * 忙
         */
        const val MSG_FROM_TERMINAL_BB = 17

        /**
         * RS返回55/90/91/99异常
         */
        const val MSG_FROM_TERMINAL_EX = 18

        /**
         * PT?后返回的小票
         */
        const val MSG_MANUAL_CANCEL_FROM_POS = 19

        /**
         * 发送CP?,OFF
         */
        const val MSG_SEND_CP_OFF = 20

        /**
         * 手动点击取消
         */
        const val MANUAL_CANCEL = 21
        /**
         * DESTROY closes the socket and reports success. DISMISS only closes the dialog. They are
         * posted in that order during teardown.
         */
        const val DESTROY = 22
        const val DISMISS = 23

        /**
         * 发送命令LO
         */
        const val MSG_SEND_LOG_ON = 24

        /**
         * 发送命令SC
         */
        const val MSG_SEND_SC = 25

        /**
         * 发送命令MENU
         */
        const val MSG_SEND_MENU = 32

        /**
         * SOCKET超时
         */
        const val SOCKET_TIMER_OUT = 0x100
    }


    /**
     * Goes into every terminal command and every PaymentCardLog row. On the socket path it is also
     * the second argument passed to successCallBack.
     */
    protected val invoiceNo: String
    private val orderNo: String
    private val price: String
    /**
     * Read only when a CO or PC command is built, where it is converted with Arith.mulPriceCent.
     * Defaults to "0".
     */
    private val cashOutPrice: String

    /**
     * 是否连接本机VXLink支付
     */
    private var isLocal: Boolean = false

    /**
     * 是否需要保存刷卡小票
     */
    private val needPrint: Boolean


    // 内部实例参数
    private var isRPOK = false
    /**
     * Once true, the pending payment command is no longer sent and the RS? heartbeat stops
     * rescheduling itself. It is set only inside the MSG_SEND_CP_OFF step, so CP?,OFF goes out at
     * most once per session.
     */
    private var isCPOFF = false
    /**
     * Set only when CP?,ON is sent, which happens only when needPrint is true. MSG_SEND_CP_OFF
     * sends CP?,OFF only if this is set. The isRPOK flag above is set when a PT? reply arrives and
     * cleared once PT,OK is sent.
     */
    private var isCPON = false
    /**
     * is0009, isCC and isBB each let the matching RS status post its handler message only once.
     * The heartbeat keeps polling, so the same status line can arrive several times.
     */
    private var is0009 = false
    private var isCC = false
    private var isBB = false

    /**
     * Never cleared in this class, so at most one exception dialog appears per dialog instance.
     * Later calls to showExceptionTips return at once.
     */
    private var isShowEx: Boolean = false
    /**
     * Never cleared here, so the signature prompt and its receipt print happen at most once.
     */
    private var isShowSignature: Boolean = false
    /**
     * Checked before haveCashOut when the payment command is built, so when both are true the CO
     * command wins.
     */
    private val haveNoPriceCashOut: Boolean
    /**
     * Only suppresses the CC tip; the CC teardown still runs.
     */
    private val isTesting: Boolean

    /**
     * 刷卡小票信息
     */
    protected var cardReceipt: String = ""

    /**
     * 刷卡成功TranID
     */
    protected var tranId: String = ""

    /**
     * 成功回调
     */
    protected var successCallBack: ((String, String) -> Unit)? = null

    /**
     * 失败回调
     * 1 取消
     * 2 补录
     */
    internal var failureCallBack: ((Int) -> Unit)? = null

    /**
     * 是否成功
     */
    protected var isSuccess = false

    /**
     * Log
     */
    private val paymentCardLogDBService: PaymentCardLogDBService by lazy { PaymentCardLogDBService() }

    /**
     * needPrint defaults to the printer setting from
     * CreatePrintListHelper.printCardReceiptIsOpen(), and cashOutPrice defaults to "0".
     */
    constructor(
        orderNo: String,
        price: String,
        cashOutPrice: String = "0",
        haveCashOut: Boolean = false,
        invoiceNo: String,
        needPrint: Boolean = CreatePrintListHelper.printCardReceiptIsOpen(),
        haveNoPriceCashOut:Boolean = false,
        isTesting: Boolean = false
    ) : super() {
        this.orderNo = orderNo
        this.price = price
        this.cashOutPrice = cashOutPrice
        this.haveCashOut = haveCashOut
        this.invoiceNo = invoiceNo
        this.needPrint = needPrint
        this.haveNoPriceCashOut = haveNoPriceCashOut
        this.isTesting = isTesting
    }

    /**
     * Declared without an initializer, so the secondary constructor must assign it, as it does
     * above.
     */
    private val haveCashOut: Boolean
    /**
     * Built lazily on first use, so starting, cancelling and signing on the server path all share
     * one instance bound to orderNo and price.
     */
    private val payHelper: PayListenerHelper by lazy {
        PayListenerHelper(
            orderNo,
            price
        )
    }

    /**
     * Stays false until VcloudSetActivity returns RESULT_OK. While it is false, device "3"
     * callbacks only store their result in the fields below and post REFRESH_VCLOUD_LINK;
     * afterwards those callbacks act at once.
     */
    private var isVcloudReturn: Boolean = false
    /**
     * Holds the name of the last stored callback and is read when the QR page returns.
     * "onCreatePaySuccess" matches no branch there, so returning before any result only sets
     * isVcloudReturn.
     */
    private var vcloudCurrentStats = ""
    private var vcloudCheckPosBean: CheckPosStranstatusBean? = null
    private var vcloudCurrentErrorMsg: String? = null
    private lateinit var vcloudLauncher: ActivityResultLauncher<Intent>
    private var vcloudCurrentTranID: String = ""

    /**
     * Registers the activity-result launcher before choosing a path, so goVcloudActivity can
     * launch it later from a payment callback.
     */
    override fun initData() {
        super.initData()
        vcloudLauncher = registerForActivityResult(StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                LogByDBUtil.recordByDebug("我是vcloud支付页面回来的")
                isVcloudReturn = true
                // Example: onPayResultSuccess arrives while the QR page is open, so the bean and
                // TranID are stored. When the page returns OK, this branch copies the receipt,
                // calls successCallBack(cardReceipt, TranID) once and closes the dialog.
                when (vcloudCurrentStats) {
                    "onPayResultSuccess" -> {
                        if (needPrint && !StringUtils.isNullOrEmpty(vcloudCheckPosBean?.receipt)) {
                            cardReceipt = vcloudCheckPosBean!!.receipt
                        }
                        // The isSuccess check stops a success already reported through
                        // onPayResultSuccess from being reported again.
                        if (!isSuccess) {
                            successCallBack?.invoke(cardReceipt, vcloudCurrentTranID)
                            isSuccess = true
                        }
                        dismiss()
                    }
                    "onCancelSuccess", "onCancelFailure" -> {
                        failureCallBack?.invoke(1)
                        dismiss()
                    }
                    "onPayResultFailure" -> {
                        // The failure text goes out through the view model's LiveData and comes
                        // back through initViewModelObserve, which shows it and runs teardown.
                        vcloudCurrentErrorMsg?.let {
                            getDataViewModel().showVcloudDialog(it)
                        }
                    }
                }
            }
        }

        //是否是本机VXLInk支付
        isLocal = GlobalValueManager.isConnectingVerifone()
        // The cancel button stays hidden for 30 seconds while the socket connects and the first
        // command goes out.
        if (isLocal) {
            logInToBack("支付-VXLink支付")
            setContentTips(getString(R.string.connecting))
            //主动连接本机
            startVXLinkPay(GlobalValueManager.getVerifoneIP())
            hideCancelButton()
        } else {
            logInToBack("支付-调后台的支付")
            // The button stays hidden until onCreatePaySuccess makes it visible.
            viewBinding.tvCancel.visibility = View.GONE
            setContentTips(getString(R.string.tip_shuaka1))
            startOtherCardPay()
        }
    }

    override fun initEven() {
        super.initEven()
        viewBinding.tvCancel.setOnClickListener { cancelTransaction() }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        getDataViewModel().let {
            // Only the vcloud failure branch of the launcher feeds this observer.
            it.vcloudDialogLiveData.observe(this) { msg ->
                showExceptionTips(msg)
                disconnectVXLink()
            }
        }
    }

    /**
     * Each entry is tagged with orderNo, in the form "orderNo-content", so server-side logs can be
     * grouped by order.
     */
    private fun logInToBack(content: String) {
        PushLogToBackgroundUtils.putLog("Order", "PaymentCardDialogV2", "$orderNo-$content")
    }

    /**
     * 取消交易，本机支付时断开VXLink连接
     */
    protected fun cancelTransaction() {
        logInToBack("点击-手动取消")

        saveLog("手动Cancel")
        // Disabling the button keeps a second tap from starting another cancel while this one
        // runs.
        viewBinding.tvCancel.isEnabled = false
        setContentTips(getString(R.string.transaction_canceling))
        // For devices "4" and "2" the cancel also opens the one-off exception dialog, whose
        // confirm button closes this dialog.
        if ((GlobalValueManager.getDefaultPosDevice() == "4")
            || (GlobalValueManager.getDefaultPosDevice() == "2")
        ) {
            //提示在EFTPOS终端上取消
            showExceptionTips(getString(R.string.please_cancel_the_transaction_from_the_eftpos_terminal))
        }
        if (isLocal) {
            disconnectVXLink(true)
            // Failure code 1 is reported at once on the local path, without waiting for the
            // terminal to confirm the cancel. The server path reports it from the cancel callbacks.
            failureCallBack?.invoke(1)
        } else {
            cancelOtherPay()
        }
    }

    /**
     * 隐藏cancel按钮，30秒后再显示
     */
    protected fun hideCancelButton() {
        viewBinding.tvCancel.visibility = View.GONE
        Handler(Looper.getMainLooper()).postDelayed({
            viewBinding.tvCancel.visibility = View.VISIBLE
        }, 30000)
    }


    /**
     * 通过Socket连接本机VXLink并开始支付
     */
    protected fun startVXLinkPay(ip: String) {
        // All flags are reset, so a new call can run a fresh session. Clearing isCPOFF lets the
        // payment command and heartbeat be sent again.
        isRPOK = false
        isCPON = false
        isCPOFF = false
        isCC = false
        isBB = false
        is0009 = false
        isSuccess = false
        // Every socket callback below reports into saveLog. Only onConnected, onReceived and
        // onError move the session forward.
        socketConnectVXLink = SocketConnectVXLink(ip, 40001, object : SocketConnectVXLink.Callback {
            override fun onConnected() {
                // The rest runs on the UI thread because it sets view text.
                requireActivity().runOnUiThread {
                    // When receipts are wanted, CP?,ON goes first, and the terminal's CP reply
                    // starts payment in onReceived. Otherwise payment starts straight away.
                    if (needPrint) {
                        sendMsgByHandler(MSG_SEND_CP_ON)
                    } else {
                        startVXLinkPayment()
                    }
                    setContentTips(getString(R.string.in_progress))

                    saveLog("Socket connect success")
                }
            }

            override fun onDisconnected() {
                saveLog("Socket disconnected")
            }

            override fun onReconnected() {
                saveLog("Socket Ip = $ip reconnected")

            }

            override fun onSend() {

            }

            // Each reply is unwrapped with toParse, trimmed of leading and trailing characters at
            // or below space, and split on commas, with trailing empty fields dropped.
            override fun onReceived(msg: ByteArray) {
                //解析
                val b = toParse(msg)
                //b转成String
                val str = String(b)
                val trim = str.trim { it <= ' ' }
                // Example: "RS,12,0,00," becomes ["RS","12","0","00"].
                val split = trim.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (split.isEmpty()) return
                // The branches test the first field with contains, in order, so the first match
                // wins. For example, "RS?" is handled as RS because none of the earlier checks
                // match it.
                when {
                    split[0].contains("CP") -> {
                        startVXLinkPayment()
                        saveLog("返回：CP：$str")
                    }
                    split[0].contains("RP?") -> {
                        sendMsgByHandler(MSG_FROM_TERMINAL_PR, 500)
                        saveLog("返回：RP?：$str")

                    }
                    split[0].contains("PT?") -> {
                        isRPOK = true
                        val sb: StringBuilder = StringBuilder()
                        if (split.size > 1) {
                            for (index in 1..split.lastIndex) {
                                sb.append(split[index])
                            }
                        }
                        saveLog("返回：PT?：$str")
                        // The remaining fields are joined without commas, then the last character
                        // is dropped. Example: "PT?,LINE1,LINE2X" gives "LINE1LINE2X" and then
                        // "LINE1LINE2". Setting isRPOK means any later disconnect also answers
                        // with PT,OK.
                        val newReceipt = sb.toString().substring(0, sb.toString().length - 1)
                        sendMsgByHandler(
                            MSG_MANUAL_CANCEL_FROM_POS,
                            500,
                            0,
                            newReceipt
                        )
                    }
                    split[0].contains("RS") -> {
                        // The status code is the fourth field. Example: "RS,12,0,BB" has four
                        // fields, so split[3] is "BB". Lines with three fields or fewer are
                        // ignored.
                        if (split.size > 3) {
                            when (split[3]) {
                                "BB" -> {
                                    if (!isBB) {
                                        isBB = true
                                        sendMsgByHandler(MSG_FROM_TERMINAL_BB)
                                    }
                                    saveLog("返回：RS:BB")
                                }
                                "CC" -> {
                                    if (!isCC) {
                                        isCC = true
                                        sendMsgByHandler(MSG_FROM_TERMINAL_CC)
                                    }
                                    saveLog("返回：RS:CC")
                                }
                                "55", "90", "91", "99" -> {
                                    // The fifth field, when present, is the text shown to the
                                    // user. With exactly four fields an empty string is passed,
                                    // and the handler shows it as an empty tip.
                                    sendMsgByHandler(
                                        MSG_FROM_TERMINAL_EX,
                                        0,
                                        0,
                                        if (split.size > 4) split[4] else ""
                                    )
                                    saveLog("返回：RS：55/90/91/99")
                                }
                                "00", "09" -> {
                                    if (!is0009) {
                                        is0009 = true
                                        sendMsgByHandler(MSG_FROM_TERMINAL_0009)
                                    }
                                    saveLog("返回：RS:00/09")
                                }
                            }
                        }
                    }
                     // LO, SC and DA replies end the session as a manual cancel, so teardown
                     // finishes with DISMISS.
                     split[0].contains("LO")
                         || split[0].contains("SC")
                         || split[0].contains("DA") -> disconnectVXLink(true)

                }
            }

            // Runs teardown without MANUAL_CANCEL, so the dialog stays open after DESTROY.
            override fun onError(msg: String) {
                saveLog("Socket error：$msg")
                disconnectVXLink()

            }
        }).apply {
            setMaxOvertime(5000)
        }
        socketConnectVXLink?.connect()
        // Example: 270000 ms is 270 seconds, or four and a half minutes. The timer is removed as
        // soon as an RS result is handled, by DESTROY, or on dismiss.
        val message = Message()
        message.what = SOCKET_TIMER_OUT
        startVXLinkTimeOutHandler.sendMessageDelayed(message, 270000L)
    }

    /**
     * 设置提示内容
     */
    protected fun setContentTips(content: String) {
        viewBinding.tvContentStatus.text = content
    }

    /**
     * 发送msg 消息的handler
     */
    protected fun sendMsgByHandler(
        whatValue: Int,
        delayTime: Long = 0,
        arg1: Int = 0,
        data: String = ""
    ) {
        // Every step goes through vxLinkHandler on the main looper, so steps run one at a time in
        // posting order. obj is always a String and defaults to "".
        val message = Message()
        message.what = whatValue
        message.arg1 = arg1
        message.obj = data
        vxLinkHandler.sendMessageDelayed(message, delayTime)
    }


    protected fun disconnectVXLink(
        manualCancel: Boolean = false
    ) {
        // Example with isRPOK set, posted at time t: PT,OK goes at t+500, CP?,OFF at t+500 right
        // after it because it was queued later, DESTROY at t+1500, and DISMISS at t+2000 only when
        // manualCancel is true.
        if (isRPOK) {
            sendMsgByHandler(MSG_SEND_PT, 500)
        }
        sendMsgByHandler(MSG_SEND_CP_OFF, 500, if (manualCancel) MANUAL_CANCEL else 0)
    }

    /**
     * VXLink返回的异常
     */
    protected fun showExceptionTips(tips: String) {
        if (isShowEx) return
        var newTips = tips
        // "TRANSACTION" or "APPROVED", compared without case, is shown as the tip_vxlink_pos_5
        // text instead.
        if (tips.equals("TRANSACTION", true) || tips.equals("APPROVED", true)) {
            newTips = getString(R.string.tip_vxlink_pos_5)
        }
        isShowEx = true
        val confirmSecondaryDialog = ConfirmSecondaryDialog()
        confirmSecondaryDialog.showNow(parentFragmentManager, null)
        confirmSecondaryDialog.setConfirmText(R.string.ok)
        confirmSecondaryDialog.setOnlyConfirm()
        confirmSecondaryDialog.setTips(newTips)
        // Confirming closes both dialogs and reports failure code 1.
        confirmSecondaryDialog.setOnConfirmCallBack {
            confirmSecondaryDialog.dismiss()
            this.dismiss()
            failureCallBack?.invoke(1)
        }
    }

    /**
     * 处理VXLink指令收发的handler
     */
    private val vxLinkHandler: Handler = Handler(Looper.getMainLooper()) { msg: Message ->
        when (msg.what) {
            //发送CP、PR、RS
            MSG_SEND_CP_ON -> {
                // Sets isCPON so that the later CP_OFF step knows to send CP?,OFF.
                isCPON = true
                socketConnectVXLink?.send(getMsg("CP?,ON"))
                saveLog("MSG_SEND_CP_ON 发送CP?,ON")
            }
            // MSG_SEND_PR is posted by startVXLinkPayment, and MSG_FROM_TERMINAL_CP follows the
            // same path. The command is chosen in this order: CO with only the cash-out amount,
            // then PC with the price and cash-out amount, otherwise PR with the price. Every form
            // includes invoiceNo and 0.
            MSG_SEND_PR, MSG_FROM_TERMINAL_CP -> {
                val priceStr: String = Arith.mulPriceCent(price)
                val commend: String = if (haveNoPriceCashOut) {
                    val cashPrice = Arith.mulPriceCent(cashOutPrice)
                    "CO,${invoiceNo},0,$cashPrice"
                }else if (haveCashOut) {
                    val cashPrice = Arith.mulPriceCent(cashOutPrice)
                    "PC,${invoiceNo},0,$priceStr,$cashPrice"
                } else {
                    "PR,${invoiceNo},0,$priceStr"
                }
                // The heartbeat is scheduled even when sending is skipped, but the heartbeat step
                // itself checks isCPOFF and stops at once.
                if (!isCPOFF) {
                    socketConnectVXLink?.send(getMsg(commend))
                    saveLog("MSG_FROM_TERMINAL_CP 发送$commend")
                }
                sendMsgByHandler(MSG_SEND_HEART_BEAT, 1000)
            }
            // Despite the constant's name, this sends an RF command for the full price, then
            // starts the heartbeat.
            MSG_SEND_PC -> {
                val priceStr: String = Arith.mulPriceCent(price)
                val commend = "RF,${invoiceNo},0,$priceStr"
                socketConnectVXLink?.send(getMsg(commend))
                saveLog("MSG_SEND_PC 发送$commend")
                sendMsgByHandler(MSG_SEND_HEART_BEAT, 1000)
            }
            MSG_SEND_PT -> {
                socketConnectVXLink?.send(getMsg("PT,OK"))
                saveLog("MSG_SEND_PT 发送PT,OK")

                // Clearing the flag stops a later disconnectVXLink from sending PT,OK again.
                isRPOK = false
            }
            // Polls for status with an RS? command framed by getHeartbeat. The terminal's RS
            // answers are parsed in onReceived. The poll reschedules itself every second until
            // isCPOFF is set or dismiss clears the queue.
            MSG_SEND_HEART_BEAT -> {
                if (!isCPOFF) {
                    val commend = "RS?,$invoiceNo,0"
                    socketConnectVXLink?.send(getHeartbeat(commend))
                    saveLog("MSG_SEND_HEART_BEAT 发送$commend")
                    sendMsgByHandler(MSG_SEND_HEART_BEAT, 1000)
                }
            }

            // SC, LO and DA are each sent once and then start the status poll. The terminal's SC,
            // LO or DA reply then ends the session in onReceived.
            MSG_SEND_SC -> {
                val commend = "SC,$invoiceNo,0"
                socketConnectVXLink?.send(getMsg("SC,$invoiceNo,0"))
                saveLog("MSG_SEND_SC 发送 $commend")
                sendMsgByHandler(MSG_SEND_HEART_BEAT, 1000)

            }
            MSG_SEND_LOG_ON -> {//登录
                val commend = "LO,$invoiceNo,0"
                socketConnectVXLink?.send(getMsg(commend))
                saveLog("MSG_SEND_LOG_ON 发送$commend")
                sendMsgByHandler(MSG_SEND_HEART_BEAT, 1000)
            }
            MSG_SEND_MENU -> {//菜单
                val commend = "DA,$invoiceNo,0"
                socketConnectVXLink?.send(getMsg(commend))
                saveLog("MSG_SEND_MENU 发送$commend")
                sendMsgByHandler(MSG_SEND_HEART_BEAT, 1000)
            }
            // Answers the terminal's RP? with RP,OK. onReceived delays it by 500 ms.
            MSG_FROM_TERMINAL_PR -> {//收到RP?,发送RP,Ok
                socketConnectVXLink?.send(getMsg("RP,OK"))
                saveLog("MSG_FROM_TERMINAL_PR 发送RP,OK")
            }
            // The success callback is not called here. DESTROY calls it after CP?,OFF, so a
            // receipt sent in the meantime can still be stored in cardReceipt.
            MSG_FROM_TERMINAL_0009 -> {//交易成功
                saveLog("MSG_FROM_TERMINAL_0009")
                destroyTimeOutHandler()
                isSuccess = true
                disconnectVXLink(false)
            }
            // Each terminal failure stops the timeout, shows a tip where one applies, and tears
            // down without closing the dialog. The tip's confirm button closes it.
            MSG_FROM_TERMINAL_EX -> {
                saveLog("MSG_FROM_TERMINAL_EX")
                destroyTimeOutHandler()
                (msg.obj as? String)?.let {
                    showExceptionTips(it)
                }
                disconnectVXLink(false)

            }
            MSG_FROM_TERMINAL_BB -> {//忙
                saveLog("MSG_FROM_TERMINAL_BB")
                destroyTimeOutHandler()
                showExceptionTips(getString(R.string.terminal_busy))
                disconnectVXLink(false)
            }
            MSG_FROM_TERMINAL_CC -> {
                saveLog("MSG_FROM_TERMINAL_CC")
                destroyTimeOutHandler()
                if (!isTesting) {
                    showExceptionTips(getString(R.string.tip_vxlink_pos_5))
                }
                disconnectVXLink(false)

            }
            // arg1 is passed through unchanged, so only a manual cancel reaches DISMISS after
            // DESTROY.
            MSG_SEND_CP_OFF -> {
                if (isCPON && !isCPOFF) {
                    isCPOFF = true
                    socketConnectVXLink?.send(getMsg("CP?,OFF"))
                    saveLog("MSG_SEND_CP_OFF 发送CP?,OFF")
                }
                sendMsgByHandler(DESTROY, 1000, msg.arg1)
            }

            MSG_MANUAL_CANCEL_FROM_POS -> {
                //退出
                if (!viewBinding.tvCancel.isClickable) {
                    // If the cancel view is not clickable, the receipt is dropped and no PT,OK is
                    // sent.
                    return@Handler true
                }
                isRPOK = false
                socketConnectVXLink?.send(getMsg("PT,OK"))
                saveLog("MSG_MANUAL_CANCEL_FROM_POS 发送PT,OK")

                //msg.obj 是交易过程报文
                val notNullValueWithEmpty =
                    StringUtils.getNotNullValueWithEmpty(msg.obj as String)
                //不是空的，可能走到这里是交易完成了 打印，保存小票
                val isSign = notNullValueWithEmpty.contains("SIGN", true)
                val isMerchantCop = notNullValueWithEmpty.contains("MERCHANT COP", true)
                if (isSign || isMerchantCop) {
                    // Example: text containing "MERCHANT COP" but not "MERCHANT COPY" is printed
                    // with "Y" appended. Text that only contains "SIGN" is printed as it is.
                    val printStr = if (isMerchantCop) {//不能直接包含，所有含COP 要再次判断是否包含COPY
                        if (notNullValueWithEmpty.contains(
                                "MERCHANT COPY",
                                true
                            )
                        ) {
                            notNullValueWithEmpty
                        } else {//无效的后面加Y
                            notNullValueWithEmpty + "Y"
                        }
                    } else {
                        notNullValueWithEmpty
                    }
                    //先打印
                    CreatePrintListHelper.startCreateEFtposReceipt(
                        printStr,
                        orderNo
                    )
                }

                //有CUSTOMER COP的话保存客户小票
                if (needPrint && notNullValueWithEmpty.contains("CUSTOMER COP", true)) {
                    // The customer copy is kept only when needPrint is set. It is completed the
                    // same way, with "Y" appended when only "CUSTOMER COP" is present.
                    cardReceipt = if (notNullValueWithEmpty.contains(
                            "CUSTOMER COPY",
                            true
                        )
                    ) {
                        notNullValueWithEmpty
                    } else {//无效的后面加Y
                        notNullValueWithEmpty + "Y"
                    }
                }
                isRPOK = false
            }
            // isSuccess is cleared after reporting, so a second DESTROY cannot report twice. On
            // this path the second argument is invoiceNo, while the server path passes the TranID.
            DESTROY -> {
                destroyTimeOutHandler()
                socketConnectVXLink?.disconnect()
                socketConnectVXLink = null
                //销毁结束了，可能走到这里是交易完成了，移除定时器，回调成功结果
                if (isSuccess) {
                    successCallBack?.invoke(
                        cardReceipt, invoiceNo
                    )
                    isSuccess = false
                }
                if (msg.arg1 == MANUAL_CANCEL) {
                    sendMsgByHandler(DISMISS, 500)
                }
            }
            DISMISS -> {
                dismiss()
            }
        }
        true
    }

    /**
     * The first option asks the helper for the current result and leaves this dialog open. The
     * second reports failure code 2 and closes. The third runs the normal cancel.
     */
    private fun showOvertimeDialog() {
        val confirmSecondaryDialog = ConfirmThreeOptionDialog()
        confirmSecondaryDialog.showNow(parentFragmentManager, null)
        confirmSecondaryDialog.setTitle(getString(R.string.credit_warning1))
        confirmSecondaryDialog.setOptionOneText(getString(R.string.credit_warning2))
        confirmSecondaryDialog.setOptionTwoText(getString(R.string.record_as_card))
        confirmSecondaryDialog.setOptionThreeText(getString(R.string.credit_warning3))
        confirmSecondaryDialog.setOptionOneCallBack {
            //Go to billing status

            //点击第一个选项的响应事件
            payHelper.requestPayResult()
            confirmSecondaryDialog.dismiss()
        }
        confirmSecondaryDialog.setOptionTwoCallBack {
            //补录刷卡
            failureCallBack?.invoke(2)
            confirmSecondaryDialog.dismiss()
            dismiss()
        }
        confirmSecondaryDialog.setOptionThreeCallBack {
            //取消交易
            cancelTransaction()
            confirmSecondaryDialog.dismiss()
        }
    }


    /**
     *跳转到一个可以展示支付二维码的Activity
     */
    private fun goVcloudActivity(url: String) {
        // The URL goes in the "data" extra. The result comes back through the launcher registered
        // in initData.
        val intent = Intent(
            mContext,
            VcloudSetActivity::class.java
        )
        intent.putExtra("data", url)
        vcloudLauncher.launch(intent)
    }

    /**
     * 连接其他EFTPOS设备支付
     */
    open fun startOtherCardPay() {
        // Resets isSuccess, registers every server callback, then starts the request.
        isSuccess = false
        payHelper.setOnPayListenerCallBack(object : PayListenerHelper.OnPayListenerCallBack {
            override fun onSignatureFailureCallBack(content: String) {
                showToast("", content)

            }

            override fun onSignatureSuccessCallBack(content: String) {
            }

            // The signature prompt opens only when btn is "1" and the default device is "1".
            // Otherwise the status text is the only change.
            override fun onPayResultListening(bean: CheckPosStranstatusBean) {
                val payMsg = bean.pay_msg
                setContentTips(payMsg)
                // 1 可签字
                if ("1" == bean.btn && GlobalValueManager.getDefaultPosDevice() == "1") {
                    showSignatureTips(StringUtils.getNotNullValueWithEmpty(bean.receipt))
                    return
                }

            }

            override fun onCreatePaySuccess(shuakaPayBean: ShuakaPayBean) {
                LogByDBUtil.record("onCreatePaySuccess连接成功 = $orderNo", "linkBackingPayment")

                setContentTips(getString(R.string.tip_check1))
                viewBinding.tvCancel.visibility = View.VISIBLE
                // For device "3" with a non-empty pay_url, the QR-code page opens, and later
                // results are held until it returns.
                if (GlobalValueManager.getDefaultPosDevice() == "3"
                    && !StringUtils.isNullOrEmpty(shuakaPayBean.pay_url)
                ) {
                    vcloudCurrentStats = "onCreatePaySuccess"
                    goVcloudActivity(shuakaPayBean.pay_url)
                }
            }

            override fun onCreatePayFailure(apiException: ApiException) {
                LogByDBUtil.record("onCreatePayFailure连接失败 = $orderNo", "linkBackingPayment")

                showSetEFTPOSExceptionDialog()
            }

            override fun onPayResultSuccess(
                checkPosStranstatusBean: CheckPosStranstatusBean,
                tranID: String
            ) {
                LogByDBUtil.record("onPayResultSuccess支付回调成功 = $orderNo", "linkBackingPayment")

                //vcloud设备：记录结果并发送事件，等二维码页面返回后处理
                if (GlobalValueManager.getDefaultPosDevice() == "3" && !isVcloudReturn) {
                    vcloudCurrentStats = "onPayResultSuccess"
                    vcloudCheckPosBean = checkPosStranstatusBean
                    vcloudCurrentTranID = tranID
                    postEven(REFRESH_VCLOUD_LINK)
                } else {
                    if (needPrint && !StringUtils.isNullOrEmpty(checkPosStranstatusBean.receipt)) {
                        cardReceipt = checkPosStranstatusBean.receipt
                    }
                    if (!isSuccess) {
                        successCallBack?.invoke(cardReceipt, tranID)
                        isSuccess = true
                    }
                    dismiss()
                }
            }

            // Outside the deferred case, a null errorMsg is ignored and the dialog stays open.
            override fun onPayResultFailure(apiException: ApiException?, errorMsg: String?) {
                if (GlobalValueManager.getDefaultPosDevice() == "3" && !isVcloudReturn) {
                    vcloudCurrentStats = "onPayResultFailure"
                    vcloudCurrentErrorMsg = errorMsg
                    postEven(REFRESH_VCLOUD_LINK)
                } else if (errorMsg != null) {
                    showExceptionTips(errorMsg)
                    disconnectVXLink()
                }

            }

            // On either cancel outcome, failure code 1 is reported and the dialog closes, unless
            // the result is being held for the QR page.
            override fun onCancelSuccess(baseBean: String) {
                if (GlobalValueManager.getDefaultPosDevice() == "3" && !isVcloudReturn) {
                    vcloudCurrentStats = "onCancelSuccess"
                    postEven(REFRESH_VCLOUD_LINK)
                } else {
                    failureCallBack?.invoke(1)
                    dismiss()
                }
            }

            override fun onCancelFailure(apiException: ApiException) {
                if (GlobalValueManager.getDefaultPosDevice() == "3" && !isVcloudReturn) {
                    vcloudCurrentStats = "onCancelFailure"
                    postEven(REFRESH_VCLOUD_LINK)
                } else {
                    failureCallBack?.invoke(1)
                    dismiss()
                }
            }
        }).startRequest()
    }

    /**
     * 签名确认提示
     */
    protected fun showSignatureTips(signature: String) {
        if (isShowSignature) return
        isShowSignature = true
        // The receipt prints only when it is non-empty and the default device is "1".
        if (!StringUtils.isNullOrEmpty(signature)
            && GlobalValueManager.getDefaultPosDevice() == "1"
        ) {
            CreatePrintListHelper.startCreateEFtposReceipt(signature, orderNo)
        }
        val confirmSecondaryDialog = ConfirmSecondaryDialog()
        confirmSecondaryDialog.showNow(parentFragmentManager, null)
        confirmSecondaryDialog.setConfirmText(R.string.yes)
        confirmSecondaryDialog.setCancelText(R.string.no)
        confirmSecondaryDialog.setTips(R.string.signature_ok)
        confirmSecondaryDialog.setOnConfirmCallBack {
            onSignatureConfirm(true)
        }
        confirmSecondaryDialog.setOnCancelCallBack {
            onSignatureConfirm(false)
        }
    }

    /**
     * 提交签名确认结果
     */
    open fun onSignatureConfirm(signature: Boolean) {
        // Forwards the cashier's yes or no choice to the shared helper.
        payHelper.signature(signature)
    }

    /**
     * VXLink 开始支付
     */
    open fun startVXLinkPayment() {
        // The 500 ms delay spaces out the PR command after the connect or CP reply.
        sendMsgByHandler(MSG_SEND_PR, 500)
    }

    /**
     * 连接其他刷卡设备的时候取消接口连接
     */
    open fun cancelOtherPay() {
        // The result comes back through onCancelSuccess or onCancelFailure.
        payHelper.cancelPay()
    }

    //--------------------------------------------------超时优化---------------------------------------------------------------------------------------

    /**
     * VXLink Socket连接
     */
    private var socketConnectVXLink: SocketConnectVXLink? = null

    /**
     * VXLink连接超时定时器
     */
    private val startVXLinkTimeOutHandler: Handler = Handler(Looper.getMainLooper()) {
        // When time runs out, the session is treated as failed and torn down as a manual cancel,
        // which closes the dialog.
        if (it.what == SOCKET_TIMER_OUT) {
            isSuccess = false
            disconnectVXLink(true)
        }
        true
    }

    /**
     * 销毁超时定时器
     */
    private fun destroyTimeOutHandler() {
        // Removes every pending message on the timeout handler, not only SOCKET_TIMER_OUT.
        startVXLinkTimeOutHandler.removeCallbacksAndMessages(null)
    }

    //--------------------------------------------------超时优化---------------------------------------------------------------------------------------
    protected fun disconnectFromTerminal(needDismiss: Boolean = false) {
        // Unlike DESTROY, this closes the socket at once without sending CP?,OFF or PT,OK, and it
        // leaves isSuccess set after reporting.
        destroyTimeOutHandler()
        socketConnectVXLink?.disconnect()
        socketConnectVXLink = null
        if (isSuccess) {
            successCallBack?.invoke(cardReceipt, invoiceNo)

        }
        if (needDismiss) {
            dismiss()
        }

    }

    /**
     * Each entry goes both to the debug log and to a PaymentCardLog row. The row holds invoiceNo,
     * the current millis and their DMYHMS date, the message, orderNo and the restaurant ID.
     */
    private fun saveLog(msg: String) {
        LogByDBUtil.record("msg: $msg", "XVLink")
        //save log
        val millis = MyTimeUtils.getNowMillstoString()
        val date = MyTimeUtils.millis2Date(millis, MyTimeUtils.DMYHMS)
        paymentCardLogDBService.saveLog(
            PaymentCardLog(
                invoiceNo,
                millis, date, msg, orderNo, GlobalValueManager.getRestaurantID()
            )
        )
    }

    /**
     * 连接其他EFTPOS设备，无法连接支付情况
     */
    protected fun showSetEFTPOSExceptionDialog() {
        // Shown when the server payment cannot be created.
        val confirmSecondaryDialog = ConfirmSecondaryDialog()
        confirmSecondaryDialog.showNow(parentFragmentManager, null)
        confirmSecondaryDialog.setConfirmText(R.string.setting)
        confirmSecondaryDialog.setCancelText(R.string.ok)
        confirmSecondaryDialog.setTips(R.string.unable_to_connect_to_the_eftpos_terminal)
        confirmSecondaryDialog.setOnConfirmCallBack {
            //设置EFTPOS默认的
            when {
                // Cashiers allowed to change EFTPOS go straight to the settings route. Otherwise,
                // a password check against the cashier's allowChangeEFTPOS permission comes first.
                GlobalValueManager.allowChangeEFTPOS() -> {
                    dismiss()
                    ArouterUtils.jumpToStr("/ui/SwipeSettingActivity")
                }
                else -> {
                    showPassWordDialog(
                        /* Action1 */
                        {
                            this.dismiss()
                            ArouterUtils.jumpToStr("/ui/SwipeSettingActivity")
                        },
                        /* Action2 */
                        { cashierPermission -> cashierPermission.allowChangeEFTPOS() }
                    )
                }
            }
            // Failure code 1 is reported as soon as navigation or the password dialog has started,
            // whatever the password check later returns.
            failureCallBack?.invoke(1)
        }
        confirmSecondaryDialog.setOnCancelCallBack {
            this.dismiss()
            failureCallBack?.invoke(1)
        }
    }

    /**
     * p is passed as the verify condition, and f runs only after verification succeeds. A failed
     * check does nothing.
     */
    private fun showPassWordDialog(f: () -> Unit, p: (CashierPermission) -> Boolean) {
        val v = PassWordVerifyDialog()
        v.setOnVerifyCallBack(object : PassWordVerifyDialog.OnVerifyCallBack {
            override fun onVerifyFailure() {
            }

            override fun onVerifySuccess() {
                f()
            }

            override fun onVerifyConditions(cashierPermission: CashierPermission): Boolean {
                return p(cashierPermission)
            }
        })
        v.showNow(parentFragmentManager, null)
    }

    /**
     * Clears both handlers so no queued heartbeat, DESTROY or timeout step runs after the dialog
     * closes.
     */
    override fun dismiss() {
        socketConnectVXLink?.disconnect()
        socketConnectVXLink = null
        destroyTimeOutHandler()
        vxLinkHandler.removeCallbacksAndMessages(null)
        super.dismiss()
    }

    override fun initViewBinding(): DialogShuakaLoadBinding {
        viewBinding = DialogShuakaLoadBinding.inflate(layoutInflater)
        return viewBinding
    }

    /**
     * Fixes the window at 200 by 130 dp, centred.
     */
    override fun initWindow() {
        val layoutParams = dialog?.window?.attributes
        layoutParams?.width = DensityUtils.dp2px(200f)
        layoutParams?.height = DensityUtils.dp2px(130f)
        layoutParams?.gravity = Gravity.CENTER
        dialog?.window?.attributes = layoutParams
    }

    /**
     * The failure code is 1 for cancel or error and 2 for recording the card payment manually.
     */
    fun setOnPaymentFailureCallBack(f: (Int) -> Unit) {
        failureCallBack = f
    }

    /**
     * Receives the receipt text and then either invoiceNo on the socket path or the TranID on the
     * server path.
     */
    fun setOnPaymentSuccessCallBack(f: (String, String) -> Unit) {
        successCallBack = f
    }

    override fun getActivityDataViewModelClass(): Class<PaymentCardDialogViewModel> {
        return PaymentCardDialogViewModel::class.java
    }
}
