/*
 * Reads and writes two restaurant setting rows, payment type and table canvas, through a lazily
 * built RestaurantSettingDao. Both update methods take a plain string and wrap it as the
 * setting_content column before handing it to the DAO.
 */
package com.melterio.yugu.goretail.litepal.service

import android.content.ContentValues

import com.melterio.yugu.goretail.litepal.dao.RestaurantSettingDao
import com.melterio.yugu.goretail.litepal.model.Tb_RestaurantSetting
import com.melterio.yugu.goretail.service.BaseDBService

class RestaurantSettingDBService : BaseDBService() {
    private val dao by lazy {
        RestaurantSettingDao()
    }

    fun getPaymentType(): Tb_RestaurantSetting? {
        return dao.getPaymentType()
    }

    fun updatePaymentType(newData: String): Boolean {
        return dao.updatePaymentType(ContentValues().apply {
            put("setting_content", newData)
        })
    }

    fun savePaymentType(newData: Tb_RestaurantSetting): Boolean {
        return dao.savePaymentType(newData)
    }

    fun getCanvasData(): Tb_RestaurantSetting? {
        return dao.getCanvasData()
    }

    /**
     * Unlike updatePaymentType, this goes through the DAO's saveTableCanvas call, with the same
     * one-column ContentValues.
     */
    fun updateCanvasData(newData: String): Boolean {
        return dao.saveTableCanvas(ContentValues().apply {
            put("setting_content", newData)
        })
    }
}
