/*
 * Keeps one SubScreen row per current restaurantID and saves, reads and updates it by that key.
 */
package com.melterio.yugu.goretail.litepal.dao

import android.content.ContentValues
import com.melterio.yugu.goretail.litepal.model.SubScreen
import org.litepal.LitePal

class SubScreenDao : Dao() {
    fun saveSubScreen(item: SubScreen): Boolean {
        // Matches on the inherited restaurantID, not on the item's own field. An existing row is
        // updated; otherwise the item is inserted.
        return  item.saveOrUpdate("restaurantID = ?", restaurantID)
    }
    fun getSubScreen(): SubScreen?{
        return  LitePal.where("restaurantID = ?", restaurantID)
            .findFirst(SubScreen::class.java)
    }

    fun updateSubScreenData(values: ContentValues): Boolean {
        return LitePal.updateAll(
            SubScreen::class.java,
            values,
            "restaurantID = ?", restaurantID
        ) > 0
    }
}
