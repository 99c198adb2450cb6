/*
 * Saves the close table flag as 1 or 0 on the IO dispatcher and caches it after a successful
 * write.
 */
package com.melterio.yugu.goretail.ui.preferences

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 自动结单 enable     autoCloseTable
suspend fun closeTableEnableUpdate(enable: Boolean, viewModel: PreferencesViewModel) {
    val closeTable = if (enable) 1 else 0
    val updateResult = withContext(Dispatchers.IO) {
        closeTableEnableUpdateResult(
            closeTable,
            viewModel
        )
    }
    if (updateResult) {
        // A null preferencesData value is left as is.
        viewModel.preferencesData.value?.autoCloseTable = closeTable
    }
}
