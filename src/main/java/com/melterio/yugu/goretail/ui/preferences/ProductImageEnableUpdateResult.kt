/*
 * Writes value to the foodStyle column through the view model's database service, returning the
 * boolean that updatePreferencesValues reports.
 */
package com.melterio.yugu.goretail.ui.preferences

import android.content.ContentValues

internal class ProductImageEnableUpdateResult(
    private val value: Int,
    private val model: PreferencesViewModel
) {
    suspend operator fun invoke(): Boolean {
        val contentValues = ContentValues()
        contentValues.put("foodStyle", value)
        return model.preferencesDataDBService.updatePreferencesValues(contentValues)
    }
}
