/*
 * Stores electronic-scale preferences through PreferencesDBServices on a background coroutine, and
 * calls GlobalValueManager.notifyPreferenceData only when the update reports success.
 * updateEnableScale also posts the new state to newEnableStatusLiveData, while saveScaleData
 * writes the current VID/PID together with scaleEnable.
 */
package com.melterio.yugu.goretail.ui.scale.set

import android.content.ContentValues
import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.litepal.service.PreferencesDBServices
import com.melterio.yugu.goretail.serial.UsbSerialHelper
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScaleSettingViewModel : BaseViewModel() {

    private val preferencesDBServices: PreferencesDBServices by lazy { PreferencesDBServices() }

    /**
     * Set with postValue because it is updated off the main thread; it stays silent when the
     * database update fails.
     */
    val newEnableStatusLiveData = MutableLiveData<Boolean>()

    /**
     * 更新是否开启电子秤监听配置
     * @param enable Int 0表示不开启，1表示开启
     */
    fun updateEnableScale(enable: Int) {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val preValues = ContentValues().apply {
                    put("scaleEnable", enable)
                }
                if (preferencesDBServices.updatePreferencesValues(preValues)) {
                    GlobalValueManager.notifyPreferenceData()
                    // For example, enable 1 posts true, while 0 or any other number posts false.
                    newEnableStatusLiveData.postValue(enable == 1)
                }
            }
        }
    }

    fun saveScaleData() {
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val values = ContentValues()
                // The pair's first value is stored as scaleVID and its second as scalePID.
                val thisIDPair = UsbSerialHelper.getThisIDPair()
                //存入新的VID PID
                values.put("scaleVID", thisIDPair.first)
                values.put("scalePID", thisIDPair.second)
                // Saving a device also turns listening on, but unlike updateEnableScale(1) nothing
                // is posted to newEnableStatusLiveData.
                values.put("scaleEnable", 1)
                if (preferencesDBServices.updatePreferencesValues(values)) {
                    //通知系统偏好设置变更
                    GlobalValueManager.notifyPreferenceData()
                }
            }
        }
    }

}
