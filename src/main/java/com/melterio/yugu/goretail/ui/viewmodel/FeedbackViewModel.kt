/*
 * ViewModel for the feedback screen that runs an image upload and a feedback submission on a
 * background coroutine and reports each outcome as a String through its own LiveData. Each call
 * builds a string map with shop or restaurant identifiers, a timestamp and a signature, then posts
 * it through EasyHttpRequestUtils. The callbacks use postValue, so they can deliver results from a
 * non-main thread.
 */
package com.melterio.yugu.goretail.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.http.EasyHttpRequestUtils
import com.melterio.yugu.goretail.entity.RestaurantLogoBean
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.SignUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedbackViewModel : BaseViewModel() {

    /**
     * Receives the uploaded image_url when the response code is 0, or the exception message on
     * error; a non-zero code posts nothing, so observers get no update.
     */
    val pictureLiveData = MutableLiveData<String>()
    /**
     * Receives the literal "Success" or the error message, so observers tell the two apart by
     * comparing the string.
     */
    val feedbackLiveData = MutableLiveData<String>()

    /**
     * 上传图片
     */
    fun uploadPicture(file: List<File>) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val params: MutableMap<String, String> = mutableMapOf()
                params["restaurant_id"] = GlobalValueManager.getRestaurantID()
                val tamp = SignUtils.getTamp()
                params["timestamp"] = tamp

                // The timestamp and signature go in after the business fields, mirroring the
                // feedback request below.
                val signYugu = SignUtils.toMapSign(MyApplication.context)
                params["signYugu"] = signYugu

                EasyHttpRequestUtils.getInstance().noCachePostUpLoadFileRequest(
                    "/Cashierimage/uploadImage",
                    file,
                    params,
                    null,
                    object : SimpleCallBack<String>() {
                        override fun onError(e: ApiException?) {
                            LogByDBUtil.recordByDebug("失败 = ${e?.message}")
                            pictureLiveData.postValue(e?.message)
                        }

                        override fun onSuccess(t: String?) {
                            LogByDBUtil.recordByDebug("成功 = $t")
                            // The raw response string is parsed into RestaurantLogoBean so its
                            // code and data.image_url can be read.
                            val restaurantLogo: RestaurantLogoBean = MyApplication.gson.fromJson<RestaurantLogoBean>(
                                t, RestaurantLogoBean::class.java
                            )

                            if (restaurantLogo.code == 0) {
                                pictureLiveData.postValue(restaurantLogo.data.image_url)
                            }

                        }

                    })
            }
        }
    }

    /**
     * 上传反馈
     */
    fun uploadFeedback(contact: String, content: String, file: List<String>) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {

                // Skips the first entry and joins the rest with commas, e.g. ["a","b","c"] becomes
                // "b,c"; a list with zero or one entries sends an empty string.
                val tempFileAddre = if (file.size > 1) {
                    file.subList(1, file.size).joinToString(",") { it }
                } else {
                    ""
                }

                val params: MutableMap<String, String> = mutableMapOf()
                params["shop_id"] = MyMMKVUtils.getShopId()
                params["restaurant_id"] = MyMMKVUtils.getRestaurantId()
                params["feedback_time"] = MyTimeUtils.getNowTimeString()
                // A null cashier ID is sent as "0" so the map never holds a null.
                params["cashier_id"] = GlobalValueManager.getCashierID() ?: "0"
                params["contact"] = contact
                params["feedback_content"] = content
                params["file_"] = tempFileAddre
                val tamp = SignUtils.getTamp()
                params["timestamp"] = tamp

                val signYugu = SignUtils.toMapSign(MyApplication.context)
                params["signYugu"] = signYugu

                // Logs the complete parameter map, signature included, as JSON before sending.
                LogByDBUtil.recordByDebug("上传数据 = ${GsonUtils.toJson(params)}")
                EasyHttpRequestUtils
                    .getInstance()
                    .noCachePostRequest(
                        "/Gomenufeedback/feedback",
                        params,
                        object : SimpleCallBack<String>() {
                            override fun onError(e: ApiException?) {
                                LogByDBUtil.recordByDebug("失败 = ${e?.message}")
                                feedbackLiveData.postValue(e?.message)
                            }

                            override fun onSuccess(t: String?) {
                                LogByDBUtil.recordByDebug("成功 = $t")

                                // The response body is only logged; any success callback reports
                                // "Success" whatever the server returned.
                                feedbackLiveData.postValue("Success")

                            }
                        })


            }
        }
    }
}
