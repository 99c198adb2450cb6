/*
 * Runs a card refund on the payment terminal through the server. startRefundRequest creates the
 * refund and gets a tran_id. After 800 ms it starts polling the status endpoint, and each
 * in-progress reply triggers the next poll at once. Polling ends on success code 1220, failure
 * code 1146, a network error, or cancellation. The first reply with btn "1" pauses polling until
 * signature(ok) sends the key and polls again. All results go to the OnPayListenerCallBack, and
 * events are silently skipped if no callback has been set.
 */
package com.melterio.yugu.goretail.ui.refund

import android.os.Handler
import android.os.Looper
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.entity.BaseBean
import com.melterio.yugu.goretail.entity.CheckPosStranstatusBean
import com.melterio.yugu.goretail.entity.ShuakaPayBean
import com.melterio.yugu.goretail.http.EasyHttpRequestUtils
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.SignUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

/**
 * The order number and amount are sent as given, both in the create request and, for the amount,
 * in every status poll.
 */
class PayRefundListenerHelper(private val orderNo: String, private val payPrice: String) {
    companion object {
        /**
         * These are compared with status_code from the status reply; any other code counts as
         * still in progress.
         */
        const val PAY_RESULT_SUCCESS = 1220
        const val PAY_RESULT_FAILURE = 1146
    }

    /**
     * Set only when the create request returns a non-empty id. Cancel and signature make no server
     * call while it is null or empty.
     */
    private var tran_id: String? = null//流水号

    private var onPayListenerCallBack: OnPayListenerCallBack? = null//刷卡回调

    /**
     * Once set it is never cleared, so only the first btn "1" reply pauses polling; later ones
     * keep the loop going.
     */
    private var signature = false//签名状态

    /**
     * Never reset: after cancelPayRequest, this instance ignores every later poll reply and stops
     * polling, so a retry needs a new helper.
     */
    private var cancel = false//退款取消状态

    fun startRefundRequest() {

        LogByDBUtil.record("发起刷卡退款：orderNo = ${orderNo}；Amo = ${payPrice}")

        // Every request carries a timestamp and a signYugu value from SignUtils next to its
        // business fields.
        val hashMap: MutableMap<String, String> = HashMap()
        val tamp = SignUtils.getTamp()
        hashMap["timestamp"] = tamp
        val sign = SignUtils.toMapSign(MyApplication.context)
        hashMap["signYugu"] = sign
        hashMap["order_no"] = orderNo
        hashMap["order_amount"] = payPrice
        val restaurantId = MyMMKVUtils.getRestaurantId()
        hashMap["restaurant_id"] = restaurantId


        EasyHttpRequestUtils.getInstance().noCachePostRequest(
            "/Cashierpos/refundOrder",
            hashMap,
            object : SimpleCallBack<ShuakaPayBean>() {
                override fun onError(e: ApiException) {
                    e.run {
                        LogByDBUtil.record("发起刷卡退款失败：${code}-${message}")
                        onPayListenerCallBack?.onCreatePayFailure(this)
                    }
                }

                override fun onSuccess(shuakaPayBean: ShuakaPayBean) {

                    // A success reply without a tran_id is reported as a creation failure with
                    // code -1, and polling does not start.
                    if (!StringUtils.isNullOrEmpty(shuakaPayBean.tran_id)) {
                        tran_id = shuakaPayBean.tran_id

                        onPayListenerCallBack?.onCreatePaySuccess(shuakaPayBean)

                        // Polling starts on the main looper after 800 ms; the success log line is
                        // written once the poll is scheduled.
                        Handler(Looper.getMainLooper()).postDelayed({
                            requestPayResult()
                        }, 800L)

                        LogByDBUtil.record("发起刷卡退款成功：tranID = ${tran_id}")
                    } else {
                        LogByDBUtil.record("发起刷卡退款失败：tranID is Empty")
                        onPayListenerCallBack?.onCreatePayFailure(ApiException(Throwable(), -1))
                    }


                }

            })
    }


    private fun requestPayResult() {
        LogByDBUtil.record("查询支付刷卡退款结果：tranID = ${tran_id}")
        val hashMap: MutableMap<String, String> = HashMap()
        val tamp = SignUtils.getTamp()
        hashMap["timestamp"] = tamp
        val sign = SignUtils.toMapSign(MyApplication.context)
        hashMap["signYugu"] = sign
        // If tran_id is null, the tran_id field is simply left out of the poll request.
        tran_id?.run {
            hashMap["tran_id"] = this
        }
        hashMap["order_amount"] = payPrice
        val restaurantId = MyMMKVUtils.getRestaurantId()
        hashMap["restaurant_id"] = restaurantId


        EasyHttpRequestUtils.getInstance().noCachePostRequest(
            "/Status/checkPosTranStatus",
            hashMap,
            object : SimpleCallBack<CheckPosStranstatusBean>() {
                // A network error ends polling with no retry; the caller gets the exception and no
                // error message.
                override fun onError(e: ApiException) {
                    e.run {
                        LogByDBUtil.record("查询刷卡退款异常：${code}-${message}")
                        onPayListenerCallBack?.onPayResultFailure(this)
                    }
                }

                override fun onSuccess(checkPosStranstatusBean: CheckPosStranstatusBean) {
                    val status_code = checkPosStranstatusBean.status_code
                    val pay_msg = checkPosStranstatusBean.pay_msg
                    val pay_status = checkPosStranstatusBean.pay_status
                    val receipt = checkPosStranstatusBean.receipt
                    val btn = checkPosStranstatusBean.btn
                    // All five fields are logged on every poll for tracing.
                    LogByDBUtil.record("退款轮询状态：$status_code-$pay_msg-$pay_status-$receipt-$btn")

                    val statusCode = checkPosStranstatusBean.status_code

                    //轮训直到取消
                    if (!cancel) {
                        when {
                            statusCode == PAY_RESULT_SUCCESS -> {
                                onPayListenerCallBack?.onPayResultSuccess(checkPosStranstatusBean)
                            }

                            statusCode == PAY_RESULT_FAILURE -> {
                                onPayListenerCallBack?.onPayResultFailure(
                                    errorMsg = checkPosStranstatusBean.pay_msg
                                )
                            }

                            else -> {

                                // Every in-progress reply is passed to the listener before
                                // deciding whether to poll again.
                                onPayListenerCallBack?.onPayResultListening(checkPosStranstatusBean)

                                // This first btn "1" reply stops the loop here, and polling only
                                // resumes when signature() is called. Otherwise the next poll is
                                // sent at once with no delay.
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
     * The flag is set even when no tran_id exists yet, so a refund still being created will later
     * poll once and then drop the result.
     */
    fun cancelPayRequest() {
        cancel = true
        LogByDBUtil.record("前端取消退款：tranID = ${tran_id}")
        // Without a tran_id, no cancel request is sent and neither cancel callback fires.
        if (!StringUtils.isNullOrEmpty(tran_id)) {
            val hashMap: MutableMap<String, String> = HashMap()
            val tamp = SignUtils.getTamp()
            hashMap["timestamp"] = tamp
            val sign = SignUtils.toMapSign(MyApplication.context)
            hashMap["signYugu"] = sign
            tran_id?.run {
                hashMap["tran_id"] = this
            }

            EasyHttpRequestUtils.getInstance().noCachePostRequest(
                "/Cashierpos/posCancel",
                hashMap,
                object : SimpleCallBack<BaseBean<String, *>>() {
                    override fun onError(e: ApiException) {
                        e.run {
                            LogByDBUtil.record("前端取消退款异常：${code}-${message}")
                            onPayListenerCallBack?.onCancelFailure(this)
                        }
                    }

                    override fun onSuccess(baseBean: BaseBean<String, *>) {
                        LogByDBUtil.record("前端取消退款成功")
                        onPayListenerCallBack?.onCancelSuccess(baseBean)
                    }
                })


        }

    }

    /**
     * 刷卡退款签名
     *
     * @param ok
     */
    fun signature(ok: Boolean) {
        LogByDBUtil.record("刷卡退款签名状态：${ok}；tranID = ${tran_id}")
        val isNullOrEmpty = StringUtils.isNullOrEmpty(tran_id)
        if (!isNullOrEmpty) {
            // Uses EasyHttp directly with caching turned off; key_num is "1" when the customer
            // accepts and "2" otherwise.
            EasyHttp.post("Posingenico/sendkey")
                .params("timestamp", SignUtils.getTamp())
                .params("signYugu", SignUtils.toMapSign(MyApplication.context))
                .params("tran_id", tran_id)
                .params("key_num", if (ok) "1" else "2")
                .cacheKey("").cacheMode(CacheMode.NO_CACHE)
                .execute(object : SimpleCallBack<String>() {
                    // On failure as well as success, polling resumes so the refund's final status
                    // is still reported.
                    override fun onError(e: ApiException) {
                        e.run {
                            LogByDBUtil.record("退款签名异常：$code-$message")
                            onPayListenerCallBack?.onSignatureFailureCallBack("signature failure")
                            requestPayResult()
                        }
                    }

                    override fun onSuccess(baseBean: String) {
                        LogByDBUtil.record("退款签名成功")
                        onPayListenerCallBack?.onSignatureSuccessCallBack(baseBean)
                        requestPayResult()
                    }

                })
        }
    }

    /**
     * Returns the helper so it can be chained before startRefundRequest.
     */
    fun setOnPayListenerCallBack(callBack: OnPayListenerCallBack): PayRefundListenerHelper {
        onPayListenerCallBack = callBack
        return this
    }

    interface OnPayListenerCallBack {

        fun onCreatePayFailure(e: ApiException)

        fun onCreatePaySuccess(shuakaPayBean: ShuakaPayBean)

        fun onPayResultListening(bean: CheckPosStranstatusBean)

        /**
         * Network errors pass e, and a failure status code passes errorMsg from pay_msg; the other
         * argument keeps its null default.
         */
        fun onPayResultFailure(
            e: ApiException? = null,
            errorMsg: String? = null
        )

        fun onPayResultSuccess(checkPosStranstatusBean: CheckPosStranstatusBean)

        fun onCancelFailure(e: ApiException)

        fun onCancelSuccess(body: BaseBean<String, *>)

        fun onSignatureFailureCallBack(content: String)

        fun onSignatureSuccessCallBack(content: String)

    }

}
