/*
 * Card-refund dialog that reuses the card-payment dialog's screen but sends the terminal work
 * through PayRefundListenerHelper. startOtherCardPay registers a callback object on the helper and
 * then starts the refund request. The callbacks update the tips text, store tranId and
 * cardReceipt, and report success through successCallBack. Signature confirmation and cancellation
 * go to the same lazily created helper, so the callbacks registered in startOtherCardPay also
 * receive their results.
 */
package com.melterio.yugu.goretail.ui.refund

import android.view.Gravity
import android.view.View
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.DialogShuakaLoadBinding
import com.melterio.yugu.goretail.entity.BaseBean
import com.melterio.yugu.goretail.entity.CheckPosStranstatusBean
import com.melterio.yugu.goretail.entity.ShuakaPayBean
import com.melterio.yugu.goretail.ui.pay.v2.PaymentCardDialogV2
import com.melterio.yugu.goretail.utils.StringUtils
import com.xuexiang.xui.utils.DensityUtils
import com.zhouyou.http.exception.ApiException

class PaymentRefundCardDialog(
    private val orderNo: String,
    private val price: String,
    val invoice: String,
) : PaymentCardDialogV2(orderNo, price, invoiceNo = invoice) {

    /**
     * Built on first use from the constructor's order number and price, with one instance per
     * dialog, so the callbacks set in startOtherCardPay stay attached for later signature and
     * cancel calls.
     */
    private val payRefundHelper by lazy {
        PayRefundListenerHelper(orderNo, price)
    }

    override fun startVXLinkPayment() {
        // MSG_SEND_PC starts the card request after a short delay
        sendMsgByHandler(MSG_SEND_PC, 500)
    }

    override fun startOtherCardPay() {
        // Reset so a new refund can report success. onPayResultSuccess checks this flag, so
        // successCallBack runs at most once even if the success result arrives more than once.
        this.isSuccess = false
        payRefundHelper.setOnPayListenerCallBack(object : PayRefundListenerHelper.OnPayListenerCallBack {


            override fun onCreatePaySuccess(shuakaPayBean: ShuakaPayBean) {
                tranId = shuakaPayBean.tran_id
                setContentTips(getString(R.string.tip_check1))
                // The cancel button becomes visible only after the refund request has been created
                // and its tran_id stored.
                viewBinding.tvCancel.visibility = View.VISIBLE
            }

            override fun onCreatePayFailure(apiException: ApiException) {
                showSetEFTPOSExceptionDialog()
            }

            override fun onPayResultSuccess(checkPosStranstatusBean: CheckPosStranstatusBean) {
                cardReceipt = checkPosStranstatusBean.receipt
                if (!isSuccess) {
                    successCallBack?.invoke(cardReceipt, invoiceNo)
                    isSuccess = true
                }
            }

            override fun onPayResultFailure(apiException: ApiException?, errorMsg: String?) {
                errorMsg?.also {

                    // A terminal message of "TRANSACTION" or "APPROVED", in any letter case, is
                    // replaced by a localized tip, and any other message is shown as it is. A null
                    // errorMsg shows nothing.
                    val exceptionTips =
                        if (it.equals("TRANSACTION", true) || it.equals(
                                "APPROVED", true
                            )
                        ) {
                            getString(R.string.tip_vxlink_pos_5)
                        } else {
                            it
                        }

                    showExceptionTips(exceptionTips)
                }
            }

            override fun onPayResultListening(bean: CheckPosStranstatusBean) {
                setContentTips(bean.pay_msg)
                // The signature prompt appears only when btn is "1" and the default POS device
                // setting is "1". The receipt passes through getNotNullValueWithEmpty before it is
                // shown.
                if ("1" == bean.btn && GlobalValueManager.getDefaultPosDevice() == "1") {
                    showSignatureTips(
                        StringUtils.getNotNullValueWithEmpty(
                            bean.receipt
                        )
                    )
                }
            }

            override fun onCancelSuccess(baseBean: BaseBean<String, *>) {
                dismiss()
            }

            // The error is shown as a toast, but the dialog still closes, just as it does after a
            // successful cancel.
            override fun onCancelFailure(apiException: ApiException) {
                showToast(null, apiException.message)
                dismiss()
            }

            override fun onSignatureFailureCallBack(content: String) {
                showToast(null, content)
            }

            // Left empty, so a successful signature changes nothing in this dialog.
            override fun onSignatureSuccessCallBack(content: String) {

            }

        }).startRefundRequest()

    }

    override fun onSignatureConfirm(signature: Boolean) {
        payRefundHelper.signature(signature)
    }

    override fun cancelOtherPay() {
        payRefundHelper.cancelPayRequest()
    }

    override fun initViewBinding(): DialogShuakaLoadBinding {
        viewBinding = DialogShuakaLoadBinding.inflate(layoutInflater)
        return viewBinding
    }

    /**
     * Sizes the window to 200 by 130 dp and centres it. If the dialog or its window is null,
     * params is null and nothing changes.
     */
    override fun initWindow() {
        // 设置window属性
        val params = dialog?.window?.attributes
        params?.apply {
            width = DensityUtils.dp2px(200f)
            height = DensityUtils.dp2px(130f)
            gravity = Gravity.CENTER
        }
        dialog?.window?.apply {
            params?.let {
                attributes = it
            }
        }
    }


}
