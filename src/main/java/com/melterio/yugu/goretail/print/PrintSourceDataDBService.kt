/*
 * Saves, queries, updates and deletes print source data through a PrinterSourceDataDao, and
 * answers transaction lookups for an order by passing them to a TransactionDBService. Each method
 * forwards its arguments unchanged to one of these two helpers and returns their result as is.
 * Both helpers are created lazily on first use. The only logic of its own builds the column values
 * for a print message update.
 */
package com.melterio.yugu.goretail.print

import android.content.ContentValues
import com.melterio.yugu.goretail.litepal.dao.PrinterSourceDataDao
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.print.bean.PrintSourceData
import com.melterio.yugu.goretail.service.BaseDBService
import com.melterio.yugu.goretail.ui.pay.TransactionDBService

class PrintSourceDataDBService : BaseDBService() {
    private val dao: PrinterSourceDataDao by lazy {
        PrinterSourceDataDao()
    }

    private val transactionDataDBService by lazy {
        TransactionDBService()
    }

    fun save(item: PrintSourceData): Boolean {
        return dao.save(item)
    }

    fun getPrintSourceDataByPrintID(id: String): PrintSourceData? {
        return dao.getPrintDataSourceByPrintID(id)
    }

    fun getPrintDataSourceByOrderNO(orderNo: String): List<PrintSourceData> {
        return dao.getPrintDataSourceByOrderNO(orderNo)
    }

    fun getLastPrintData(type : String): PrintSourceData? {
        return dao.getLastPrintData(type)
    }

    fun deletePrintSourceByPrintID(printID: String): Boolean {
        return dao.deleteByPrintID(printID)
    }

    /**
     * 删除特定时间点前的数据
     */
    fun deleteByTime(time: String) : Boolean {
        return dao.deleteByTime(time)
    }

    fun updatePrintResult(printID: String, resultMsg: String) {
        // The values carry only the printMsg column, keyed by that name, and whatever the DAO
        // returns for the update is dropped.
        val values = ContentValues()
        values.put("printMsg", resultMsg)
        dao.updatePrintResult(values, printID)
    }

    /**
     * isRefund is passed straight through, so the filtering it controls is done in
     * TransactionDBService.
     */
    fun getTransactionList(orderNo: String, isRefund: Boolean): List<Tb_Transaction> {
        return transactionDataDBService.getPayTransactionListByOrderNo(orderNo, isRefund)
    }

    fun getAllTransactionList(orderNo: String): List<Tb_Transaction> {
        return transactionDataDBService.getAllTransactionList(orderNo)
    }

    fun getDisOrSurTransactionByOrderNo(orderNo: String): List<Tb_Transaction> {
        return transactionDataDBService.getDisOrSurTransactionByOrderNo(orderNo)
    }
}
