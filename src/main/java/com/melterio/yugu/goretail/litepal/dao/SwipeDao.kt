/*
 * Finds the chosen Tb_Swipe for the current restaurantID, clears the choice by pos_id, and upserts
 * rows keyed by pos_id.
 */
package com.melterio.yugu.goretail.litepal.dao

import android.content.ContentValues
import com.melterio.yugu.goretail.litepal.model.Tb_Swipe
import org.litepal.LitePal

class SwipeDao : Dao() {

    fun getChoseSwipe(): Tb_Swipe? {
        // Both stored forms, 1 and 'true', count as chosen, and the first match or null is
        // returned.
        return LitePal
            .where("restaurant_id = ? and (is_choose = 1 or is_choose = 'true')", restaurantID)
            .findFirst(Tb_Swipe::class.java)
    }

    fun unBindSwipeByPosID(posID: String): Boolean {
        val values = ContentValues()
        values.put("is_choose", "0")
        return LitePal.updateAll(Tb_Swipe::class.java, values, "pos_id = ?", posID) > 0
    }

    fun updateSwipe(item: Tb_Swipe) {
        item.saveOrUpdate("pos_id = ?", item.pos_id)
    }


}
