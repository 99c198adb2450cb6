/*
 * Stores value in the defaultFloorPlan column through the preferences service and returns its
 * Boolean result.
 */
package com.melterio.yugu.goretail.ui.preferences

import android.content.ContentValues

fun defaultFloorPlanUpdateResult(value: Int, viewModel: PreferencesViewModel): Boolean {
    val result = ContentValues()
    result.put("defaultFloorPlan", value)
    return viewModel.preferencesDataDBService.updatePreferencesValues(result)
}
