/*
 * Thin pass-through from callers to a lazily created RestaurantDao for reading, saving and
 * updating the restaurant record; getRestaurantData yields null when the DAO returns none.
 */
package com.melterio.yugu.goretail.litepal.service

import android.content.ContentValues

import com.melterio.yugu.goretail.litepal.dao.RestaurantDao
import com.melterio.yugu.goretail.litepal.model.Tb_Restaurant
import com.melterio.yugu.goretail.service.BaseDBService

class RestaurantDBService : BaseDBService() {
    private val dao by lazy {
        RestaurantDao()
    }

    fun getRestaurantData(): Tb_Restaurant? {
        return dao.getRestaurantData()
    }

    fun saveRestaurantData(restaurant: Tb_Restaurant): Boolean {
        return dao.saveRestaurantData(restaurant)
    }

    /**
     * The columns to change are the keys of the ContentValues.
     */
    fun updateRestaurantValue(values: ContentValues): Boolean {
        return dao.updateRestaurantValue(values)
    }
}
