/*
 * Reports a device event to the backend from a background coroutine. Each report is tagged with
 * one of the type constants, the device id, the current time, and the shop and restaurant ids from
 * MMKV. Each call first records these fields as JSON through LogByDBUtil, then posts them, plus a
 * timestamp and a signature from SignUtils, to the equipmentRunLog endpoint. The outcome is only
 * recorded locally as success or failure, and the caller gets no result.
 */
package com.melterio.yugu.goretail.utils

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.callback.ProgressDialogCallBack
import com.zhouyou.http.exception.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object LogToBackground {
    /**
     * Values for the errorType argument of logInBack.
     */
    const val TYPE_CLICK = "click"
    const val TYPE_PAY = "pay"
    const val TYPE_PREFERENCE = "preference"
    const val TYPE_PRINT = "print"
    const val TYPE_INFO = "info"
    const val TYPE_ERROR = "error"
    fun logInBack(
        errorType: String,
        remark: String = "",
        content: String = ""
    ) {
        // Returns at once: all the work, including the device-id lookup and the network request,
        // runs on CoroutineUtil.ioScope and is switched to Dispatchers.IO for the whole block.
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val map = mutableMapOf<String, String>()
                map["equipment_type"] = "C"
                map["content"] = content
                map["mac"] = DeviceUtils.getUniqueDeviceId()
                map["error_type"] = errorType
                map["remark"] = remark
                map["error_time"] = TimeUtils.getNowString()
                map["shop_id"] = MyMMKVUtils.getShopId()
                map["restaurant_id"] = MyMMKVUtils.getRestaurantId()
                // This JSON copy goes only to the local record. The request below sets each field
                // again, and because getNowString is called a second time, error_time in the
                // request can differ from the recorded one.
                val json = GsonUtils.toJson(map)
                LogByDBUtil.recordJsonByDebug(
                    json,
                    "上传数据-logInBack",
                )
                EasyHttp.post("/Pushlog/equipmentRunLog")
                    .params("equipment_type", "C")
                    .params("content", content)
                    .params("mac", DeviceUtils.getUniqueDeviceId())
                    .params("error_type", errorType)
                    .params("remark", remark)
                    .params("error_time", TimeUtils.getNowString())
                    .params("shop_id", MyMMKVUtils.getShopId())
                    .params("restaurant_id", MyMMKVUtils.getRestaurantId())
                    .params("timestamp", SignUtils.getTamp())
                    .params("signYugu", SignUtils.toMapSign(MyApplication.context))
                    .cacheKey("")
                    .cacheMode(CacheMode.NO_CACHE)
                    .execute(object : ProgressDialogCallBack<String>(null, false, false) {
                        // A failed upload is recorded locally and then dropped; nothing here
                        // queues it for another attempt.
                        override fun onError(e: ApiException) {
                            LogByDBUtil.recordByDebug(
                                "上传json失败",
                                "上传数据-logInBack"
                            )
                        }

                        override fun onSuccess(shuakaPayBean: String) {
                            LogByDBUtil.recordByDebug(
                                "上传json成功",
                                "上传数据-logInBack"
                            )
                        }
                    })
            }
        }
    }


}
