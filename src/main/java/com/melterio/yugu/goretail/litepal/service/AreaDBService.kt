/*
 * Wraps the area DAO for the rest of the app, passing each area query, insert, delete and sort
 * update straight through and returning its result unchanged.
 */
package com.melterio.yugu.goretail.litepal.service

import com.melterio.yugu.goretail.litepal.dao.AreaDao
import com.melterio.yugu.goretail.litepal.model.Tb_Area
import com.melterio.yugu.goretail.service.BaseDBService

class AreaDBService : BaseDBService() {

    /**
     * Built on first use and kept for the life of this service instance.
     */
    private val dao: AreaDao by lazy { AreaDao() }

    fun getAreaData(): List<Tb_Area> {
        return dao.getAreaData()
    }

    fun getAreaDataByIDs(areaIDs: String): List<Tb_Area> {
        return dao.getAreaDataByIDs(areaIDs)
    }

    fun getAreaDataByID(id: String): Tb_Area? {
        return dao.getAreaDataByID(id)
    }

    fun checkAreaDefined(areaName: String): Tb_Area? {
        return dao.checkAreaDefined(areaName)
    }

    /**
     * Turns a 1-based page number into a row offset, so page 3 with size 20 skips 40 rows.
     */
    fun getAreaByFuzzy(word: String, pageIndex: Int, pageSize: Int): List<Tb_Area> {
        return dao.getAreaDataByFuzzy(word,(pageIndex - 1) * pageSize,pageSize)
    }

    fun createAreaItem(item: Tb_Area): Boolean {
        return dao.createAreaItem(item)
    }

    fun deleteArea(id: String): Boolean {
        return dao.deleteArea(id)
    }

    fun updateAreaSort(id: String, sort: String): Boolean {
        return dao.updateAreaSort(id, sort)
    }

}
