/*
 * Stores index under the homeDefaultPage key in one ContentValues and returns the service's update
 * result.
 */
package com.melterio.yugu.goretail.ui.preferences

import android.content.ContentValues

fun homeDefaultPageIndexUpdateResult(index: Int, viewModel: PreferencesViewModel): Boolean {
    val result = ContentValues()
    result.put("homeDefaultPage", index)
    return viewModel.preferencesDataDBService.updatePreferencesValues(result)
}
