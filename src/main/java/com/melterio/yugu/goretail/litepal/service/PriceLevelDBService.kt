/*
 * Stores and reads price levels through a lazily created PriceLevelDao.
 */
package com.melterio.yugu.goretail.litepal.service

import com.melterio.yugu.goretail.litepal.dao.PriceLevelDao
import com.melterio.yugu.goretail.litepal.model.Tb_PriceLevel
import com.melterio.yugu.goretail.service.BaseDBService

class PriceLevelDBService : BaseDBService() {
    private val dao: PriceLevelDao by lazy {
        PriceLevelDao()
    }

    /**
     * An empty store counts as deleted, and saving runs even after a failed delete, so true needs
     * both steps to succeed.
     */
    fun notifyPriceLevelByRestaurantID(data: List<Tb_PriceLevel>): Boolean {
        val isDeleted = if (dao.isExistData()) dao.deleteByRestaurantID() else true
        val isSaved = savePriceLevel(data)
        return isDeleted && isSaved
    }

    fun savePriceLevel(data: List<Tb_PriceLevel>) = dao.save(data)
    fun savePriceLevel(data: Tb_PriceLevel) = dao.save(data)
    fun getPriceLevelData() = dao.getPriceLevelData()
 
}
