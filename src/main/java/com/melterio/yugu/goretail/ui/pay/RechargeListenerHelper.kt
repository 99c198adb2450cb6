/*
 * Starts a card-payment member recharge on the server, polls the transaction status until it ends,
 * and reports each stage to one registered listener. startRequest creates the transaction and
 * stores the returned tranID. It then schedules requestPayResult, which calls itself again and
 * again until a final status code arrives, the listener is cancelled, or a signature prompt pauses
 * it. signature(ok) sends the operator's answer and restarts polling. cancelPay sets a flag that
 * silences later poll results and asks the server to cancel. All state (tranID, signature, cancel,
 * listener) lives in one helper instance, so each recharge needs its own helper.
 */
package com.melterio.yugu.goretail.ui.pay

import android.os.Handler
import android.os.Looper

import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.entity.CheckPosStranstatusBean
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.member.bean.MemberRecharge
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.SignUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

/**
 * rechargeParam is read only in startRequest and toString; tranID, signature and cancel belong to
 * this single recharge.
 */
class RechargeListenerHelper(private val rechargeParam: MemberRecharge) {
    companion object {
        /**
         * These hold the same values as the literal status codes matched in requestPayResult, so
         * changing one without the other splits them.
         */
        const val PAY_RESULT_FAILURE = 1146
        const val PAY_RESULT_SUCCESS = 1220
    }

    /**
     * 订单交易号
     */
    private var tranID: String? = ""

    /**
     * 是否正在进行签名
     */
    private var signature: Boolean = false

    /**
     * 是否被取消充值
     */
    private var cancel: Boolean = false

    /**
     * Stays null until setOnRechargeListenerCallBack runs; every notification goes through ?., so
     * events are silently dropped while it is unset.
     */
    private var onPayListenerCallBack: OnPayListenerCallBack? = null

    /**
     * 开始发起充值,本类开始进入轮询
     */
    fun startRequest() {
        // $this uses the overridden toString, so the log shows the recharge parameters.
        LogByDBUtil.record("发起刷卡充值：$this")
        // Every value sent comes from rechargeParam or global or stored settings; cashier_id goes
        // through getNotNullValue with "0" as the fallback.
        EasyHttp.post("Gomenumember/memberVoucher")
            .params("timestamp", SignUtils.getTamp())
            .params("signYugu", SignUtils.toMapSign(MyApplication.context))
            .params("restaurant_id", GlobalValueManager.restaurantID)
            .params("member_id", rechargeParam.memberID)
            .params("voucher_amount", rechargeParam.rechargeAmo)
            .params("add_balance", rechargeParam.totalRechargeAmo)
            .params("tran_type", rechargeParam.rechargeType)
            .params("shop_id", MyMMKVUtils.getShopId())
            .params("cashier_id", StringUtils.getNotNullValue(GlobalValueManager.getCashierID(), "0"))
            .cacheKey("")
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : OnServiceResponseCallBack<MemberRecharge>() {
                // A failed create only notifies the listener; no polling is scheduled and tranID
                // stays empty.
                override fun onErrorResponse(e: NetErrorException) {
                    super.onErrorResponse(e)
                    LogByDBUtil.record("发起刷卡充值失败：${e.code}-${e.message}")
                    onPayListenerCallBack?.onCreatePayFailure(e)
                }


                override fun onSuccess(shuakaPayBean: MemberRecharge) {
                    // A non-empty tran_id is required because polling, cancel and sendkey all send
                    // it; without it no later call can name the transaction.
                    if (!StringUtils.isNullOrEmpty(shuakaPayBean.tran_id)) {
                        tranID = shuakaPayBean.tran_id
                        onPayListenerCallBack?.onCreatePaySuccess(shuakaPayBean)
                        // The listener hears onCreatePaySuccess before the first poll, which runs
                        // 500 ms later on the main looper.
                        Handler(Looper.getMainLooper()).postDelayed({ requestPayResult() }, 500)
                        LogByDBUtil.record("发起刷卡充值成功：tranID = $tranID")
                    } else {
                        LogByDBUtil.record("发起刷卡充值失败：tranID is Empty")
                        // A missing id is reported through the same create-failure path, using a
                        // locally built exception with code -1.
                        onPayListenerCallBack?.onCreatePayFailure(
                            NetErrorException(
                                -1,
                                "发起刷卡充值失败：tranID is Empty"
                            )
                        )
                    }
                }
            })
    }

    /**
     * Each call makes one status request; a non-final status starts the next request from inside
     * the response, so one chain of polls runs at a time.
     */
    private fun requestPayResult() {
        LogByDBUtil.record("查询充值刷卡充值结果：tranID = $tranID")
        EasyHttp.post("/Status/checkPosTranStatus")
            .params("timestamp", SignUtils.getTamp())
            .params("signYugu", SignUtils.toMapSign(MyApplication.context))
            .params("tran_id", tranID)
            .cacheKey("")
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : SimpleCallBack<CheckPosStranstatusBean>() {
                // A request error ends the chain; nothing re-polls unless signature(...) is called
                // later.
                override fun onError(e: ApiException) {
                    LogByDBUtil.record("查询刷卡充值异常：${e.getCode()}-${e.message}")
                    onPayListenerCallBack?.onPayResultFailure(e)
                }

                override fun onSuccess(checkPosStranstatusBean: CheckPosStranstatusBean) {
                    LogByDBUtil.record(
                        "充值轮询状态：${checkPosStranstatusBean.status_code}-" +
                                "${checkPosStranstatusBean.pay_msg}-" +
                                "${checkPosStranstatusBean.pay_status}-" +
                                "${checkPosStranstatusBean.receipt}-" +
                                "${checkPosStranstatusBean.btn}"
                    )

                    // The check comes after logging, so a response that arrives after cancelPay is
                    // still recorded but reaches no listener and starts no further poll.
                    if (cancel) return

                    // 1146 and 1220 end polling with failure or success; any other code counts as
                    // still in progress.
                    when (checkPosStranstatusBean.status_code) {
                        //充值失败
                        1146 -> {
                            onPayListenerCallBack?.onPayResultFailure(errorMsg = checkPosStranstatusBean.pay_msg)
                        }
                        //充值成功
                        1220 -> {
                            onPayListenerCallBack?.onPayResultSuccess(
                                checkPosStranstatusBean,
                                tranID ?: ""
                            )
                        }
                        else -> {
                            onPayListenerCallBack?.onPayResultListening(checkPosStranstatusBean)
                            // The first in-progress response with btn "1" sets signature and stops
                            // the chain until signature(ok) restarts it. For example, responses
                            // with btn "0", "1", "1" give a poll, then a pause, then, after
                            // signature, another poll, because the flag is never cleared.
                            if (!signature && checkPosStranstatusBean.btn == "1") {
                                signature = true
                            } else {
                                // The next poll is sent as soon as this response is handled, with
                                // no delay.
                                requestPayResult()
                            }
                        }
                    }
                }
            })
    }

    /**
     * The flag is set first so any poll already in flight is ignored; if no tranID exists yet, no
     * server call is made and neither cancel callback fires.
     */
    fun cancelPay() {
        cancel = true
        LogByDBUtil.record("前端取消充值：tranID = $tranID")
        if (!StringUtils.isNullOrEmpty(tranID)) {
            EasyHttp.post("/Cashierpos/posCancel")
                .params("timestamp", SignUtils.getTamp())
                .params("signYugu", SignUtils.toMapSign(MyApplication.context))
                .params("tran_id", tranID)
                .cacheKey("")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(object : SimpleCallBack<String>() {
                    override fun onError(e: ApiException) {
                        LogByDBUtil.record("前端取消充值异常：${e.getCode()}-${e.message}")
                        onPayListenerCallBack?.onCancelFailure(e)
                    }

                    override fun onSuccess(baseBean: String) {
                        LogByDBUtil.record("前端取消充值成功")
                        onPayListenerCallBack?.onCancelSuccess(baseBean)
                    }
                })
        }
    }

    /**
     * key_num is "1" when ok is true and "2" otherwise; success and error both call
     * requestPayResult, so polling resumes either way. Without a tranID the call does nothing.
     */
    fun signature(ok: Boolean) {
        LogByDBUtil.record("刷卡签名状态：$ok")
        if (!StringUtils.isNullOrEmpty(tranID)) {
            EasyHttp.post("Posingenico/sendkey")
                .params("timestamp", SignUtils.getTamp())
                .params("signYugu", SignUtils.toMapSign(MyApplication.context))
                .params("tran_id", tranID)
                .params("key_num", if (ok) "1" else "2")
                .cacheKey("")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(object : SimpleCallBack<String>() {
                    override fun onError(e: ApiException) {
                        LogByDBUtil.record("刷卡签名异常：${e.getCode()}-${e.message}")
                        onPayListenerCallBack?.onSignatureFailureCallBack("signature failure")
                        requestPayResult()
                    }

                    override fun onSuccess(baseBean: String) {
                        LogByDBUtil.record("刷卡签名成功")
                        onPayListenerCallBack?.onSignatureSuccessCallBack(baseBean)
                        requestPayResult()
                    }
                })
        }
    }

    /**
     * This is what startRequest logs.
     */
    override fun toString(): String {
        return rechargeParam.toString()
    }

    /**
     * Each method is called from the HTTP response callbacks of one of the four requests above.
     */
    interface OnPayListenerCallBack {
        /**
         * 发起创建充值成功回调
         */
        fun onCreatePaySuccess(shuakaPayBean: MemberRecharge)

        /**
         * 发起创建充值失败回调
         */
        fun onCreatePayFailure(apiException: OnServiceResponseCallBack.NetErrorException)

        /**
         * 轮询充值结果成功回调
         */
        fun onPayResultSuccess(
            checkPosStranstatusBean: CheckPosStranstatusBean,
            tranID: String,
        )

        /**
         * 轮询充值结果失败回调
         */
        fun onPayResultFailure(
            apiException: ApiException? = null,
            errorMsg: String? = null,
        )

        /**
         * 充值结果轮询中回调
         */
        fun onPayResultListening(bean: CheckPosStranstatusBean)

        /**
         * 取消充值成功回调
         */
        fun onCancelSuccess(baseBean: String)

        /**
         * 取消充值失败回调
         */
        fun onCancelFailure(apiException: ApiException)

        /**
         * 充值签名成功回调
         */
        fun onSignatureSuccessCallBack(content: String)

        /**
         * 充值签名失败回调
         */
        fun onSignatureFailureCallBack(content: String)
    }

    /**
     * Returns this so it can be chained. It should be called before startRequest, or the create
     * callbacks are lost.
     */
    fun setOnRechargeListenerCallBack(callBack: OnPayListenerCallBack): RechargeListenerHelper {
        onPayListenerCallBack = callBack
        return this
    }
}
