/*
 * Stores and reads MenuFood rows through LitePal; bulk saves go through saveAll, and the reads are
 * narrowed to the current restaurantID and then further by status, open_pos or menu_id.
 */
package com.melterio.yugu.goretail.litepal.dao

import com.melterio.yugu.goretail.litepal.model.menufood.MenuFood
import org.litepal.LitePal
import org.litepal.extension.saveAll

class MenuFoodDao : Dao(){

    fun save(dataList : List<MenuFood>) : Boolean{
        return dataList.saveAll()
    }

    fun save(item : MenuFood) : Boolean{
        return item.save()
    }

    fun isExistData() : Boolean{
        val where : String = "restaurant_id = ?"
        // Counts rows of any status, so this can be true while getMenuData returns an empty list.
        return LitePal.where(where,restaurantID).count(MenuFood::class.java) > 0
    }

    fun getMenuData() : List<MenuFood>{
        return LitePal.where("restaurant_id = ? and status = 1",restaurantID).find(MenuFood::class.java)
    }

    fun getEnablePosMenuData() : List<MenuFood>{
        // Requires both status and open_pos to be '1', so the result is a subset of the rows
        // getMenuData returns.
        return LitePal.where("restaurant_id = ? and status = '1' and open_pos = '1'",restaurantID).find(MenuFood::class.java)
    }

    fun deleteByRestaurantID() : Boolean{
        val where: String = "restaurant_id = ?"
        return LitePal.deleteAll(MenuFood::class.java, where,restaurantID) > 0
    }

    fun deleteByID(menuID : String) : Boolean{
        val where: String = "restaurant_id = ? and menu_id = ?"
        // Returns false when no menu with this ID exists for the restaurant.
        return LitePal.deleteAll(MenuFood::class.java, where,restaurantID,menuID) > 0
    }

    fun getMenuByID(menuID : String) : MenuFood?{
        val where: String = "restaurant_id = ? and menu_id = ?"
        // Returns null when no menu with this ID exists for the restaurant.
        return LitePal.where(where, restaurantID,menuID).findFirst(MenuFood::class.java)
    }
}
