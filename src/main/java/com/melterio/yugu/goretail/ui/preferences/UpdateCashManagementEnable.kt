/*
 * Saves the cash-management switch as 1 or 0 on the IO dispatcher; the cached preferences change
 * only after the database reports a successful update.
 */
package com.melterio.yugu.goretail.ui.preferences

import android.content.ContentValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 更新收银管理启用
 *
 * @param enable
 */
suspend fun PreferencesViewModel.updateCashManagementEnableAction(enable: Boolean){
    val bool = if (enable) 1 else 0
    val isUpdate = withContext(Dispatchers.IO){
        ContentValues().apply { put("cashManagementEnable", bool) }.let {
            preferencesDataDBService.updatePreferencesValues(it)
        }
    }
    // On failure the old cached value is kept.
    if (isUpdate){
        //更新本地的内存数据
        preferencesData.value?.cashManagementEnable = bool
    }
}
