/*
 * Keeps the local promotion and surcharge tables in step with incoming data by delegating to two
 * lazily built DAOs. Both notify methods follow the same replace pattern: clear the existing rows
 * when any are present, then save the new list, and report success only when both steps succeed.
 * The other methods pass reads and updates straight through to the matching DAO.
 */
package com.melterio.yugu.goretail.litepal.service

import android.content.ContentValues

import com.melterio.yugu.goretail.litepal.dao.PromotionDao
import com.melterio.yugu.goretail.litepal.dao.SurchargeDao
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion
import com.melterio.yugu.goretail.litepal.model.surcharge.Surcharge
import com.melterio.yugu.goretail.service.BaseDBService

class PromotionDBService : BaseDBService() {
    private val dao by lazy {
        PromotionDao()
    }

    private val surchargeDao by lazy {
        SurchargeDao()
    }

    /**
     * The save runs even when the delete returns false. With no existing rows the delete is
     * skipped and pdd stays true, so the result then depends on the save alone.
     */
    fun notifyPromotionByRestaurantID(data: List<Promotion>): Boolean {
        var pdd = true
        if (dao.isExistData()) {
            pdd = dao.deleteByRestaurantID()
        }
        val pd = savePromotion(data)
        return pdd && pd
    }

    fun savePromotion(data: List<Promotion>): Boolean {
        return dao.save(data)
    }

    fun getEnablePromotionData(): MutableList<Promotion> {
        return dao.getPromotionEnableData()
    }

    fun getPromotionData(): MutableList<Promotion> {
        return dao.getPromotionData()
    }

    fun getPromotionDataByIDs(ids: String): MutableList<Promotion> {
        return dao.getPromotionDataByIDs(ids)
    }

    fun updatePromotionData(values: ContentValues, ids: String): Boolean {
        return dao.updatePromotionData(values, ids)
    }

    //Surcharge
    fun notifySurchargeByRestaurantID(data: List<Surcharge>): Boolean {
        var pdd = true
        if (surchargeDao.isExistData()) {
            pdd = surchargeDao.deleteByRestaurantID()
        }
        val pd = saveSurcharge(data)
        return pdd && pd
    }

    fun saveSurcharge(data: List<Surcharge>): Boolean {
        return surchargeDao.save(data)
    }

    fun getSurchargeData(): MutableList<Surcharge> {
        return surchargeDao.getSurchargeData()
    }
}
