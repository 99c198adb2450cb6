/*
 * Puts tabsEnable alone into an update and returns whether the preferences store reported success.
 */
package com.melterio.yugu.goretail.ui.preferences

import android.content.ContentValues

internal fun PreferencesViewModel.updateTabsEnableResult(value: Int): Boolean {
    val contentValues = ContentValues()
    contentValues.put("tabsEnable", value)
    return preferencesDataDBService.updatePreferencesValues(contentValues)
}
