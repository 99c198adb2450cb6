/*
 * Keeps the current restaurant's settings row (Preferences) through LitePal, keyed by the
 * restaurantID inherited from Dao. savePreferences stores the row at first, getPreferencesByID
 * reads the first match or null, and updatePreferencesDataByID writes the given columns.
 */
package com.melterio.yugu.goretail.litepal.dao

import android.content.ContentValues
import com.melterio.yugu.goretail.litepal.model.Preferences
import org.litepal.LitePal

class PreferencesDao : Dao() {

    /**
     *  获取餐厅设置信息
     *
     * @return
     */
    fun getPreferencesByID(): Preferences? {
        return LitePal.where("restaurantID = ?", restaurantID).findFirst(Preferences::class.java)
    }


    /**
     * 初始化 存储餐厅设置信息
     *
     * @return
     */
    fun savePreferences(item: Preferences): Boolean {
        return item.save()
    }


    /**
     * 更新餐厅设置信息
     *
     * @param values
     * @return
     */
    fun updatePreferencesDataByID(values: ContentValues): Boolean {
        // Returns false when no settings row exists yet for this restaurant, since nothing is
        // created here.
        return LitePal
            .updateAll(Preferences::class.java, values, "restaurantID = ?", restaurantID) > 0
    }


}
