/*
 * Serves cash shift handling from two DAOs, one for shift reports and one for the cash records
 * tied to a report's ID. Shifts are checked, fetched or started through the report DAO, records
 * are added through the record DAO, and a report can be read back with its records in one call.
 */
package com.melterio.yugu.goretail.litepal.service

import android.content.ContentValues
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.litepal.dao.CashRecordDao
import com.melterio.yugu.goretail.litepal.dao.CashReportDao
import com.melterio.yugu.goretail.litepal.model.CashRecord
import com.melterio.yugu.goretail.litepal.model.CashReport
import com.melterio.yugu.goretail.service.BaseDBService
import com.melterio.yugu.goretail.utils.NoUtils

class CashManagementDBService : BaseDBService() {

    private val cashReportDao: CashReportDao by lazy { CashReportDao() }
    private val cashRecordDao: CashRecordDao by lazy { CashRecordDao() }

    fun getReportByID(id: String): CashReport? {
        return cashReportDao.getReportByID(id)
    }

    fun checkHaveShiftReport(): Boolean {
        return cashReportDao.checkHaveStartShiftReport()
    }

    /**
     * When no open shift report exists, returns a fresh report built from the current restaurant
     * ID and a newly generated number, with no DAO call made for it here.
     */
    fun getNotEndShiftReport(): CashReport {
        return cashReportDao.getNotEndShiftReport() ?: CashReport(
            GlobalValueManager.getRestaurantID(),
            NoUtils.generateTodayNumber()
        )
    }

    fun startShiftReport(item: CashReport): Boolean {
        return cashReportDao.startShiftReport(item)
    }

    fun getRecordListByID(id: String): List<CashRecord> {
        return cashRecordDao.getRecordListByID(id)
    }

    fun recordNew(item: CashRecord) : Boolean{
        return cashRecordDao.saveItem(item)
    }

    fun updateShiftReportByID(id: String, values: ContentValues): Boolean {
        return cashReportDao.updateShiftReportByID(id, values)
    }

    fun getAllFinishReport(pageIndex: Int, pageSize: Int): List<CashReport> {
        // The DAO takes the page size first and the offset second, so page 3 of size 10 becomes
        // (10, 20), the reverse of the order used for area paging.
        return cashReportDao.getFinishReport(pageSize, (pageIndex - 1) * pageSize)
    }

    /**
     * Runs two separate lookups with the same ID, so the report can be null while the record list
     * is still returned.
     */
    fun getReportDataByID(id: String): DataEntity2<CashReport?, List<CashRecord>> {
        val report = cashReportDao.getReportByID(id)
        val record = cashRecordDao.getRecordListByID(id)
        return DataEntity2(report, record)
    }

}
