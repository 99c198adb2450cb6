/*
 * Wraps the reverseFood value in a single-column update and reports whether the preferences store
 * applied it.
 */
package com.melterio.yugu.goretail.ui.preferences

import android.content.ContentValues

internal fun PreferencesViewModel.updateReverseFoodStateResult(state: Int): Boolean {
    val contentValues = ContentValues()
    contentValues.put("reverseFood", state)
    return preferencesDataDBService.updatePreferencesValues(contentValues)
}
