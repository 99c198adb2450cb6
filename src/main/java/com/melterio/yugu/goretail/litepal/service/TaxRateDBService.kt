/*
 * Forwards tax rate saves, lookups, updates and deletes to a lazily built TaxRateDao, and accepts
 * either a single item or a list on save. The single-ID lookup may return null, while the category
 * and ID-string lookups return mutable lists.
 */
package com.melterio.yugu.goretail.litepal.service

import android.content.ContentValues

import com.melterio.yugu.goretail.litepal.dao.TaxRateDao
import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRate
import com.melterio.yugu.goretail.service.BaseDBService

class TaxRateDBService : BaseDBService() {
    private val dao by lazy {
        TaxRateDao()
    }

    fun saveTaxRate(item: TaxRate): Boolean {
        return dao.save(item)
    }

    fun saveTaxRates(list: List<TaxRate>): Boolean {
        return dao.save(list)
    }

    fun getAllTaxRateData(): MutableList<TaxRate> {
        return dao.getAllTaxRateData()
    }

    fun getTaxRateDataByID(id: String): TaxRate? {
        return dao.getTaxRateDataByID(id)
    }

    fun getTaxRateDataByCateID(id: String): MutableList<TaxRate> {
        return dao.getTaxRateDataByCateID(id)
    }

    fun getTaxRateDataByIDs(id: String): MutableList<TaxRate> {
        return dao.getTaxRateDataByIDs(id)
    }

    /**
     * Callers pass the ID first, but the DAO takes the ContentValues first, so the arguments are
     * swapped here.
     */
    fun updateTaxRateDataByID(id: String, values: ContentValues): Boolean {
        return dao.updateTaxRateDataByID(values, id)
    }

    fun deleteTaxRateByID(id: String): Boolean {
        return dao.deleteTaxRateByID(id)
    }
}
