/*
 * Writes the accumulate-item-quality flag to the database off the main thread, then updates the
 * cached preferences only after a successful write.
 */
package com.melterio.yugu.goretail.ui.preferences

import android.content.ContentValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PreferencesViewModel.updateAccumulateItemQualityEnableAction(enable: Boolean){
    val bool = if (enable) 1 else 0
    val isUpdate = withContext(Dispatchers.IO){
        ContentValues().apply { put("accumulateItemQualityEnable", bool) }.let {
            preferencesDataDBService.updatePreferencesValues(it)
        }
    }
    // A failed write leaves the cached value unchanged, and a null cache is skipped.
    if (isUpdate){
        //更新本地的内存数据
        preferencesData.value?.accumulateItemQualityEnable = bool
    }
}
