/*
 * Saves sideEnable as 1 or 0 off the main thread, then updates the cached preferences on success.
 */
package com.melterio.yugu.goretail.ui.preferences

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PreferencesViewModel.updateSideEnableAction(enable: Boolean) {
    val state = if (enable) 1 else 0
    val result = withContext(Dispatchers.IO) { updateSideEnableResult(state) }
    if (result) {
        // If no preferences are loaded, only the database changes.
        preferencesData.value?.sideEnable = state
    }
}
