/*
 * Answers a remote command against the local GlobalLogs table and sends every outcome, results and
 * error text alike, through upLoadData under the key Logs. handleRemoteAction first requires a
 * non-empty sql, then picks the action by sqlType. Type 0 queries and uploads the rows as JSON, 4
 * deletes by conditionString, and 2 updates with column values from sqlConditionsMap. Any other
 * type is reported as an error. The service is a lazily created singleton.
 */
package com.melterio.yugu.goretail.service.remote

import android.content.ContentValues

import com.blankj.utilcode.util.CollectionUtils
import com.melterio.yugu.goretail.entity.ExceptionConditions
import com.melterio.yugu.goretail.litepal.model.logs.GlobalLogs
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.StringUtils

class GlobalLogsRemoteService private constructor() :
    BaseRemoteServices<GlobalLogs>() {
    fun handleRemoteAction(conditions: ExceptionConditions) {
        val sql = conditions.sql
        if (StringUtils.isNullOrEmpty(sql)) {
            upLoadData("Error Sql", KEY)
            return
        }
        when (conditions.sqlType) {
            0 -> {
                // sql serves as the where clause; a query that throws arrives here as an empty
                // list and is reported as no data.
                val findDBData = findDBData(sql, GlobalLogs::class.java)
                if (CollectionUtils.isNotEmpty(findDBData)) {
                    val gson = MyLitepalGson.customizeGson().toJson(findDBData)
                    upLoadData(gson, KEY)
                } else {
                    upLoadData("without data by this sql", KEY)
                }
            }
            4 -> {
                // The delete uses conditionString, not sql, but sql must still be non-empty to get
                // this far.
                val deleteConditions = conditions.conditionString
                if (StringUtils.isNullOrEmpty(deleteConditions)) {
                    upLoadData("Error delete conditions", KEY)
                    return
                }
                upLoadData(
                    "execute sql ${deleteDBData(deleteConditions , GlobalLogs::class.java)}",
                    KEY
                )
            }
            2 -> {
                val sqlConditionsMap = conditions.sqlConditionsMap
                if (sqlConditionsMap.isEmpty()) {
                    upLoadData("Error Update conditions", KEY)
                    return
                }
                val values = ContentValues()
                // Each entry becomes a column value, so an entry status to 1 sets status on every
                // row matching sql.
                sqlConditionsMap.forEach {
                    values.put(it.key, it.value)
                }
                // The upload reads execute sql true or execute sql false; false covers both no
                // matching row and a thrown exception.
                upLoadData(
                    "execute sql ${updateDBData(sql, values , GlobalLogs::class.java)}",
                    KEY
                )
            }
            else -> {
                upLoadData("Error Sql Type", KEY)
            }
        }
    }

    companion object {
        const val KEY = "Logs"

        @Volatile
        private var instance: GlobalLogsRemoteService? = null

        @JvmStatic
        fun getInstance() =
            instance ?: synchronized(this) {
                // Checked again inside the lock so two threads that both passed the first check
                // still create only one instance.
                instance ?: GlobalLogsRemoteService().also { instance = it }
            }
    }
}
