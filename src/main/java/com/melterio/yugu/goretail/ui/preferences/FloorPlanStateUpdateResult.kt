/*
 * Sends state under floorPlanEnable in a single-key update and returns what the preferences
 * service reports.
 */
package com.melterio.yugu.goretail.ui.preferences

import android.content.ContentValues

fun floorPlanStateUpdateResult(state: Int, viewModel: PreferencesViewModel): Boolean {
    val result = ContentValues()
    result.put("floorPlanEnable", state)
    return viewModel.preferencesDataDBService.updatePreferencesValues(result)
}
