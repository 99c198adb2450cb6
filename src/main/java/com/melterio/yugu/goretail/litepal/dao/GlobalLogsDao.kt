/*
 * Saves log entries and deletes the ones whose timeLong is below a given cutoff.
 */
package com.melterio.yugu.goretail.litepal.dao

import com.melterio.yugu.goretail.litepal.model.logs.GlobalLogs

import org.litepal.LitePal

class GlobalLogsDao : Dao() {
    fun saveLog(item: GlobalLogs): Boolean {
        return item.save()
    }

    fun deleteLogs(timeLong: String): Boolean {
        // Returns false when no row was older than the cutoff.
        return LitePal.deleteAll(GlobalLogs::class.java, "timeLong < ?", timeLong) > 0
    }
}
