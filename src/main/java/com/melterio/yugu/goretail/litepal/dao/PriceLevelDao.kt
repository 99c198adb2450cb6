/*
 * Stores Tb_PriceLevel rows for the inherited restaurantID and reads, checks and deletes them as
 * one whole set, with no lookup of a single row.
 */
package com.melterio.yugu.goretail.litepal.dao

import com.melterio.yugu.goretail.litepal.model.Tb_PriceLevel
import org.litepal.LitePal
import org.litepal.extension.saveAll

class PriceLevelDao : Dao() {
    fun save(dataList: List<Tb_PriceLevel>): Boolean {
        return dataList.saveAll()
    }
    fun save(data: Tb_PriceLevel): Boolean {
        return data.save()
    }
    fun isExistData():Boolean{
        return LitePal.where("restaurant_id = ?",restaurantID)
            .count(Tb_PriceLevel::class.java)>0
    }

    fun getPriceLevelData(): List<Tb_PriceLevel> {
        return LitePal.where("restaurant_id = ?",restaurantID).find(Tb_PriceLevel::class.java)
    }

    fun deleteByRestaurantID(): Boolean {
        // Returns false when the restaurant had no rows, not only on failure.
        return LitePal.deleteAll(Tb_PriceLevel::class.java,"restaurant_id = ?", restaurantID) >0
    }
}
