/*
 * Sends sideEnable as the only column to the preferences store and returns its success flag.
 */
package com.melterio.yugu.goretail.ui.preferences

import android.content.ContentValues

internal fun PreferencesViewModel.updateSideEnableResult(value: Int): Boolean {
    val contentValues = ContentValues()
    contentValues.put("sideEnable", value)
    return preferencesDataDBService.updatePreferencesValues(contentValues)
}
