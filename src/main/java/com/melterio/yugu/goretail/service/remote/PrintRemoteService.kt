/*
 * Lets a remote command read or update the local PrintResult records and uploads every outcome
 * under the key PrintDATA. handleRemoteAction needs a non-empty sql. sqlType 0 uploads the
 * matching rows as JSON or a no-data message. Type 2 writes sqlConditionsMap entries as column
 * values into rows matching sql. Any other type uploads an error message. getInstance returns one
 * shared instance.
 */
package com.melterio.yugu.goretail.service.remote

import android.content.ContentValues

import com.blankj.utilcode.util.CollectionUtils
import com.melterio.yugu.goretail.entity.ExceptionConditions
import com.melterio.yugu.goretail.print.bean.PrintResult
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.StringUtils

class PrintRemoteService private constructor() :
    BaseRemoteServices<PrintResult>() {

    fun handleRemoteAction(conditions: ExceptionConditions) {
        val sql = conditions.sql
        if (StringUtils.isNullOrEmpty(sql)) {
            upLoadData("Error Sql", KEY)
            return
        }
        when (conditions.sqlType) {
            0 -> {
                // An empty result and a failed query both lead to the no-data message, since
                // findDBData turns exceptions into an empty list.
                val findDBData = findDBData(sql, PrintResult::class.java)
                if (CollectionUtils.isNotEmpty(findDBData)) {
                    val gson = MyLitepalGson.customizeGson().toJson(findDBData)
                    upLoadData(gson, KEY)
                } else {
                    upLoadData("without data by this sql", KEY)
                }
            }
            2 -> {
                val sqlConditionsMap = conditions.sqlConditionsMap
                // An empty map stops here before any write is tried.
                if (sqlConditionsMap.isEmpty()) {
                    upLoadData("Error Update conditions", KEY)
                    return
                }
                val values = ContentValues()
                sqlConditionsMap.forEach {
                    values.put(it.key, it.value)
                }
                upLoadData(
                    "execute sql ${updateDBData(sql, values, PrintResult::class.java)}",
                    KEY
                )
            }
            else -> {
                upLoadData("Error Sql Type", KEY)
            }
        }
    }

    companion object {
        const val KEY = "PrintDATA"

        @Volatile
        private var instance: PrintRemoteService? = null

        @JvmStatic
        fun getInstance() =
            instance ?: synchronized(this) {
                instance ?: PrintRemoteService().also { instance = it }
            }
    }
}
