/*
 * Uploads side categories and sides to the server by turning the callback-based
 * updateDataToService into suspend calls that return a SuspendResumeData. Both methods serialize
 * the list to JSON with the same customized Gson, then build one string map holding a sync type,
 * the restaurant ID, a timestamp and a signature, and wait for the callback. Only a response that
 * parses and reports success resumes with "200" and the parsed PushDataBean. Network errors,
 * unparsable bodies and unsuccessful replies resume with "404" and any message available. The two
 * methods differ only in sync_type and in how the raw response is logged.
 */
package com.melterio.yugu.goretail.ui.manage.service

import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.entity.PushDataBean
import com.melterio.yugu.goretail.entity.SuspendResumeData
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_Sides
import com.melterio.yugu.goretail.service.BaseApiDataService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.SignUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 上传规格
 */
class SideApiDataService : BaseApiDataService() {


    /**
     * Suspends until the upload callback fires; no cancellation handler is registered, so
     * cancelling the caller does not stop the request.
     */
    suspend fun updateSideCategories(sideCategories: List<Tb_SideCategorys>) =
        suspendCancellableCoroutine<SuspendResumeData<PushDataBean>> { continuation ->
            val map = mutableMapOf<String, String>()
            // The whole list is sent in one request as a single JSON array string; an empty list
            // still sends "[]".
            val json = MyLitepalGson.customizeGson().toJson(sideCategories)
            map["sync_type"] = "side_type" //规格类型
            map["sync_content"] = json//规格值
            map["restaurant_id"] = restaurantIDValue//餐馆ID
            // The signature comes from the application context alone, not from the map contents
            // built above it.
            val tTamp = SignUtils.getTamp()
            map["timestamp"] = tTamp
            //签名
            val sign = SignUtils.toMapSign(MyApplication.context)
            map["signYugu"] = sign
            // Each callback path resumes the continuation exactly once, which the suspend call
            // relies on to return.
            updateDataToService(map, object : OnServiceResponseCallBack<String>() {
                override fun onErrorResponse(e: NetErrorException) {
                    continuation.resume(
                        SuspendResumeData("404", e.message)
                    )
                }

                override fun onSuccess(response: String) {
                    LogByDBUtil.recordJsonByDebug(
                        response, "上传规格 updateSideCategories接口返回"
                    )
                    // A body that cannot be read as a PushDataBean becomes null rather than
                    // throwing inside the callback, so the coroutine still resumes.
                    val result = try {
                        MyLitepalGson.customizeGson().fromJson(response, PushDataBean::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    // Covers both parse failures and a null result from Gson; no message is passed
                    // in either case.
                    if (result == null) {
                        continuation.resume(SuspendResumeData("404", null))
                        return
                    }
                    // Only isSuccess decides between "200" and "404"; on failure the server's msg
                    // is forwarded to the caller.
                    if (result.isSuccess) {
                        continuation.resume(
                            SuspendResumeData("200", null, result)
                        )
                    } else {
                        continuation.resume(
                            SuspendResumeData("404", result.msg)
                        )
                    }
                }
            })
        }

    /**
     * Same request and result flow as updateSideCategories, but it sends sync_type "side" with the
     * serialized side rows.
     */
    suspend fun updateSideData(sideData: List<Tb_Sides>) =
        suspendCancellableCoroutine<SuspendResumeData<PushDataBean>> { continuation ->
            val map = mutableMapOf<String, String>()
            val json = MyLitepalGson.customizeGson().toJson(sideData)
            map["sync_type"] = "side"//规格类型
            map["sync_content"] = json//规格值
            map["restaurant_id"] = restaurantIDValue//餐馆ID
            val tTamp = SignUtils.getTamp()
            map["timestamp"] = tTamp
            //签名
            val sign = SignUtils.toMapSign(MyApplication.context)
            map["signYugu"] = sign
            updateDataToService(map, object : OnServiceResponseCallBack<String>() {

                override fun onErrorResponse(e: NetErrorException) {
                    continuation.resume(
                        SuspendResumeData("404", e.message)
                    )
                }

                override fun onSuccess(response: String) {
                    // Logs the raw response as plain text instead of through recordJsonByDebug.
                    LogByDBUtil.recordByDebug("updateSideData response = $response")
                    val result = try {
                        MyLitepalGson.customizeGson().fromJson(response, PushDataBean::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    if (result == null) {
                        continuation.resume(SuspendResumeData("404", null))
                        return
                    }
                    if (result.isSuccess) {
                        continuation.resume(
                            SuspendResumeData("200", null, result)
                        )
                    } else {
                        continuation.resume(
                            SuspendResumeData("404", result.msg)
                        )
                    }
                }
            })
        }
}
