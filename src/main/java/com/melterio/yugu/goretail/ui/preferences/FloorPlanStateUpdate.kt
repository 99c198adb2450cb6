/*
 * Saves the floor plan flag as 1 or 0 on the IO dispatcher, updating cached floorPlanEnable only
 * when the write succeeds.
 */
package com.melterio.yugu.goretail.ui.preferences

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 状态更新       floorPlanEnable
suspend fun floorPlanStateUpdate(enable: Boolean, viewModel: PreferencesViewModel) {
    val state = if (enable) 1 else 0
    val updateResult = withContext(Dispatchers.IO) {
        floorPlanStateUpdateResult(state, viewModel)
    }
    if (updateResult) {
        viewModel.preferencesData.value?.floorPlanEnable = state
    }
}
