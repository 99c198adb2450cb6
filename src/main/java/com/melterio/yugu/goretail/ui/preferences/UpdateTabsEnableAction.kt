/*
 * Stores tabsEnable as 1 or 0 on the IO dispatcher and mirrors it into the cached preferences once
 * saved.
 */
package com.melterio.yugu.goretail.ui.preferences

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PreferencesViewModel.updateTabsEnableAction(enable: Boolean) {
    val state = if (enable) 1 else 0
    val result = withContext(Dispatchers.IO) { updateTabsEnableResult(state) }
    if (result) {
        preferencesData.value?.tabsEnable = state
    }
}
