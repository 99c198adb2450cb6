/*
 * Records global log entries and deletes them through the logs DAO; deleteLogs hands its time
 * string to the DAO as is.
 */
package com.melterio.yugu.goretail.litepal.service

import com.melterio.yugu.goretail.litepal.dao.GlobalLogsDao
import com.melterio.yugu.goretail.litepal.model.logs.GlobalLogs
import com.melterio.yugu.goretail.service.BaseDBService

class GlobalLogDBService : BaseDBService(){

    private val dao: GlobalLogsDao by lazy { GlobalLogsDao() }

    fun recordLog(item:GlobalLogs) : Boolean{
        return dao.saveLog(item)
    }

    fun deleteLogs(timeLong:String) : Boolean{
        return dao.deleteLogs(timeLong)
    }

}
