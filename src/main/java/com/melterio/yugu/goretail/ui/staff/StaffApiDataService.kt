/*
 * Turns two callback-based upload calls from BaseApiDataService into suspend functions that resume
 * once with a SuspendResumeData. Each function builds its request, passes an
 * OnServiceResponseCallBack, and waits for it. The callback resumes the coroutine with code "200"
 * and data on success, or "404" and an error message on failure. Callers check the code string
 * instead of catching exceptions.
 */
package com.melterio.yugu.goretail.ui.staff

import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.entity.PushDataBean
import com.melterio.yugu.goretail.entity.RestaurantLogoBean
import com.melterio.yugu.goretail.entity.SuspendResumeData
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.litepal.model.Tb_Cashier
import com.melterio.yugu.goretail.service.BaseApiDataService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.SignUtils
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class StaffApiDataService : BaseApiDataService() {

    /**
     * 上传图片
     */
    suspend fun uploadStorePicture(file: File) = suspendCancellableCoroutine<SuspendResumeData<RestaurantLogoBean.DataBean>> {
        // The upload helper takes a list, so the single file goes into a one-element list.
        val fileList = ArrayList<File>().apply { this.add(file) }
        uploadPictureToService(true, fileList, object : OnServiceResponseCallBack<RestaurantLogoBean.DataBean>() {
            override fun onSuccess(t: RestaurantLogoBean.DataBean?) {
                // The returned bean is passed on as is and may be null even though the code is
                // "200".
                it.resume(SuspendResumeData("200", data = t))
            }

            // Network errors use the same "404" code as a rejected cashier submission, so only
            // errorMsg tells the two apart.
            override fun onErrorResponse(e: NetErrorException) {
                it.resume(SuspendResumeData("404", errorMsg = e.message))
            }

        })

    }


    /**
     *  提交账号列表数据
     */
    suspend fun submitCashierData(cashierList: List<Tb_Cashier>) = suspendCancellableCoroutine<SuspendResumeData<PushDataBean>> {
        val map: MutableMap<String, String> = mutableMapOf()

        // The whole cashier list becomes one JSON string for sync_content, and it is also written
        // to the debug log.
        val jsonString: String = MyLitepalGson.customizeGson().toJson(cashierList)
        LogByDBUtil.recordJsonByDebug(jsonString,"上传的员工数据");
        map["sync_type"] = "cashier"
        map["sync_content"] = jsonString
        map["restaurant_id"] = restaurantIDValue
        // The timestamp and the signYugu signature both come from SignUtils, and the signature is
        // built from the application context.
        map["timestamp"] = SignUtils.getTamp()
        map["signYugu"] = SignUtils.toMapSign(MyApplication.context)

        updateDataToService(map, object : OnServiceResponseCallBack<String>() {
            // The raw response is parsed into PushDataBean, and its isSuccess flag decides between
            // "200" with the bean and "404" with the server's msg.
            override fun onSuccess(t: String) {
                val pushDataBean =
                    MyLitepalGson.customizeGson().fromJson<PushDataBean>(t, PushDataBean::class.java)
                if (pushDataBean.isSuccess) {
                    it.resume(SuspendResumeData("200", data = pushDataBean))
                } else {
                    it.resume(SuspendResumeData("404", errorMsg = pushDataBean.msg))
                }
            }

            override fun onErrorResponse(e: NetErrorException) {
                it.resume(SuspendResumeData("404", errorMsg = e.message))
            }

        })
    }
}
