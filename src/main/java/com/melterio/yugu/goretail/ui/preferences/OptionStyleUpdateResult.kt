/*
 * Sends value under the optionDialog key to updatePreferencesValues and returns its boolean; no
 * dispatcher is set here, so it runs on the caller's context.
 */
package com.melterio.yugu.goretail.ui.preferences

import android.content.ContentValues

internal class OptionStyleUpdateResult(
    private val value: Int,
    private val model: PreferencesViewModel
) {
    suspend operator fun invoke(): Boolean {
        val contentValues = ContentValues()
        contentValues.put("optionDialog", value)
        return model.preferencesDataDBService.updatePreferencesValues(contentValues)
    }
}
