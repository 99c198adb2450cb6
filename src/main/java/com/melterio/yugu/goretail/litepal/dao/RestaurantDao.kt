package com.melterio.yugu.goretail.litepal.dao

import android.content.ContentValues
import com.melterio.yugu.goretail.litepal.model.Tb_Restaurant
import org.litepal.LitePal

class RestaurantDao : Dao() {


    fun getRestaurantData(): Tb_Restaurant?{
        return LitePal.where("restaurant_id = ?",restaurantID)
                .findFirst(Tb_Restaurant::class.java)

    }
    fun saveRestaurantData(restaurant: Tb_Restaurant): Boolean {
        // Matches on the argument's own restaurant_id, not on restaurantID. The row is
        // updated when found and inserted otherwise.
        return restaurant.saveOrUpdate("restaurant_id = ?", restaurant.restaurant_id)
    }

    /**
     * Returns false when the current restaurant has no stored row.
     */
    fun updateRestaurantValue(values: ContentValues):Boolean{
        return LitePal.updateAll(
            Tb_Restaurant::class.java,values,
            "restaurant_id = ?", restaurantID
        ) > 0
    }
}
