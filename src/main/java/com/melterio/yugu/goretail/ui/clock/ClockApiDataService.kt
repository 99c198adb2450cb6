/*
 * Wraps two cashier clock-in/out POST endpoints as suspending functions. Each builds a signed
 * parameter map, sends it through the shared HTTP utility without caching, and resumes the
 * coroutine from the response callback. Neither path throws: an error resumes with code "404" and
 * the error message, and a success resumes with "200" and the returned ClockInOut, so callers must
 * check the code. The restaurant ID comes from the base class.
 */
package com.melterio.yugu.goretail.ui.clock

import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.entity.SuspendResumeData
import com.melterio.yugu.goretail.http.EasyHttpRequestUtils
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.litepal.model.ClockInOut
import com.melterio.yugu.goretail.service.BaseApiDataService
import com.melterio.yugu.goretail.utils.SignUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.Result.Companion.success

class ClockApiDataService : BaseApiDataService() {

    /**
     * Fetched lazily from the utility's getInstance on first use and reused by both requests.
     */
    private val httpService by lazy {
        EasyHttpRequestUtils.getInstance()
    }

    // 查询
    suspend fun checkCashierClockStatus(cashierID: String) = suspendCancellableCoroutine<SuspendResumeData<ClockInOut>> {

        // The timestamp and signYugu values are computed fresh on every call, so a rebuilt map is
        // needed for each request.
        val parms = linkedMapOf<String, String>().apply {
            put("restaurant_id", restaurantIDValue)
            put("cashier_id", cashierID)
            put("timestamp", SignUtils.getTamp())
            put("signYugu", SignUtils.toMapSign(MyApplication.context))
        }

        httpService.noCachePostRequest("/gomenuclock/cashierClockInOrOutStatus",
            parms,
            object : OnServiceResponseCallBack<ClockInOut>() {

                override fun onErrorResponse(e: OnServiceResponseCallBack.NetErrorException) {
                    // Any network failure resumes normally with "404" rather than resuming with an
                    // exception, so "404" here does not mean only an HTTP 404.
                    it.resumeWith(success(SuspendResumeData("404", e.message)))
                }

                override fun onSuccess(clockInOut: ClockInOut) {
                    it.resumeWith(success(SuspendResumeData("200", data = clockInOut)))
                }
            })
    }

    // 更新
    suspend fun updateCashierClockStatus(
        cashierID: String,
        cashierName: String,
        status: Int
    ) = suspendCancellableCoroutine<SuspendResumeData<ClockInOut>> {

        val parms = linkedMapOf<String, String>().apply {
            put("restaurant_id", restaurantIDValue)
            put("cashier_id", cashierID)
            put("cashier_name", cashierName)
            // The status goes out as its decimal string, for example 1 becomes "1".
            put("clock_status", status.toString())
            put("timestamp", SignUtils.getTamp())
            put("signYugu", SignUtils.toMapSign(MyApplication.context))
        }

        httpService.noCachePostRequest("/gomenuclock/cashierClockInOrOut",
            parms,
            object : OnServiceResponseCallBack<ClockInOut>() {

                override fun onErrorResponse(e: OnServiceResponseCallBack.NetErrorException) {
                    it.resumeWith(success(SuspendResumeData("404", e.message)))
                }

                override fun onSuccess(clockInOut: ClockInOut) {
                    it.resumeWith(success(SuspendResumeData("200", data = clockInOut)))
                }
            })
    }
}
