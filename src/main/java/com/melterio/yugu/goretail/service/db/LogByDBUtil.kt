/*
 * Writes application log messages into a database table through GlobalLogDBService and mirrors
 * each one to the debug console via KLog. All entry points live on the companion, whose
 * initialisation first purges stored logs older than a computed cutoff.
 */
package com.melterio.yugu.goretail.service.db

import com.melterio.yugu.goretail.litepal.model.logs.GlobalLogs
import com.melterio.yugu.goretail.litepal.service.GlobalLogDBService
import com.socks.library.KLog
import java.util.Calendar

class LogByDBUtil private constructor() {

    companion object {
        private const val TAG = "GlobalLogs"

        @Volatile
        private var instance: LogByDBUtil? = null

        private val globalLogDBService: GlobalLogDBService by lazy { GlobalLogDBService() }

        @JvmStatic
        fun getInstance(): LogByDBUtil =
            instance ?: synchronized(this) { instance ?: LogByDBUtil().also { instance = it } }

        @JvmStatic
        fun record(msg: String, tag: String = "") {
            globalLogDBService.recordLog(GlobalLogs(msg, tag))
            // recordByDebug adds the tag prefix again, so tag "A" with msg "m" prints "A - A - m".
            recordByDebug(tag + " - " + msg, tag)
        }

        @JvmStatic
        fun recordByDebug(msg: String, tag: String = TAG) {
            KLog.d(tag, tag + " - " + msg)
        }

        @JvmStatic
        fun recordJsonByDebug(msg: String, tag: String = TAG) {
            KLog.json(tag, msg)
        }

        // Runs once on class load: drops logs older than two days
        init {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_MONTH, -2)
            // The cutoff goes to deleteLogs as a millisecond epoch string, and whatever deleteLogs
            // returns is appended to the debug line.
            val time = calendar.timeInMillis.toString()
            recordByDebug(
                ("删除过期日志 time = " + time + " = "
                        + globalLogDBService.deleteLogs(time))
            )
        }
    }
}
