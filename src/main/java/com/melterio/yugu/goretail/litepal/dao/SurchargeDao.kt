/*
 * Stores, checks, lists and clears Surcharge rows in LitePal, and each query and delete is limited
 * to the current restaurantID.
 */
package com.melterio.yugu.goretail.litepal.dao

import com.melterio.yugu.goretail.litepal.model.surcharge.Surcharge
import org.litepal.LitePal
import org.litepal.extension.saveAll

class SurchargeDao : Dao() {

    fun save(dataList: List<Surcharge>): Boolean {
        return dataList.saveAll()
    }

    fun isExistData(): Boolean {
        return LitePal
            .where("restaurant_id = ?", restaurantID)
            .count(Surcharge::class.java) > 0
    }

    /**
     * Returns true only when at least one row was removed, so a restaurant with no surcharges
     * gives false.
     */
    fun deleteByRestaurantID(): Boolean {
        return LitePal.deleteAll(
            Surcharge::class.java,
            "restaurant_id = ?",
            restaurantID
        ) > 0
    }

    fun getSurchargeData(): MutableList<Surcharge> {
        return LitePal
            .where("restaurant_id = ?", restaurantID)
            .find(Surcharge::class.java)
    }


}
