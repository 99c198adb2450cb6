/*
 * Saves deviceName as the only entry of a ContentValues update and returns the service's Boolean
 * outcome.
 */
package com.melterio.yugu.goretail.ui.preferences

import android.content.ContentValues

fun deviceNameUpdateResult(deviceName: String, viewModel: PreferencesViewModel): Boolean {
    val result = ContentValues()
    result.put("deviceName", deviceName)
    return viewModel.preferencesDataDBService.updatePreferencesValues(result)
}
