/*
 * Builds a one-column update for foodStyle and returns whether the preferences store accepted it.
 */
package com.melterio.yugu.goretail.ui.preferences

import android.content.ContentValues

internal fun PreferencesViewModel.updateProductImageEnableResult(state: Int): Boolean {
    val contentValues = ContentValues()
    contentValues.put("foodStyle", state)
    return preferencesDataDBService.updatePreferencesValues(contentValues)
}
