/*
 * Writes the product-image choice off the main thread, then copies it into the cached preferences
 * once the write succeeds.
 */
package com.melterio.yugu.goretail.ui.preferences

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PreferencesViewModel.updateProductImageEnableAction(enable: Boolean) {
    // Inverted mapping: true stores 0 and false stores 1 in foodStyle.
    val state = if (enable) 0 else 1
    val result = withContext(Dispatchers.IO) { updateProductImageEnableResult(state) }
    if (result) {
        preferencesData.value?.foodStyle = state
    }
}
