package com.melterio.yugu.goretail.ui.preferences

import android.content.ContentValues

/**
 * Writes only onlineOrderEnable and accepts any Int, not just 0 or 1.
 */
fun onlineOrderEnableUpdateResult(value: Int, viewModel: PreferencesViewModel): Boolean {
    val result = ContentValues()
    result.put("onlineOrderEnable", value)
    return viewModel.preferencesDataDBService.updatePreferencesValues(result)
}
