/*
 * Pushes one restaurant setting or one food category to the server and turns the callback-based
 * updateDataToService call into a suspending result. Each method builds an ordered form map of
 * sync type, JSON content, restaurant ID, timestamp and signature. It passes that map to the
 * inherited upload call, and the coroutine resumes from the success or the error callback. Callers
 * get SuspendResumeData holding "200" and the parsed bean, or "404" and an error message.
 */
package com.melterio.yugu.goretail.ui.manage.service

import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.entity.PushDataBean
import com.melterio.yugu.goretail.entity.SuspendResumeData
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_RestaurantSetting
import com.melterio.yugu.goretail.service.BaseApiDataService
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.SignUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class CategoriesApiDataService :BaseApiDataService() {

    /**
     * Sends the setting with sync_type "setting". The coroutine stays suspended until one of the
     * two callbacks below resumes it.
     */
    suspend fun updateCategoriesSort(restaurantSetting: Tb_RestaurantSetting): SuspendResumeData<PushDataBean> {
        return suspendCancellableCoroutine {
            // LinkedHashMap keeps keys in insertion order, so the form fields go out in the order
            // they are added here.
            val dataMap = LinkedHashMap<String, String>()
            val sendData = arrayListOf<Tb_RestaurantSetting?>()
            sendData.add(restaurantSetting)
            dataMap["sync_type"] = "setting"
            // The object is wrapped in a one-element list, so sync_content is a JSON array even
            // for a single setting.
            val jsonSendData: String = MyLitepalGson.customizeGson().toJson(sendData)
            dataMap["sync_content"] = jsonSendData
            dataMap["restaurant_id"] = restaurantIDValue
            // 时间戳
            val timestamp = SignUtils.getTamp()
            dataMap["timestamp"] = timestamp
            // 签名
            val sign: String = SignUtils.toMapSign(MyApplication.context)
            dataMap["signYugu"] = sign

            updateDataToService(dataMap, object : OnServiceResponseCallBack<String>(){
                override fun onSuccess(t: String) {
                    // A reply body that fails to parse does not throw. It becomes a bean with code
                    // 1010 and the localized parsing-error message, and that bean then gets the
                    // same isSuccess check as a parsed reply.
                    val bean: PushDataBean = try {
                        GsonUtils.fromJson(t, PushDataBean::class.java)
                    }catch (e:Exception){
                        PushDataBean().apply {
                            code = 1010
                            msg = LanguageUtil.getString(R.string.parsing_error)
                        }
                    }
                    // Only a bean that reports success gives "200" with the bean as data;
                    // otherwise the bean's msg becomes errorMsg under "404".
                    it.resume(if(bean.isSuccess) SuspendResumeData("200", data = bean) else SuspendResumeData("404", errorMsg = bean.msg))
                }

                override fun onErrorResponse(e: NetErrorException) {
                    // Network failures get the same "404" status as a rejected reply, so callers
                    // cannot tell the two apart by status alone.
                    it.resume(SuspendResumeData("404", errorMsg = e.message))
                }
            })

        }
    }

    /**
     * Handles the request and reply the same way as updateCategoriesSort, but sends the category
     * with sync_type "food_type".
     */
    suspend fun updateCategoriesData(category: Tb_FoodCategorys): SuspendResumeData<PushDataBean> {
        return suspendCancellableCoroutine {
            val dataMap = LinkedHashMap<String, String>()
            val sendData = arrayListOf<Tb_FoodCategorys?>()
            sendData.add(category)
            dataMap["sync_type"] = "food_type"
            val jsonSendData: String = MyLitepalGson.customizeGson().toJson(sendData)
            dataMap["sync_content"] = jsonSendData
            dataMap["restaurant_id"] = restaurantIDValue
            // 时间戳
            val timestamp = SignUtils.getTamp()
            dataMap["timestamp"] = timestamp
            // 签名
            val sign: String = SignUtils.toMapSign(MyApplication.context)
            dataMap["signYugu"] = sign

            updateDataToService(dataMap, object : OnServiceResponseCallBack<String>(){
                override fun onSuccess(t: String) {
                    val bean: PushDataBean = try {
                        GsonUtils.fromJson(t, PushDataBean::class.java)
                    }catch (e:Exception){
                        PushDataBean().apply {
                            code = 1010
                            msg = LanguageUtil.getString(R.string.parsing_error)
                        }
                    }
                    it.resume(if(bean.isSuccess) SuspendResumeData("200", data = bean) else SuspendResumeData("404", errorMsg = bean.msg))
                }

                override fun onErrorResponse(e: NetErrorException) {
                    it.resume(SuspendResumeData("404", errorMsg = e.message))
                }
            })

        }
    }

}
