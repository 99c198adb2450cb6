/*
 * Sends a list of price-label updates to the server and suspends until the reply arrives.
 * updatePriceLevel serializes the list to JSON and puts it, with the sync type, restaurant ID,
 * timestamp and signature, into an insertion-ordered map. It then hands that map to
 * updateDataToService from the base class, and the callback resumes the coroutine with a
 * SuspendResumeData coded "200" or "404".
 */
package com.melterio.yugu.goretail.service

import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.entity.PriceLevelUpdateBean
import com.melterio.yugu.goretail.entity.PushDataBean
import com.melterio.yugu.goretail.entity.SuspendResumeData
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.SignUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * <pre>
 * desc   : 更改价格标签interface
 * </pre>
 */
class PriceLevelApiDataService : BaseApiDataService() {
    suspend fun updatePriceLevel(foodsList: List<PriceLevelUpdateBean>): SuspendResumeData<PushDataBean> {
        return suspendCancellableCoroutine { continuation ->
            val myParam = LinkedHashMap<String, String>()
            val sourceParamJson =
                MyLitepalGson.customizeGson().toJson(foodsList)
            myParam["sync_type"] =
                "price_label"
            // The whole list travels as one JSON string under sync_content; an empty list still
            // goes out, as an empty JSON array.
            myParam["sync_content"] = sourceParamJson
            myParam["restaurant_id"] = restaurantIDValue
            myParam["timestamp"] =
                SignUtils.getTamp()
            myParam["signYugu"] =
                SignUtils.toMapSign(MyApplication.context)
            updateDataToService(myParam, object : OnServiceResponseCallBack<String>() {
                override fun onErrorResponse(e: OnServiceResponseCallBack.NetErrorException) {
                    continuation.resume(SuspendResumeData("404", e.message))
                }

                override fun onSuccess(t: String) {
                    val pushDataBean = MyLitepalGson.customizeGson().fromJson(
                        t,
                        PushDataBean::class.java
                    )
                    // A reply that parses but reports failure resumes with "404" and the server's
                    // msg and no bean; only a successful reply returns the parsed PushDataBean,
                    // with "200".
                    if (pushDataBean.isSuccess) {
                        continuation.resume(SuspendResumeData("200", null, pushDataBean))
                    } else {
                        continuation.resume(SuspendResumeData("404", pushDataBean.msg))
                    }
                }
            })
        }
    }
}
