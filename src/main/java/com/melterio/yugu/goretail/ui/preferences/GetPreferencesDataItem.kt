/*
 * Fetches the preferences record through the view model's database service; the result may be
 * null.
 */
package com.melterio.yugu.goretail.ui.preferences

import com.melterio.yugu.goretail.litepal.model.Preferences

suspend fun PreferencesViewModel.getPreferencesData(): Preferences?{
    return preferencesDataDBService.getPreferencesData()
}
