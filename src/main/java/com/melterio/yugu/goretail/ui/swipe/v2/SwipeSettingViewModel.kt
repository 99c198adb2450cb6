/*
 * Manages the card swipe terminal settings screen: which terminal brand is active, a sandbox flag,
 * registering a terminal with the server, and binding, unbinding and deleting it in both the API
 * and local storage. A registration goes through addSwipe, which either binds at once or, for type
 * "3", hands the result to vcloudLiveData so the UI can call vcloudAddSwipe later with the same
 * pair. The fields swipeDeviceType, sandBox, verifoneIP and choseSwipe are shared by all of these
 * methods. Results reach the UI through the LiveData fields and the inherited postResult and
 * postErrorMsg.
 */
package com.melterio.yugu.goretail.ui.swipe.v2

import android.content.ContentValues
import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.constans.SwipeDeviceEnum
import com.melterio.yugu.goretail.entity.SuspendResumeData
import com.melterio.yugu.goretail.litepal.model.Tb_Swipe
import com.melterio.yugu.goretail.litepal.service.PreferencesDBServices
import com.melterio.yugu.goretail.litepal.service.SwipeDBService
import com.melterio.yugu.goretail.service.BaseApiDataService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.swipe.bean.SwipeAddBean
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.melterio.yugu.goretail.widget.list.ItemEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class SwipeSettingViewModel : BaseViewModel() {

    private val swipeDBService by lazy { SwipeDBService() }
    private val preferencesDBServices by lazy { PreferencesDBServices() }
    private val baseApiDataService by lazy { BaseApiDataService() }

    /**
     * Starts from the stored default device. updateSwipeDeviceTypeEnable changes it in memory
     * before the preference write, so it stays changed even if that write fails.
     */
    private var swipeDeviceType: String = GlobalValueManager.getDefaultPosDevice()
    /**
     * Always false at creation. It is flipped by changeSandBoxState, sent with addPosSwipe, and
     * reset to false after a successful deleteSwipe.
     */
    private var sandBox: Boolean = false

    /**
     * A cached address. It is written to preferences only when the device type is saved as "4".
     */
    private var verifoneIP = GlobalValueManager.getVerifoneIP()

    val refreshFragmentViewLiveData by lazy { MutableLiveData<String>() }
    val vcloudLiveData by lazy { MutableLiveData<Pair<SwipeAddBean, Map<String, String>>>() }
    val vcloudDialogLiveData by lazy { MutableLiveData<Boolean>() }
    /**
     * Built once, with six brands in a fixed order.
     */
    val swipeDeviceList: List<ItemEnum> by lazy {
        val list = mutableListOf<ItemEnum>()
        list += ItemEnum(SwipeDeviceEnum.WindCave.brandID, SwipeDeviceEnum.WindCave.brandName)
        list += ItemEnum(SwipeDeviceEnum.SmartPay.brandID, SwipeDeviceEnum.SmartPay.brandName)
        list += ItemEnum(SwipeDeviceEnum.Vcloud.brandID, SwipeDeviceEnum.Vcloud.brandName)
        list += ItemEnum(SwipeDeviceEnum.VxLink.brandID, SwipeDeviceEnum.VxLink.brandName)
        list += ItemEnum(SwipeDeviceEnum.PosMate.brandID, SwipeDeviceEnum.PosMate.brandName)
        list += ItemEnum(SwipeDeviceEnum.Linkly.brandID, SwipeDeviceEnum.Linkly.brandName)
        list
    }

    /**
     * The currently bound terminal. It is loaded at creation and replaced by a successful
     * bindSwipe, and unBindSwipe needs its pos_id to delete it.
     */
    private var choseSwipe: Tb_Swipe? = GlobalValueManager.getEnableSwipeDevice()

    fun showVcloudDialog() {
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                vcloudDialogLiveData.postValue(true)
            }
        }
    }

    /**
     * For example, value "2" saves the type and blanks verifoneIP. Value "4" with isVxLinkSuccess
     * also sets verifoneConnecting to 1 and saves the cached IP.
     */
    fun updateSwipeDeviceTypeEnable(value: String, isVxLinkSuccess: Boolean = false) {
        swipeDeviceType = value
        CoroutineUtil.getIoScope().launch {
            val result = withContext(Dispatchers.IO) {
                val values = ContentValues()
                values.put("defaultPosDevice", value)
                // Only the VxLink device type ("4") keeps a Verifone IP
                if (value != "4") {
                    values.put("verifoneIP", "")
                } else {
                    if (isVxLinkSuccess) {
                        values.put("verifoneConnecting", 1)
                    }
                    values.put("verifoneIP", verifoneIP)
                }
                preferencesDBServices.updatePreferencesValues(values)
            }
            if (result) {
                // Global preference values are reloaded before the fragment is told to redraw with
                // the new type.
                GlobalValueManager.notifyPreferenceData()
                refreshFragmentViewLiveData.postValue(swipeDeviceType)
            }
        }
    }

    /**
     * After a successful registration, type "1", "2", "5" or "7" binds at once, and "3" defers
     * binding to the UI. Any other type ends with no result posted. A success with null data posts
     * the generic API error. A failure posts the server message, or a failed_to_update text when
     * there is none.
     */
    fun addSwipe(type: String, map: Map<String, String>) {
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                val res = baseApiDataService.addPosSwipe(map, sandBox)
                LogByDBUtil.recordByDebug("addPosSwipeResult = ${res.success()} , type = $type")
                if (res.success()) {
                    val bean = res.data
                    if (bean != null) {
                        when (type) {
                            "1", "2", "5", "7" -> {
                                bindSwipe(bean, map)
                            }
                            "3" -> {
                                bindVcloudSwipe(bean, map)
                            }
                            else -> {

                            }
                        }
                    } else {
                        posApiErrorMsg()
                    }
                } else {
                    postErrorMsg(
                        null,
                        errorMsg = StringUtils.getNotNullValue(
                            res.errorMsg,
                            LanguageUtil.getString(R.string.failed_to_update)
                        )
                    )
                }
            }
        }
    }

    /**
     * Logs the bean as JSON and passes it, with the original form map, to the observer. No binding
     * happens here.
     */
    private suspend fun bindVcloudSwipe(addSwipeBean: SwipeAddBean, map: Map<String, String>) {
        val str = GsonUtils.toJson(addSwipeBean)
        LogByDBUtil.recordJsonByDebug(str, "SwipeBean")
        vcloudLiveData.postValue(Pair(addSwipeBean, map))
    }

    /**
     * Completes the deferred type "3" registration by running the normal bind with the pair taken
     * from vcloudLiveData.
     */
    fun vcloudAddSwipe(addSwipeBean: SwipeAddBean, map: Map<String, String>) {
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                bindSwipe(addSwipeBean, map)
            }
        }
    }

    /**
     * Sends only pos_id and pos_type. On success, pos_info becomes the chosen swipe, marked
     * is_choose "1", and is given pos_user_id, pos_key and station_id from the original form map;
     * a missing key gives null. It is then saved locally, announced globally, and reported as
     * result 1.
     */
    private suspend fun bindSwipe(addSwipeBean: SwipeAddBean, map: Map<String, String>) {
        val bindMap = mutableMapOf<String, String>()
        bindMap["pos_id"] = addSwipeBean.pos_info.pos_id
        bindMap["pos_type"] = addSwipeBean.pos_info.type
        val response = baseApiDataService.bindPosSwipe(bindMap)
        if (response.success()) {
            choseSwipe = addSwipeBean.pos_info
            choseSwipe?.let {
                it.is_choose = "1";
                it.setScrHITUserId(map["pos_user_id"])
                it.setScrHITKey(map["pos_key"])
                it.setStationID(map["station_id"])
                swipeDBService.bindSwipe(it)
                GlobalValueManager.notifySwipe()
            }
            postResult(1)
        } else {
            postErrorMsg(null, errorMsg = StringUtils.getNotNullValueWithEmpty(response.errorMsg))
        }
    }

    /**
     * The server unbind comes first. A local delete is attempted only when a chosen swipe with a
     * pos_id exists; otherwise the generic error is posted.
     */
    fun unBindSwipe() {
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                val response = baseApiDataService.unbindSwipe()
                if (response.success()) {
                    val posId = choseSwipe?.pos_id
                    if (choseSwipe != null && posId != null) {
                        deleteSwipe(posId)
                    } else {
                        posApiErrorMsg()
                    }
                } else {
                    posApiErrorMsg()
                }
            }
        }
    }

    /**
     * The local flag and the local unbind come before the server delete. If the server delete
     * fails, the local unbind stays in place and an error is posted. On success the sandbox flag
     * is reset and result 1 is posted with "disconnect".
     */
    private suspend fun deleteSwipe(posID: String) {
        choseSwipe?.let {
            it.is_choose = "0"
        }
        swipeDBService.unBindSwipe(posID)
        GlobalValueManager.notifySwipe()
        val response = baseApiDataService.deleteSwipe(posID)
        if (response.success()) {
            markSandBoxClose()
            postResult(1, "disconnect")
        } else {
            posApiErrorMsg()
        }

    }

    /**
     * Runs to completion inside the suspend block and resumes exactly once. is_choose is cleared
     * only in memory, with no swipeDBService call. It returns "200" when verifoneConnecting is
     * saved as 0, and "404" when the update returns false.
     */
    suspend fun unBindVLink(): SuspendResumeData<Unit> = suspendCancellableCoroutine {
        choseSwipe?.let {
            it.is_choose = "0"
        }
        val result = preferencesDBServices.updatePreferencesValues(ContentValues().apply {
            put("verifoneConnecting", 0)
        })
        if (result) {
            GlobalValueManager.notifyPreferenceData()
            refreshFragmentViewLiveData.postValue(swipeDeviceType)
            it.resume(SuspendResumeData("200"))
        } else {
            it.resume(SuspendResumeData("404"))
        }
    }

    /**
     * Affects only later addSwipe calls.
     */
    fun changeSandBoxState() {
        sandBox = !sandBox
    }

    fun getDeviceType() = swipeDeviceType

    fun getSandBoxState() = sandBox

    fun getThisSwipe() = choseSwipe

    fun getVxLinkIP() = verifoneIP

    fun markSandBoxClose() {
        sandBox = false
    }

    /**
     * Updates only the cache. The new address is saved on the next updateSwipeDeviceTypeEnable
     * call with "4".
     */
    fun notifyVerifoneIP(ip: String) {
        verifoneIP = ip
    }
}
