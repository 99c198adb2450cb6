/*
 * Wraps PresetTableDao for preset tables: most methods forward unchanged, while the paged lookups
 * turn a page number into a row offset and creation stamps the restaurant id first.
 */
package com.melterio.yugu.goretail.litepal.service

import android.content.ContentValues

import com.melterio.yugu.goretail.litepal.dao.PresetTableDao
import com.melterio.yugu.goretail.litepal.model.Tb_PresetTable
import com.melterio.yugu.goretail.service.BaseDBService

class PresetTableDBService : BaseDBService() {
    private val dao: PresetTableDao by lazy {
        PresetTableDao()
    }
    fun getPresetTableList() = dao.getPresetTableList()
    /**
     * Pages are 1-based: pageIndex 3 with pageSize 20 gives offset (3-1)*20 = 40, while pageIndex
     * 0 yields offset -20, which is passed on as is.
     */
    fun getPresetTableByAreaID(areaID: String, pageIndex: Int, pageSize: Int) =
        dao.getPresetTableByAreaID(areaID, (pageIndex - 1) * pageSize, pageSize)

    fun getPresetTableByID(id: String) = dao.getPresetTableByID(id)
    fun getPresetTableByFuzzy(word: String, pageIndex: Int, pageSize: Int) =
        dao.getPresetTableByFuzzy(word, (pageIndex - 1) * pageSize, pageSize)

    fun checkNumberDefined(number: String) = dao.checkNumberDefined(number)
    fun getPresetTableByNumber(number: String) = dao.getPresetTableByNumber(number)
    /**
     * Overwrites any restaurant_id the caller set with the inherited restaurantID before saving;
     * saveAllTables below does not do this.
     */
    fun createPresetTable(item: Tb_PresetTable): Boolean {
        item.restaurant_id = restaurantID
        return dao.savePresetTable(item)
    }

    fun saveAllTables(tables: List<Tb_PresetTable>) = dao.saveAllTables(tables)
    fun updateTableDataByID(values: ContentValues, id: String) =
        dao.updateTableDataByID(values, id)

    fun deletePresetTable(id: String) = dao.deletePresetTable(id)
    fun deletePresetTables(id: String) = dao.deletePresetTables(id)
    fun deleteArea(id: String) = dao.deleteArea(id)
}
