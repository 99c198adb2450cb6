/*
 * Stores the barcode switch as 1 or 0 through the database service on the IO dispatcher, and
 * copies it into the cached preferences only when that write succeeds.
 */
package com.melterio.yugu.goretail.ui.preferences

import android.content.ContentValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PreferencesViewModel.updateBarcodesEnableAction(enable: Boolean){
    val bool = if (enable) 1 else 0
    val isUpdate = withContext(Dispatchers.IO){
        ContentValues().apply { put("barcodesEnable", bool) }.let {
            preferencesDataDBService.updatePreferencesValues(it)
        }
    }
    if (isUpdate){
        //更新本地的内存数据
        preferencesData.value?.barcodesEnable = bool
    }
}
