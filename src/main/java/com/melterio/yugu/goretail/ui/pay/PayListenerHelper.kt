/*
 * Runs one card-terminal payment for an order against the backend. startRequest creates the
 * payment and stores the returned transaction id, then after 500 ms requestPayResult polls the
 * status endpoint until a success or failure code arrives. Polling pauses once when a status
 * carries btn "1", and signature(ok) sends the customer's choice and resumes polling. cancelPay
 * sets a flag so later successful poll results are dropped, and it asks the server to cancel.
 * Outcomes reach the single listener set through setOnPayListenerCallBack, and each step is logged
 * with the order number.
 */
package com.melterio.yugu.goretail.ui.pay

import android.os.Handler
import android.os.Looper
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.entity.CheckPosStranstatusBean
import com.melterio.yugu.goretail.entity.ShuakaPayBean
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.PushLogToBackgroundUtils
import com.melterio.yugu.goretail.utils.SignUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

/**
 * Holds state for a single payment attempt. The cancel and signature flags are never cleared in
 * this class, so reusing an instance keeps their old values.
 */
class PayListenerHelper(private val orderNo: String, private val payPrice: String) {
    companion object {
        /**
         * These two codes are compared with status_code in requestPayResult. Any other value
         * counts as still pending.
         */
        const val PAY_RESULT_SUCCESS = 1220
        const val PAY_RESULT_FAILURE = 1146
        private const val TAG = "PayListenerHelper"
    }

    private var onPayListenerCallBack: OnPayListenerCallBack? = null
    /**
     * Counts failed status queries since the last startRequest. A successful query does not reset
     * it, so any three errors in total end the polling.
     */
    private var errorCount = 0
    /**
     * Stays empty until payOrder returns a non-empty tran_id. While it is empty, cancelPay and
     * signature send no request.
     */
    private var tranID: String = ""
    /**
     * Once true, successful poll responses are only logged: they are not reported and start no
     * further poll. The error branch still retries.
     */
    private var cancel = false
    /**
     * Makes polling pause for a signature at most once per helper.
     */
    private var signature = false

    interface OnPayListenerCallBack {
        /**
         * 发起刷卡支付成功回调
         */
        fun onCreatePaySuccess(shuakaPayBean: ShuakaPayBean)

        /**
         * 刷卡发起失败回调
         */
        fun onCreatePayFailure(apiException: ApiException)

        /**
         * 查询支付结果状态
         * 这里只是一个过程监听
         */
        fun onPayResultListening(bean: CheckPosStranstatusBean)

        /**
         * 刷卡支付结果成功
         */
        fun onPayResultSuccess(checkPosStranstatusBean: CheckPosStranstatusBean, tranID: String)

        /**
         * 刷卡支付结果错误 网络异常请求异常
         */
        fun onPayResultFailure(apiException: ApiException? = null, errorMsg: String? = null)

        /**
         * 用户签名回调
         */
        fun onSignatureSuccessCallBack(content: String)
        fun onSignatureFailureCallBack(content: String)

        /**
         * 用户取消支付回调
         */
        fun onCancelSuccess(baseBean: String)
        fun onCancelFailure(apiException: ApiException)

    }

    /**
     * Resets errorCount so that the status polling started here gets a fresh retry budget.
     */
    fun startRequest() {
        logInToBack("发起刷卡支付 orderNo = $orderNo - Amo = $payPrice")
        errorCount = 0
        EasyHttp.post("/Cashierpos/payOrder")
            .params("timestamp", SignUtils.getTamp())
            .params("signYugu", SignUtils.toMapSign(MyApplication.context))
            .params("order_no", orderNo)
            .params("order_amount", payPrice)
            .params("restaurant_id", MyMMKVUtils.getRestaurantId())
            .cacheKey("")
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : SimpleCallBack<ShuakaPayBean>() {
                override fun onError(e: ApiException) {
                    logInToBack("发起刷卡支付失败：${e.code}-${e.message}")
                    onPayListenerCallBack?.onCreatePayFailure(e)
                }

                override fun onSuccess(shuakaPayBean: ShuakaPayBean) {
                    // A response without a tran_id is reported as a creation failure with code -1,
                    // and no polling starts.
                    if (!StringUtils.isNullOrEmpty(shuakaPayBean.tran_id)) {
                        tranID = shuakaPayBean.tran_id!!
                        onPayListenerCallBack?.onCreatePaySuccess(shuakaPayBean)
                        // The first status query is posted to the main looper 500 ms after
                        // creation succeeds.
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            requestPayResult()
                        }, 500)
                        logInToBack("发起刷卡支付-发起刷卡支付成功")
                    } else {
                        logInToBack("发起刷卡支付-发起刷卡支付成功但tran_id为空")
                        onPayListenerCallBack?.onCreatePayFailure(ApiException(Throwable(), -1))
                    }
                }

            })
    }

    /**
     * Each pending response starts the next query at once, with no delay between queries. Polling
     * continues until a final code, cancellation, a signature pause, or the error limit.
     */
    fun requestPayResult() {
        logInToBack("查询支付刷卡支付结果：tranID = $tranID")
        EasyHttp.post("/Status/checkPosTranStatus").params("timestamp", SignUtils.getTamp())
            .params("signYugu", SignUtils.toMapSign(MyApplication.context))
            .params("tran_id", tranID).cacheKey("").cacheMode(CacheMode.NO_CACHE)
            .execute(object : SimpleCallBack<CheckPosStranstatusBean>() {
                override fun onError(e: ApiException) {
                    logInToBack("查询刷卡支付异常：${e.code}-${e.message}")
                    errorCount++
                    if (errorCount > 2) {
                        onPayListenerCallBack?.onPayResultFailure(e)
                    } else {
                        requestPayResult()
                    }
                }

                override fun onSuccess(checkPosStranstatusBean: CheckPosStranstatusBean) {
                    logInToBack("支付轮询状态：${checkPosStranstatusBean.status_code}-${checkPosStranstatusBean.pay_msg}-${checkPosStranstatusBean.pay_status}-${checkPosStranstatusBean.receipt}-${checkPosStranstatusBean.btn}")
                    // After cancelPay has run, this response is neither reported nor followed by
                    // another poll.
                    if (!cancel) {
                        when (checkPosStranstatusBean.status_code) {
                            PAY_RESULT_SUCCESS -> {
                                onPayListenerCallBack?.onPayResultSuccess(
                                    checkPosStranstatusBean,
                                    tranID
                                )
                            }
                            PAY_RESULT_FAILURE -> {
                                onPayListenerCallBack?.onPayResultFailure(
                                    null,
                                    checkPosStranstatusBean.pay_msg
                                )
                            }
                            else -> {
                                onPayListenerCallBack?.onPayResultListening(checkPosStranstatusBean)
                                // The first pending response with btn "1" stops polling until
                                // signature(ok) restarts it. Later responses with btn "1" keep
                                // polling.
                                if (!signature && checkPosStranstatusBean.btn == "1") {
                                    signature = true
                                } else {
                                    requestPayResult()
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * The flag is set even when no tranID exists yet. In that case no request is sent and neither
     * cancel callback fires.
     */
    fun cancelPay() {
        cancel = true
        logInToBack("前端取消支付：tranID = $tranID")
        if (!StringUtils.isNullOrEmpty(tranID)) {
            EasyHttp.post("/Cashierpos/posCancel").params("timestamp", SignUtils.getTamp())
                .params("signYugu", SignUtils.toMapSign(MyApplication.context))
                .params("tran_id", tranID).cacheKey("").cacheMode(CacheMode.NO_CACHE)
                .execute(object : SimpleCallBack<String>() {
                    override fun onError(e: ApiException) {
                        logInToBack("前端取消支付异常：${e.code}-${e.message}")
                        onPayListenerCallBack?.onCancelFailure(e)
                    }

                    override fun onSuccess(baseBean: String) {
                        logInToBack("前端取消支付成功")
                        onPayListenerCallBack?.onCancelSuccess(baseBean)
                    }

                })
        }
    }

    /**
     * key_num is "1" when ok is true and "2" otherwise. Polling resumes whether the send succeeds
     * or fails.
     */
    fun signature(ok: Boolean) {
        logInToBack("刷卡签名状态：$ok")
        if (!StringUtils.isNullOrEmpty(tranID)) {
            EasyHttp.post("Posingenico/sendkey").params("timestamp", SignUtils.getTamp())
                .params("signYugu", SignUtils.toMapSign(MyApplication.context))
                .params("tran_id", tranID)
                .params("key_num", if (ok) "1" else "2")
                .cacheKey("")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(object : SimpleCallBack<String>() {
                    override fun onError(e: ApiException) {
                        logInToBack("刷卡签名异常：${e.code}-${e.message}")

                        onPayListenerCallBack?.onSignatureFailureCallBack("signature failure")
                        requestPayResult()
                    }

                    override fun onSuccess(baseBean: String) {
                        logInToBack("刷卡签名成功")
                        onPayListenerCallBack?.onSignatureSuccessCallBack(baseBean)
                        requestPayResult()
                    }
                })
        }
    }

    /**
     * Each log line is prefixed with orderNo and filed under "Order" with this class's TAG.
     */
    private fun logInToBack(content: String) {
        PushLogToBackgroundUtils.putLog("Order", TAG, "$orderNo-$content")
    }

    /**
     * Replaces any earlier listener and returns this helper, so the call can be chained before
     * startRequest.
     */
    fun setOnPayListenerCallBack(callBack: OnPayListenerCallBack): PayListenerHelper {
        onPayListenerCallBack = callBack
        return this
    }
}
