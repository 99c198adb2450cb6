/*
 * Loads the stored list of extra payment method names and saves an edited list. Saving first sends
 * the new string to the server as one setting record, using a callback that is turned into a
 * suspend call. Only if that upload succeeds does it update the preferences row and then insert or
 * update the local restaurant setting. The earlier load decides which of the two happens.
 * getOtherPayData must run before originalDataStr or saveOtherPayData, because it sets the
 * lateinit string and the isEmpty flag.
 */
package com.melterio.yugu.goretail.ui.pay.otherPay.modify

import android.content.ContentValues
import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.entity.SuspendResumeData
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.litepal.model.Tb_RestaurantSetting
import com.melterio.yugu.goretail.litepal.service.PreferencesDBServices
import com.melterio.yugu.goretail.litepal.service.RestaurantSettingDBService
import com.melterio.yugu.goretail.service.BaseApiDataService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.SignUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class ModifyOtherPayViewModel : BaseViewModel() {

    /**
     * Set only by getOtherPayData, so reading originalDataStr before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var originalOtherPayDataStr: String

    val originalDataStr: String
        get() = originalOtherPayDataStr


    private val baseApiDataService: BaseApiDataService by lazy {
        BaseApiDataService()
    }

    private val restaurantSettingDBService: RestaurantSettingDBService by lazy {
        RestaurantSettingDBService()
    }

    val backPressedLiveData = MutableLiveData<Boolean>()

    val backPressedResultLiveData = MutableLiveData<Boolean>()

    val saveLiveData = MutableLiveData<Boolean>()

    /**
     * Records whether the last load found no stored text, which makes saveOtherPayData insert a
     * new row instead of updating one. It starts true, so a save with no earlier load inserts.
     */
    private var isEmpty: Boolean = true

    private val preferencesDBServices:PreferencesDBServices by lazy {
        PreferencesDBServices()
    }

    /**
     * Splits on commas without trimming, so "Cash,Card" gives ["Cash", "Card"] and "Cash, Card"
     * keeps the leading space on " Card". Null or empty text gives an empty list and sets isEmpty
     * to true.
     */
    fun getOtherPayData(): List<String> {
        originalOtherPayDataStr = GlobalValueManager.getOtherPayDataByStr()
        if (StringUtils.isNullOrEmpty(originalOtherPayDataStr)) {
            isEmpty = true
            return emptyList()
        } else {
            isEmpty = false
            return originalOtherPayDataStr.split(",")
        }
    }

    fun saveOtherPayData(newData: String) {
        postShowLoading()
        // All work, including the network wait, runs off the main thread, so results are posted
        // rather than set.
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                LogByDBUtil.recordByDebug("支付方式 = $newData", "添加新的支付方式")
                val data = saveOtherPayDataToService(newData)
                if (data.success()) {
                    //更新首选项的数据
                    val values = ContentValues().apply {
                        put("otherPayText", newData)
                    }
                    // The result of the preferences update is only logged and does not change the
                    // outcome reported to the screen.
                    val dbPreferencesResult = preferencesDBServices.updatePreferencesValues(values)
                    LogByDBUtil.recordByDebug("dbPreferencesResult = $dbPreferencesResult", "添加新的支付方式")

                    val dbResult: Boolean
                    // With no stored setting, a new row is built with the restaurant id and type
                    // "otherPayName". Otherwise only the content of the existing row is replaced.
                    if (isEmpty) {
                        val tb_restaurantSetting = Tb_RestaurantSetting().apply {
                            restaurant_id = GlobalValueManager.getRestaurantID()
                            setting_type = "otherPayName"
                            setting_content = newData
                        }
                        dbResult = restaurantSettingDBService.savePaymentType(tb_restaurantSetting)
                    } else {
                        dbResult = restaurantSettingDBService.updatePaymentType(newData)
                    }
                    LogByDBUtil.recordByDebug("dbResult = $dbResult", "添加新的支付方式")
                    // Loading is dismissed before the result or error message is posted, on both
                    // the success and failure paths.
                    postDismissLoading()
                    if (dbResult) {
                        // Runs only when the local write succeeded, so other listeners never see a
                        // list that failed to save locally; the screen then gets result code 1.
                        GlobalValueManager.notifyPaymentType()
                        postResult(1)
                    } else {
                        posDBErrorMsg()
                    }
                } else {
                    postDismissLoading()
                    posApiErrorMsg(data.errorMsg)
                }
            }

        }
    }

    /**
     * Suspends until the callback fires. Success resumes with code "200", and an error response
     * resumes with "404" plus the exception message, so the caller gets a result instead of an
     * exception. The restaurant id is sent as its own field, while the setting record inside
     * sync_content carries only its type and content.
     */
    private suspend fun saveOtherPayDataToService(newData: String): SuspendResumeData<String> {
        return suspendCancellableCoroutine { continuation ->
            baseApiDataService.updateDataToService(
                mapOf(
                    "timestamp" to SignUtils.getTamp(),
                    "signYugu" to SignUtils.toMapSign(MyApplication.context),
                    "restaurant_id" to GlobalValueManager.getRestaurantID(),
                    "sync_type" to "setting",
                    "sync_content" to MyLitepalGson.customizeGson().toJson(
                        mutableListOf<Tb_RestaurantSetting>().apply {
                            add(Tb_RestaurantSetting().apply {
                                setting_type = "otherPayName"
                                setting_content = newData
                            })
                        }
                    )
                ),
                object : OnServiceResponseCallBack<String>() {
                    override fun onSuccess(data: String) {
                        LogByDBUtil.recordByDebug("成功 上传新的支付TYPE = $data ")
                        continuation.resume(SuspendResumeData("200"))
                    }

                    override fun onErrorResponse(e: OnServiceResponseCallBack.NetErrorException) {
                        super.onErrorResponse(e)
                        LogByDBUtil.recordByDebug("失败 上传新的支付TYPE = ${GsonUtils.toJson(e)} ")
                        continuation.resume(SuspendResumeData("404", e.message))
                    }
                }
            )
        }
    }

}
