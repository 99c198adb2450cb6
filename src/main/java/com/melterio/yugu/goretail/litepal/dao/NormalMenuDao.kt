/*
 * Saves, checks, reads in sort order and clears NormalMenu rows for the current restaurant through
 * LitePal.
 */
package com.melterio.yugu.goretail.litepal.dao

import com.melterio.yugu.goretail.litepal.model.NormalMenu
import org.litepal.LitePal
import org.litepal.extension.saveAll

class NormalMenuDao : Dao(){

    fun save(dataList : List<NormalMenu>) : Boolean{
        return dataList.saveAll()
    }

    fun isExistData() : Boolean{
        return LitePal.where("restaurant_id = ?", restaurantID).count(NormalMenu::class.java) > 0
    }

    fun getMenuData() : MutableList<NormalMenu>{
        // sort_num is cast to a number so ordering is numeric: as text "10" would come before "9",
        // cast it comes after.
        return LitePal.where("restaurant_id = ?", restaurantID).order("CAST(sort_num as decimal) asc").find(NormalMenu::class.java)
    }

    fun deleteByRestaurantID() : Boolean{
        val where: String = "restaurant_id = ?"
        // Returns false when nothing was deleted.
        return LitePal.deleteAll(NormalMenu::class.java, where, restaurantID) > 0
    }
}
