/*
 * Uploads a list of normal menus to the server as a sync request and exposes the outcome as a
 * suspend call. updateNormalMenu serializes the list, adds the sync type, restaurant id, timestamp
 * and signature to a parameter map, and passes it to updateDataToService from the base class. The
 * callback then resumes the coroutine with a SuspendResumeData: "200" with the parsed bean on
 * success, or "404" with a message otherwise.
 */
package com.melterio.yugu.goretail.ui.manage.menu.normal

import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.entity.PushDataBean
import com.melterio.yugu.goretail.entity.SuspendResumeData
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.litepal.model.NormalMenu
import com.melterio.yugu.goretail.service.BaseApiDataService
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.SignUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class NormalMenuApiDataService : BaseApiDataService() {
    /**
     * Failures never throw out of this call. Server rejections, parse errors and network errors
     * all come back as a "404" result, so callers check the code instead of catching exceptions.
     */
    suspend fun updateNormalMenu(normalMenuList: List<NormalMenu>) =
        suspendCancellableCoroutine<SuspendResumeData<PushDataBean>> { continuation ->
            val requestParams = mutableMapOf<String, String>()
            requestParams["sync_type"] = "self_menu"
            val dataSource =
                MyLitepalGson.customizeGson().toJson(normalMenuList)
            requestParams["sync_content"] = dataSource
            // restaurantIDValue is inherited from BaseApiDataService, so it must already be set
            // when this request is built.
            requestParams["restaurant_id"] = restaurantIDValue
            val timestamp = SignUtils.getTamp()
            requestParams["timestamp"] = timestamp
            // The signature is computed from the application context only; nothing in
            // requestParams is passed to it.
            val signYugu = SignUtils.toMapSign(MyApplication.context)
            requestParams["signYugu"] = signYugu
            updateDataToService(
                requestParams, object : OnServiceResponseCallBack<String>() {
                    override fun onSuccess(t: String) {
                        val pushDataBean: PushDataBean = try {
                            // 这里可能会解析出错或者解析后为null，注意这个问题
                            GsonUtils.fromJson(t, PushDataBean::class.java)
                        } catch (e: Exception) {
                            // A response that cannot be parsed becomes a bean with code 1010 and
                            // the localized parsing-error text, so the caller sees a "404" with
                            // that message.
                            PushDataBean().apply {
                                this.code = 1010
                                msg = LanguageUtil.getString(R.string.parsing_error)
                            }
                        }

                        // On success the message slot is null and the bean is attached. On failure
                        // only the server's msg is returned, and the bean is dropped.
                        if (pushDataBean.isSuccess) {
                            continuation.resume(
                                SuspendResumeData("200", null, pushDataBean)
                            )
                        } else {
                            continuation.resume(
                                SuspendResumeData(
                                    "404",
                                    pushDataBean.msg
                                )
                            )
                        }
                    }

                    // Network errors use the same "404" code as server rejections, so only the
                    // message tells the two apart.
                    override fun onErrorResponse(e: OnServiceResponseCallBack.NetErrorException) {
                        continuation.resume(
                            SuspendResumeData(
                                "404", e.message
                            )
                        )
                    }

                })
        }
}
