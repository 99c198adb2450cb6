/*
 * Writes the given string to functionItemLayout as a single-key ContentValues update, returning
 * the service result.
 */
package com.melterio.yugu.goretail.ui.preferences

import android.content.ContentValues

fun functionItemLayoutUpdateResult(str: String, viewModel: PreferencesViewModel): Boolean {
    val result = ContentValues()
    result.put("functionItemLayout", str)
    return viewModel.preferencesDataDBService.updatePreferencesValues(result)
}
