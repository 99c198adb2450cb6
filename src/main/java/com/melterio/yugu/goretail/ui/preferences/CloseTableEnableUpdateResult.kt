/*
 * Wraps value as autoCloseTable in ContentValues and returns the preferences service's update
 * success flag.
 */
package com.melterio.yugu.goretail.ui.preferences

import android.content.ContentValues

fun closeTableEnableUpdateResult(value: Int, viewModel: PreferencesViewModel): Boolean {
    val result = ContentValues()
    result.put("autoCloseTable", value)
    return viewModel.preferencesDataDBService.updatePreferencesValues(result)
}
