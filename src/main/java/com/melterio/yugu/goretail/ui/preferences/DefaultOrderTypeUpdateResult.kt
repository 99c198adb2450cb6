/*
 * Builds a one-entry ContentValues for defaultOrderType and returns whether the preferences
 * service accepted the update.
 */
package com.melterio.yugu.goretail.ui.preferences

import android.content.ContentValues

fun defaultOrderTypeUpdateResult(value: Int, viewModel: PreferencesViewModel): Boolean {
    val result = ContentValues()
    result.put("defaultOrderType", value)
    return viewModel.preferencesDataDBService.updatePreferencesValues(result)
}
