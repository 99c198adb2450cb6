/*
 * Wraps the online-order endpoints as suspend functions. Each one builds a form map from the
 * signing values inherited from the base class plus its own fields, posts it through the shared
 * no-cache HTTP helper, and suspends until the helper's callback fires. Every outcome becomes a
 * SuspendResumeData. Success gives code "200", carrying the parsed body in every call except
 * cancelOrder. Any NetErrorException gives code "404" with the exception message, so callers
 * branch on the code instead of catching errors.
 */
package com.melterio.yugu.goretail.service

import com.blankj.utilcode.util.LogUtils
import com.melterio.yugu.goretail.entity.PullDataBean
import com.melterio.yugu.goretail.entity.SuspendResumeData
import com.melterio.yugu.goretail.http.EasyHttpRequestUtils
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.ui.order.Entity.OnlineOrderDetailsEntity
import com.melterio.yugu.goretail.ui.order.Entity.OnlineOrderEntity
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class OrderApiDataService : BaseApiDataService() {

    /**
     * Fetched from the helper's getInstance on first use, then reused by every request made
     * through this instance.
     */
    private val httpService: EasyHttpRequestUtils by lazy {
        EasyHttpRequestUtils.getInstance()
    }


    /**
     * Asks the server to delete one online order; the login token is not sent here, and the result
     * never carries data.
     */
    suspend fun cancelOrder(orderNo: String) : SuspendResumeData<String> {
        // The coroutine stays suspended until a callback resumes it. No cancellation handler is
        // registered, so cancelling the caller does not stop the HTTP request. A later resume on
        // the cancelled continuation is dropped, and each callback may resume at most once.
        return suspendCancellableCoroutine { continuation ->

            val params = linkedMapOf<String, String>(
                Pair("order_no", orderNo),
                Pair("restaurant_id", restaurantIDValue),
                Pair("timestamp", timesTemp),
                Pair("signYugu", signYugu)
            ).also { LogUtils.dTag("删除线上订单 - Pushorder/pushDeleteOrder", it.toString()) }

            httpService.noCachePostRequest(
                "Pushorder/pushDeleteOrder",
                params,
                object : OnServiceResponseCallBack<PullDataBean>() {
                    override fun onErrorResponse(e: NetErrorException) {
                        // Only this error handler hands the exception to the base callback before
                        // resuming.
                        super.onErrorResponse(e)
                        // Every failure is reported as code "404" whatever the real cause, with
                        // the exception message kept for display.
                        continuation.resume(SuspendResumeData("404", e.message))
                    }

                    // The parsed body is discarded; the caller learns only that the call
                    // succeeded.
                    override fun onSuccess(t: PullDataBean) {
                        continuation.resume(SuspendResumeData("200"))
                    }
                },
            )
        }
    }



    /**
     * 请求线上订单列表
     */
    suspend fun requestOnLineOrderList(
        pageIndex: Int,
        pageSize: Int,
        state: String?,
        startDate : String?,
        endDate : String?,
        distribute : String?,
        keyword : String?
    ): SuspendResumeData<OnlineOrderEntity> {


        // The paging numbers are sent as decimal strings, for example page 3 with size 20 becomes
        // page="3" and page_size="20". The filters (state, dates, distribute, keyword) are
        // inserted even when null. The token is read from MMKV at call time.
        return suspendCancellableCoroutine { continuation ->

            val params = linkedMapOf<String, String?>(
                Pair("restaurant_id", restaurantIDValue),
                Pair("timestamp", timesTemp),
                Pair("signYugu", signYugu),
                Pair("login_token", MyMMKVUtils.getToken()),
                Pair("confirm_status", state),
                Pair("page_size", pageSize.toString()),
                Pair("page", pageIndex.toString()),
                Pair("request_device", "cashier"),
                Pair("start_time", startDate),
                Pair("end_time", endDate),
                Pair("distribute", distribute),
                Pair("keyword", keyword),
            )

            // The cast changes only the static type; entries whose value is null remain in the map
            // passed to the helper.
            httpService.noCachePostRequest(
                "/Cashieronlineorder/confirmOrderList",
                params as Map<String, String>,
                object : OnServiceResponseCallBack<OnlineOrderEntity>() {
                    override fun onErrorResponse(e: NetErrorException) {
                        continuation.resume(SuspendResumeData("404", e.message ))
                    }

                    override fun onSuccess(t: OnlineOrderEntity) {
                        // data is passed by name so the message argument keeps its default while
                        // the parsed list is returned.
                        continuation.resume(SuspendResumeData("200",  data = t))
                    }
                },
            )
        }
    }




    /**
     * 请求线上订单详情
     */
    suspend fun requestOnLineOrderDetail(orderNo : String): SuspendResumeData<OnlineOrderDetailsEntity> {
        // The order is identified by order_no alone under the signed restaurant fields; no login
        // token is included.
        return suspendCancellableCoroutine { continuation ->

            val params = linkedMapOf<String, String?>(
                Pair("restaurant_id", restaurantIDValue),
                Pair("timestamp", timesTemp),
                Pair("signYugu", signYugu),
                Pair("order_no", orderNo),
            )

            httpService.noCachePostRequest(
                "/Order/getNewOrderInfo",
                params as Map<String, String>,
                object : OnServiceResponseCallBack<OnlineOrderDetailsEntity>() {
                    override fun onErrorResponse(e: NetErrorException) {

                        continuation.resume(SuspendResumeData("404", e.message ))
                    }

                    override fun onSuccess(t: OnlineOrderDetailsEntity) {

                        // The parsed detail entity is returned as data with code "200".
                        continuation.resume(SuspendResumeData("200",  data = t))
                    }
                },
            )
        }
    }



    /**
     * 确认或拒绝线上单
     * orderNo
     * state
     * remark
     */
    suspend fun confirmOnLineOrder(orderNo: String, state : String?,remark : String?,time : String?): SuspendResumeData<PullDataBean> {
        // state and time are inserted even when null, while remark is optional.
        return suspendCancellableCoroutine { continuation ->

            val params = linkedMapOf<String, String?>(
                Pair("restaurant_id", restaurantIDValue),
                Pair("timestamp", timesTemp),
                Pair("signYugu", signYugu),
                Pair("order_no", orderNo),
                Pair("login_token", MyMMKVUtils.getToken()),
                Pair("confirm_status", state),
                Pair("set_time", time),
            ).also {

                // remark is added only when non-null, so it lands after set_time in the linked
                // map's insertion order.
                if (remark != null){
                    it["remark"] = remark
                }
            }

            httpService.noCachePostRequest(
                "/Cashieronlineorder/confirmOrder",
                params as Map<String, String>,
                object : OnServiceResponseCallBack<PullDataBean>() {
                    override fun onErrorResponse(e: NetErrorException) {
                        continuation.resume(SuspendResumeData("404", e.message))
                    }

                    override fun onSuccess(t: PullDataBean) {
                        continuation.resume(SuspendResumeData("200", data = t))
                    }
                },
            )
        }
    }




    /**
     * 线上订单配送
     * orderNo
     */
    suspend fun deliveryOrder(orderNo: String): SuspendResumeData<PullDataBean> {
        // Sends the same five fields as completeOrder, but to the pick-up message endpoint.
        // mutableMapOf yields a linked map, so fields keep insertion order here too.
        return suspendCancellableCoroutine { continuation ->


            val params = mutableMapOf<String, String?>(
                Pair("restaurant_id", restaurantIDValue),
                Pair("timestamp", timesTemp),
                Pair("signYugu", signYugu),
                Pair("order_no", orderNo),
                Pair("login_token", MyMMKVUtils.getToken()),
            )

            httpService.noCachePostRequest(
                "/Cashieronlineorder/pushMessagePickUp",
                params as Map<String, String>,
                object : OnServiceResponseCallBack<PullDataBean>() {
                    override fun onErrorResponse(e: NetErrorException) {
                        // As in the other calls, any failure maps to code "404" with the exception
                        // message.
                        continuation.resume(SuspendResumeData("404", e.message))
                    }

                    override fun onSuccess(t: PullDataBean) {
                        continuation.resume(SuspendResumeData("200", data = t))
                    }
                },
            )
        }
    }



    /**
     * 完成线上订单
     * orderNo
     *
     */
    suspend fun completeOrder(orderNo: String): SuspendResumeData<PullDataBean> {
        // Marks an online order finished, using the same signed fields, order_no and login token
        // as deliveryOrder.
        return suspendCancellableCoroutine { continuation ->


            val params = mutableMapOf<String, String?>(
                Pair("restaurant_id", restaurantIDValue),
                Pair("timestamp", timesTemp),
                Pair("signYugu", signYugu),
                Pair("order_no", orderNo),
                Pair("login_token", MyMMKVUtils.getToken()),
            )

            httpService.noCachePostRequest(
                "/Cashieronlineorder/finishedOrder",
                params as Map<String, String>,
                object : OnServiceResponseCallBack<PullDataBean>() {
                    override fun onErrorResponse(e: NetErrorException) {
                        continuation.resume(SuspendResumeData("404", e.message))
                    }

                    override fun onSuccess(t: PullDataBean) {
                        // The parsed response bean is handed back as data so the caller can
                        // inspect the server's reply.
                        continuation.resume(SuspendResumeData("200", data = t))
                    }
                },
            )
        }
    }



}
