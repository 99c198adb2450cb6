/*
 * Stores, looks up and prunes print result records by handing every call unchanged to one
 * PrintResultDao and returning its result as is.
 */
package com.melterio.yugu.goretail.print

import com.melterio.yugu.goretail.litepal.dao.PrintResultDao
import com.melterio.yugu.goretail.print.bean.PrintResult
import com.melterio.yugu.goretail.service.BaseDBService

class PrintResultDataService : BaseDBService() {
    /**
     * Built on first use, so creating the service does not construct the DAO until a method is
     * called.
     */
    private val dao: PrintResultDao by lazy { PrintResultDao() }
    fun savePrintResult(item: PrintResult): Boolean {
        return dao.save(item)
    }

    fun getResult(printID: String): List<PrintResult> {
        return dao.getResult(printID)
    }

    fun getResultByPrinterKey(printerKey: String) : List<PrintResult> {
        return dao.getResultByPrinterKey(printerKey)
    }

    /**
     * 删除特定时间前的历史记录数据
     */
    fun deleteResultByTime(time: String) : Boolean {
        return dao.deleteResultByTime(time)
    }

}
