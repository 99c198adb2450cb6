/*
 * Reads and updates the preferences record through a lazily created PreferencesDao, creating a
 * default record on first read.
 */
package com.melterio.yugu.goretail.litepal.service

import android.content.ContentValues

import com.melterio.yugu.goretail.litepal.dao.PreferencesDao
import com.melterio.yugu.goretail.litepal.model.Preferences
import com.melterio.yugu.goretail.service.BaseDBService

class PreferencesDBServices : BaseDBService() {
    private val dao: PreferencesDao by lazy {
        PreferencesDao()
    }

    private fun savePreferences(item: Preferences) = dao.savePreferences(item)

    fun updatePreferencesValues(values: ContentValues) = dao.updatePreferencesDataByID(values)

    /**
     * Never returns null: with no stored row it builds Preferences from the inherited
     * restaurantID, saves it, and returns it whatever the save result.
     */
    fun getPreferencesData(): Preferences {
        var data = dao.getPreferencesByID()
        if (data == null) {
            data = Preferences(restaurantID)
            savePreferences(data)
        }
        return data
    }


}
