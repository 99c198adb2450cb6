/*
 * Reports device binding results and free-form diagnostics to the upload service under keys built
 * from OtherRemote. uploadBug forwards caller text unchanged. uploadRequestParam posts shop_id and
 * restaurant_id from MMKV storage to the equipment binding endpoint. It uploads the server reply
 * or the serialized error, prefixed with a summary of device fields, under OtherRemote followed by
 * the restaurant id. handleRemoteAction makes the same post only for sqlType 3 and uploads the
 * bare reply under OtherRemote. Other types do nothing and upload nothing.
 */
package com.melterio.yugu.goretail.service.remote

import com.blankj.utilcode.util.DeviceUtils
import com.melterio.yugu.goretail.entity.ExceptionConditions
import com.melterio.yugu.goretail.litepal.model.logs.PaymentCardLog
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class OtherRemoteServices private constructor() :
    BaseRemoteServices<PaymentCardLog>() {
    fun uploadBug(json: String) {
        upLoadData(json, KEY)
    }

    fun uploadRequestParam() {
        val restId = MyMMKVUtils.getRestaurantId()
        val paramsMap = mutableMapOf<String, String>()
        paramsMap["mac"] = DeviceUtils.getUniqueDeviceId()
        paramsMap["mac_address"] = DeviceUtils.getUniqueDeviceId()
        paramsMap["app_version"] = "1.0.10"
        paramsMap["device_type"] = DeviceUtils.getModel()
        paramsMap["shop_id"] = MyMMKVUtils.getShopId()
        paramsMap["restaurant_id"] = restId

        // Built before the request so both callbacks can use it as a prefix; the same device id
        // appears twice, labelled mac and mac_address.
        val uploadString =
            "mac = ${DeviceUtils.getUniqueDeviceId()};" +
                    "mac_address = ${DeviceUtils.getUniqueDeviceId()};" +
                    "app_version = 1.0.10;" +
                    "device_type = ${DeviceUtils.getModel()};" +
                    "shop_id = ${MyMMKVUtils.getShopId()};" +
                    "restaurant_id = $restId ======"

        // execute returns at once, and the upload happens later in whichever callback the reply
        // triggers.
        EasyHttp.post("/Equipment/bangdingEquipmentToShop")
            .params("shop_id", MyMMKVUtils.getShopId())
            .params("restaurant_id", restId)
            .cacheKey(null).cacheMode(CacheMode.NO_CACHE)
            .execute(object : SimpleCallBack<String>() {
                override fun onError(e: ApiException) {
                    val gson = MyLitepalGson.customizeGson().toJson(e)
                    // The restaurant id is appended to the key, so id 12 gives OtherRemote12 and
                    // each restaurant's uploads stay apart.
                    upLoadData(uploadString + gson, "$KEY$restId")
                }

                override fun onSuccess(t: String) {
                    upLoadData(uploadString + t, "$KEY$restId")
                }
            })
    }

    fun handleRemoteAction(conditions: ExceptionConditions) {
        when (conditions.sqlType) {
            // Only type 3 is acted on, and sql is not checked because this post does not use it.
            3 -> {
                EasyHttp.post("/Equipment/bangdingEquipmentToShop")
                    .params("shop_id", MyMMKVUtils.getShopId())
                    .params("restaurant_id", MyMMKVUtils.getRestaurantId())
                    .cacheKey(null).cacheMode(CacheMode.NO_CACHE)
                    .execute(object : SimpleCallBack<String>() {
                        override fun onError(e: ApiException) {
                            val gson = MyLitepalGson.customizeGson().toJson(e)
                            upLoadData(gson, KEY)
                        }

                        override fun onSuccess(t: String) {
                            upLoadData(t, KEY)
                        }
                    })
            }
        }

    }

    companion object {
        const val KEY = "OtherRemote"

        @Volatile
        private var instance: OtherRemoteServices? = null

        @JvmStatic
        fun getInstance() =
            instance ?: synchronized(this) {
                instance ?: OtherRemoteServices().also { instance = it }
            }
    }
}
