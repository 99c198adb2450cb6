/*
 * Writes the barcode type into the barCodesType column on the caller's dispatcher and returns the
 * service's success flag.
 */
package com.melterio.yugu.goretail.ui.preferences

import android.content.ContentValues

/**
 * 更新条码类型结果
 *
 * @param preferencesDataType 条码类型
 * @return [Boolean]
 */
suspend fun PreferencesViewModel.updateBarcodesTypeResult(preferencesDataType: String): Boolean {
    return ContentValues().apply { put("barCodesType", preferencesDataType) }.let {
        return@let preferencesDataDBService.updatePreferencesValues(it)
    }
}
