/*
 * Holds the app's preference record and lets the settings screens read and change it.
 * getPreferencesData loads the record on a background coroutine and posts it into preferencesData.
 * Each update method launches on CoroutineUtil.ioScope and writes one setting to the database,
 * through helpers that are either called directly or built and then invoked. Value updates then
 * copy the new value onto the cached Preferences object, but only when the write reports success.
 * Until the first load arrives the cache is null, so updates still write to the database but
 * change nothing cached, and the getters return fixed fallbacks.
 */
package com.melterio.yugu.goretail.ui.preferences

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.litepal.model.Preferences
import com.melterio.yugu.goretail.litepal.service.PreferencesDBServices
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreferencesViewModel : BaseViewModel() {

    /**
     * Created lazily on first access and then reused for the life of the view model.
     */
    internal val preferencesDataDBService: PreferencesDBServices by lazy {
        PreferencesDBServices()
    }

    /**
     * Null until getPreferencesData posts a record. Update methods change fields of this same
     * object in place and never set a new value, so observers are not notified of those edits.
     * Readers see them only by reading the fields again, as the getters below do.
     */
    val preferencesData = MutableLiveData<Preferences>()

    val choseFragmentLiveData = MutableLiveData<Int>()

    /**
     * Receives the result of each function item layout write, true or false, so the screen can
     * react to a failed write as well as a successful one.
     */
    val updateFunctionLayoutLiveData = MutableLiveData<Boolean>()

    companion object {
        const val FRAGMENT_DISPLAY = 0 //Display Fragment
        const val FRAGMENT_GENERAL = 1 //General Fragment
    }

    /**
     * postValue is required because the coroutine is not on the main thread, and setValue may only
     * be called from there.
     */
    fun getPreferencesData() {
        CoroutineUtil.ioScope.launch {
            val preferencesData1 =
                withContext(Dispatchers.IO) {
                    preferencesDataDBService.getPreferencesData()
                }
            preferencesData.postValue(preferencesData1)
        }
    }

    /**
     * Boolean switches are written to the database; the cached preferencesData takes the new flag
     * only after the write succeeds.
     */
    fun updateOrderTypeEnable(enable: Boolean) {
        CoroutineUtil.ioScope.launch {
            OrderTypeEnableUpdate(enable, this@PreferencesViewModel)()
        }
    }

    fun updateDefaultOrderType(value: Int) {
        CoroutineUtil.ioScope.launch {
            // The write returns a Boolean. On false, or when no record has been loaded, the cached
            // defaultOrderType keeps its old value.
            if (withContext(Dispatchers.IO) { defaultOrderTypeUpdateResult(value, this@PreferencesViewModel) }) {
                preferencesData.value?.run {
                    this.defaultOrderType = value
                }
            }
        }
    }

    fun updateTabsEnable(enable: Boolean) {
        CoroutineUtil.ioScope.launch {
            updateTabsEnableAction(enable)
        }
    }

    fun updateOnlineOrderEnable(enable: Boolean) {
        CoroutineUtil.ioScope.launch {
            OnlineOrderEnableUpdate(enable, this@PreferencesViewModel)()
        }
    }

    fun updateAccumulateItemQualityEnable(enable: Boolean) {
        CoroutineUtil.ioScope.launch {
            updateAccumulateItemQualityEnableAction(enable)
        }
    }

    /**
     * The start number is stored exactly as the string passed in. No parsing or range check
     * happens here.
     */
    fun updateStartOrderNum(startNum: String) {
        CoroutineUtil.ioScope.launch {
            if (withContext(Dispatchers.IO) { updateStartOrderNumResult(startNum) }) {
                preferencesData.value?.run {
                    this.startingNum = startNum
                }
            }
        }
    }

    fun updateDeviceName(deviceName: String) {
        CoroutineUtil.ioScope.launch {
            if (withContext(Dispatchers.IO) { deviceNameUpdateResult(deviceName, this@PreferencesViewModel) }) {
                preferencesData.value?.run {
                    this.deviceName = deviceName
                }
            }
        }
    }

    fun updateCategoryLayout(state: Int) {
        CoroutineUtil.ioScope.launch {
            if (withContext(Dispatchers.IO) { updateCategoryLayoutResult(state) }) {
                preferencesData.value?.run {
                    this.categoriesStyle = state
                }
            }
        }
    }

    fun updateProductImageEnable(enable: Boolean) {
        CoroutineUtil.ioScope.launch {
            updateProductImageEnableAction(enable)
        }
    }

    fun updateHomeDefaultPageIndex(index: Int) {
        CoroutineUtil.ioScope.launch {
            if (withContext(Dispatchers.IO) { homeDefaultPageIndexUpdateResult(index, this@PreferencesViewModel) }) {
                preferencesData.value?.run {
                    this.homeDefaultPage = index
                }
            }
        }
    }

    fun updateOrderConfirmEnable(enable: Boolean) {
        CoroutineUtil.ioScope.launch {
            OrderConfirmEnableUpdate(enable, this@PreferencesViewModel)()
        }
    }

    fun updateOptionStyle(value: Int) {
        CoroutineUtil.ioScope.launch {
            // OptionStyleUpdateResult is constructed and then invoked, and the invocation's
            // Boolean decides whether optionDialog is updated.
            if (withContext(Dispatchers.IO) { OptionStyleUpdateResult(value, this@PreferencesViewModel)() }) {
                preferencesData.value?.run {
                    this.optionDialog = value
                }
            }
        }
    }

    fun updateFloorPlanState(enable: Boolean) {
        CoroutineUtil.ioScope.launch {
            floorPlanStateUpdate(enable, this@PreferencesViewModel)
        }
    }

    fun updateReverseFoodState(enable: Boolean) {
        CoroutineUtil.ioScope.launch {
            updateReverseFoodStateAction(enable)
        }
    }

    fun updateDefaultFloorPlan(value: Int) {

        CoroutineUtil.ioScope.launch {
            if (withContext(Dispatchers.IO) { defaultFloorPlanUpdateResult(value, this@PreferencesViewModel) }) {
                preferencesData.value?.run {
                    this.defaultFloorPlan = value
                }
            }
        }
    }

    fun updateSideEnable(enable: Boolean) {
        CoroutineUtil.ioScope.launch {
            updateSideEnableAction(enable)
        }
    }

    fun updatePayBellEnable(enable: Boolean) {
        CoroutineUtil.ioScope.launch {
            PayBellEnableUpdate(enable, this@PreferencesViewModel)()
        }
    }

    fun updateBarcodesEnable(enable: Boolean) {
        CoroutineUtil.ioScope.launch {
            updateBarcodesEnableAction(enable)
        }
    }

    fun updateCloseTableEnable(enable: Boolean) {
        CoroutineUtil.ioScope.launch {
            closeTableEnableUpdate(enable, this@PreferencesViewModel)
        }
    }

    fun updateBarcodesType(type: String) {

        CoroutineUtil.ioScope.launch {
            if (withContext(Dispatchers.IO) { updateBarcodesTypeResult(type) }) {

                preferencesData.value?.run {
                    this.barCodesType = type
                }
            }
        }
    }

    fun updateCashManagementEnable(enable: Boolean) {
        CoroutineUtil.ioScope.launch {
            updateCashManagementEnableAction(enable)
        }
    }

    fun updateFunctionItemLayout(str: String) {
        CoroutineUtil.ioScope.launch {
            // Keeping the result in resState lets it drive both the cache update and the post
            // below.
            val resState = withContext(Dispatchers.IO) { functionItemLayoutUpdateResult(str, this@PreferencesViewModel) }
            if (resState) {
                preferencesData.value?.run {
                    this.functionItemLayout = str
                }
            }
            // Posted on both success and failure, unlike the other update methods, which report
            // nothing back.
            updateFunctionLayoutLiveData.postValue(resState)
        }
    }

    fun getDefaultOrderType(): Int {
        // Falls back to 1 when nothing has been loaded. For example, before getPreferencesData has
        // posted, preferencesData.value is null, so this returns 1 whatever is stored in the
        // database.
        return preferencesData.value?.defaultOrderType ?: 1
    }

    fun getDeviceName(): String {
        // Passes the possibly null name through StringUtils.getNotNullValueWithEmpty, so callers
        // always get a non-null String.
        return StringUtils.getNotNullValueWithEmpty(preferencesData.value?.deviceName)
    }

    fun getStartOrderNum(): String {
        return StringUtils.getNotNullValueWithEmpty(preferencesData.value?.startingNum)
    }


    fun enableImageButton(): Boolean {
        // Defaults to true while no record is loaded.
        return preferencesData.value?.isImageButton() ?: true
    }

    fun getCategoryLayout(): Int {
        return preferencesData.value?.categoriesStyle ?: 1
    }

    fun getDefaultPage(): Int {
        return preferencesData.value?.homeDefaultPage ?: 1
    }

    fun getBarcodesType(): String {
        // The barcode type is a String, so its fallback is the string "0" rather than a number.
        return preferencesData.value?.barCodesType ?: "0"
    }

    fun getDefaultFloorPlan(): Int {
        // Unlike the other Int getters, which fall back to 1, this one falls back to 0.
        return preferencesData.value?.defaultFloorPlan ?: 0
    }


    fun notifyFragmentView(position: Int) {
        // postValue lets this be called from any thread. If it is called several times before the
        // main thread runs, observers may see only the last position.
        choseFragmentLiveData.postValue(position)
    }


}
