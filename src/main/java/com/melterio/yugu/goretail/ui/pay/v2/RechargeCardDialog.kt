/*
 * Shows a small centred status dialog that runs a member recharge card payment through
 * RechargeListenerHelper and shows its progress. initData hides Cancel and starts the request. The
 * helper's callbacks then update the status text, show Cancel once the payment is created, raise
 * signature or error prompts, and close the dialog on a result or a cancel. The transaction id
 * from creation and the receipt from the result are kept in fields and passed to the callback from
 * setOnPaymentSuccessCallBack, which runs only if it was registered before the result arrives.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import android.view.Gravity
import android.view.View
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.arouter.ArouterUtils
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.DialogShuakaLoadBinding
import com.melterio.yugu.goretail.entity.CheckPosStranstatusBean
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.litepal.model.CashierPermission
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.PassWordVerifyDialog
import com.melterio.yugu.goretail.ui.member.bean.MemberRecharge
import com.melterio.yugu.goretail.ui.pay.RechargeListenerHelper
import com.melterio.yugu.goretail.utils.StringUtils
import com.xuexiang.xui.utils.DensityUtils
import com.zhouyou.http.exception.ApiException

/**
 * rechargeParam is used only to build the lazy helper, so changing it after the helper exists has
 * no effect.
 */
class RechargeCardDialog(
    private var rechargeParam: MemberRecharge
)  : BaseViewBindingDialogFragment<DialogShuakaLoadBinding>() {

    /**
     * Set by the first showExceptionTips call and never reset, so each dialog instance shows at
     * most one error prompt.
     */
    private var isShowEx = false
    /**
     * Set by the first showSignatureTips call and never reset, so each dialog instance shows at
     * most one signature prompt.
     */
    private var isShowSignature = false
    /**
     * Makes the success callback fire at most once even if onPayResultSuccess is called again; it
     * is cleared only when the request starts.
     */
    private var isSuccess = false
    private var successCallBack : (( cardReceipt:String, notNullTranID:String) -> Unit)? = null

    /**
     * Built on first use, which is startRechargeCardPay from initData, so later calls share this
     * one helper and its listener.
     */
    private val rechargeListenerHelper by lazy {
        RechargeListenerHelper(rechargeParam)
    }

    /**
     * Keeps the last non-empty receipt, and stays "" if no result carries one.
     */
    private var cardReceipt = ""
    /**
     * Filled by onCreatePaySuccess and passed with the receipt URL in showSignatureTips; it is
     * empty until creation succeeds.
     */
    private var tranId = ""

    override fun initData() {
        super.initData()
        // Cancel stays hidden until onCreatePaySuccess, because until then there is no created
        // payment to cancel.
        viewBinding.tvCancel.visibility = View.GONE
        setContentTips(getString(R.string.tip_shuaka1))
        startRechargeCardPay()
    }

    override fun initEven() {
        super.initEven()
        viewBinding.tvCancel.setOnClickListener {
            LogByDBUtil.record("手动Cancel")
            // The button is disabled and never re-enabled, so only one cancel request can be sent.
            it.isEnabled = false
            setContentTips(getString(R.string.transaction_canceling))
            // For default devices "4" or "2" the operator is also told to cancel on the terminal.
            // This uses showExceptionTips, which sets isShowEx, so any later error prompts are
            // dropped. The cancel request goes to the helper in every case.
            if (GlobalValueManager.getDefaultPosDevice() == "4" || GlobalValueManager.getDefaultPosDevice() == "2"){
                showExceptionTips(getString(R.string.please_cancel_the_transaction_from_the_eftpos_terminal))
            }
            rechargeListenerHelper.cancelPay()
        }
    }

    private fun startRechargeCardPay(){
        isSuccess = false
        rechargeListenerHelper.setOnRechargeListenerCallBack(object : RechargeListenerHelper.OnPayListenerCallBack {
            override fun onCreatePaySuccess(bean: MemberRecharge) {
                tranId = bean.tran_id
                setContentTips(getString(R.string.tip_check1))
                viewBinding.tvCancel.visibility = View.VISIBLE
            }

            // A failure to create the payment offers a jump to the swipe settings instead of an
            // error message.
            override fun onCreatePayFailure(exception: OnServiceResponseCallBack.NetErrorException) {
                showSetEFTPOSExceptionDialog()
            }

            override fun onPayResultSuccess(success: CheckPosStranstatusBean, notNullTranID:String) {
                // An empty receipt in the result does not overwrite one already stored.
                if (!StringUtils.isNullOrEmpty(success.receipt)){
                    cardReceipt = success.receipt
                }
                if (!isSuccess){
                    successCallBack?.invoke(cardReceipt,notNullTranID)
                    isSuccess = true
                }
                // The dialog is dismissed on every success call, even when the callback has
                // already fired.
                dismiss()
            }

            override fun onPayResultFailure(exception: ApiException?, errorMsg: String?) {
                // A null message is ignored and the dialog stays open.
                if (errorMsg == null) return
                var showTips: String = errorMsg
                // For example, "approved" or "Transaction" in any case shows tip_vxlink_pos_5,
                // while any other message is shown as given.
                if (("TRANSACTION".equals(errorMsg,true) || "APPROVED".equals(errorMsg,true))){
                    showTips = getString(R.string.tip_vxlink_pos_5)
                }
                showExceptionTips(showTips)
            }

            override fun onPayResultListening(bean: CheckPosStranstatusBean) {
                setContentTips(bean.pay_msg)
                // pay_msg refreshes the status on each update. The signature prompt needs both btn
                // "1" and default device "1".
                if ("1" == bean.btn && GlobalValueManager.getDefaultPosDevice() == "1"){
                    showSignatureTips(StringUtils.getNotNullValueWithEmpty(bean.receipt))
                }
            }

            // Both cancel outcomes simply close the dialog.
            override fun onCancelSuccess(data: String) {
                dismiss()
            }

            override fun onCancelFailure(data: ApiException) {
                dismiss()
            }

            override fun onSignatureFailureCallBack(msg: String) {
                showToast(msg = msg)
            }

            override fun onSignatureSuccessCallBack(msg: String) {}

        }).startRequest()
    }

    /**
     * Passes the operator's yes or no answer from the signature prompt on to the helper.
     */
    private fun onSignatureConfirm(isPass: Boolean) {
        rechargeListenerHelper.signature(isPass)
    }

    private fun setContentTips(tips: String){
        viewBinding.tvContentStatus.text = tips
    }

    /**
     * 无法连接 EFTPOS 终端时提示，可跳转到刷卡设置
     */
    private fun showSetEFTPOSExceptionDialog() {
        // showNow attaches the prompt at once, and its texts and callbacks are set afterwards.
        ConfirmSecondaryDialog().apply {
            showNow(this@RechargeCardDialog.parentFragmentManager,null)
            setConfirmText(R.string.setting)
            setCancelText(R.string.ok)
            setTips(R.string.unable_to_connect_to_the_eftpos_terminal)
            setOnConfirmCallBack {
                // If the global setting allows it, the app goes straight to settings. Otherwise a
                // password check must find a cashier whose permission allows changing the EFTPOS
                // device.
                if (GlobalValueManager.allowChangeEFTPOS()) {
                    this@RechargeCardDialog.dismiss()
                    ArouterUtils.jumpToStr("/ui/SwipeSettingActivity")
                }else{
                    showPassWordDialog(
                        {
                            this@RechargeCardDialog.dismiss()
                            ArouterUtils.jumpToStr("/ui/SwipeSettingActivity")
                        }, { cashierPermission ->
                            cashierPermission.allowChangeEFTPOS()
                        }
                    )
                }
            }
            // Choosing OK only closes the recharge dialog.
            setOnCancelCallBack {
                this@RechargeCardDialog.dismiss()
            }
        }
    }


    /**
     * f runs only when verification succeeds with a cashier for whom condition returns true. A
     * failure does nothing.
     */
    private fun showPassWordDialog(f:()->Unit,condition:(cashierPermission: CashierPermission)->Boolean) {
        PassWordVerifyDialog().apply {
            setOnVerifyCallBack(object : PassWordVerifyDialog.OnVerifyCallBack{
                override fun onVerifyConditions(cashierPermission: CashierPermission): Boolean = condition(cashierPermission)
                override fun onVerifySuccess() {f()}
                override fun onVerifyFailure() {}
            })
            showNow(this@RechargeCardDialog.parentFragmentManager,null)
        }
    }

    private fun showExceptionTips(tips:String){
        // Only the first error prompt is shown, and later ones are dropped.
        if (isShowEx)return else isShowEx = true
        ConfirmSecondaryDialog().apply {
            showNow(this@RechargeCardDialog.parentFragmentManager,null)
            setConfirmText(R.string.ok)
            setOnlyConfirm()
            setTips(tips)
            setOnConfirmCallBack {
                // Confirming closes both the prompt and the recharge dialog.
                dismiss()
                this@RechargeCardDialog.dismiss()
            }
        }
    }

    private fun showSignatureTips(url:String){
        if (isShowSignature)return else isShowSignature = true
        // The receipt URL is handed on with tranId only when it is non-empty and the default
        // device is "1".
        if (!StringUtils.isNullOrEmpty(url) && GlobalValueManager.getDefaultPosDevice() == "1")
            CreatePrintListHelper.startCreateEFtposReceipt(url,tranId)
        ConfirmSecondaryDialog().apply {
            showNow(this@RechargeCardDialog.parentFragmentManager,null)
            setConfirmText(R.string.yes)
            setCancelText(R.string.no)
            setTips(R.string.signature_ok)
            setOnConfirmCallBack { onSignatureConfirm(true) }
            setOnCancelCallBack { onSignatureConfirm(false) }
        }
    }

    override fun initViewBinding(): DialogShuakaLoadBinding = DialogShuakaLoadBinding.inflate(layoutInflater).apply { setViewBinding(this) }

    /**
     * Fixes the window at 200 by 130 dp, centred on screen.
     */
    override fun initWindow() {
        dialog?.window?.attributes?.apply {
            width = DensityUtils.dp2px(200F)
            height = DensityUtils.dp2px(130F)
            gravity = Gravity.CENTER
            // The changed attributes are assigned back to the window so that they take effect.
            dialog?.window?.attributes = this
        }
    }

    /**
     * The callback receives the stored receipt ("" if none) and the transaction id from the
     * helper.
     */
    fun setOnPaymentSuccessCallBack(callBack:(cardReceipt:String, notNullTranID:String)->Unit){
        this@RechargeCardDialog.successCallBack = callBack
    }
}
