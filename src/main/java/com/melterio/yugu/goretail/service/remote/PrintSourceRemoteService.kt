/*
 * Runs a remote database command against stored PrintSourceData records and reports the outcome
 * through upLoadData, tagged with KEY. handleRemoteAction first checks the command's sql, then
 * picks a branch by sqlType: 0 queries and uploads the rows as JSON, 2 updates using column values
 * from sqlConditionsMap, 4 deletes by conditionString, and any other type reports an error. Every
 * path ends in exactly one upLoadData call. One lazily created instance is shared through
 * getInstance.
 */
package com.melterio.yugu.goretail.service.remote

import android.content.ContentValues
import com.blankj.utilcode.util.CollectionUtils
import com.melterio.yugu.goretail.entity.ExceptionConditions
import com.melterio.yugu.goretail.print.bean.PrintSourceData
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.StringUtils

/*********************
 *   远程指令执行   打印源信息服务    *
 *********************/
class PrintSourceRemoteService private constructor() :
    BaseRemoteServices<PrintSourceData>() {

    fun handleRemoteAction(conditions: ExceptionConditions) {
        var sql = conditions.sql
        // A null or empty sql stops here before sqlType is read, so even a delete, which uses
        // conditionString and not sql, is refused without it.
        if (StringUtils.isNullOrEmpty(sql)) {
            upLoadData("Error Sql", KEY)
            return
        }
        when (conditions.sqlType) {
            // 查询
            0 -> {
                val list = findDBData(sql, PrintSourceData::class.java)
                // An empty result is reported as a text message rather than as an empty JSON
                // array.
                if (CollectionUtils.isNotEmpty(list)) {
                    val json = MyLitepalGson.customizeGson().toJson(list)
                    upLoadData(json, KEY)
                } else {
                    upLoadData("without data by this sql", KEY)
                }
            }
            // 更新
            2 -> {
                var sqlConditionsMap = conditions.sqlConditionsMap
                // With no column values there is nothing to write, so the update is not attempted.
                if (sqlConditionsMap.isEmpty()) {
                    upLoadData("Error Update conditions", KEY)
                } else {
                    val contentValues = ContentValues()
                    // Each map entry becomes one column/value pair, and sql goes in alongside it;
                    // if result were 3, the upload would read "execute sql 3".
                    for (mutableEntry in sqlConditionsMap) {
                        contentValues.put(mutableEntry.key, mutableEntry.value)
                    }
                    val result = updateDBData(
                        sql, contentValues,
                        PrintSourceData::class.java
                    )
                    upLoadData("execute sql $result", KEY)
                }
            }
            // 删除
            4 -> {
                val conditionString: String? = conditions.conditionString
                if (StringUtils.isNullOrEmpty(conditionString)) {
                    upLoadData("Error delete conditions", KEY)
                } else {
                    // The !! cannot fail because the check above rejects null.
                    val result = deleteDBData(conditionString!!, PrintSourceData::class.java)
                    upLoadData("execute sql $result", KEY)
                }
            }
            else -> {
                upLoadData("Error Sql Type", KEY)
            }
        }
    }
    companion object {
        const val KEY = "PrintSourceData"
        @Volatile
        private var instance: PrintSourceRemoteService? = null

        @JvmStatic
        fun getInstance(): PrintSourceRemoteService {
            // The volatile read skips the lock once instance is set, and the second check inside
            // synchronized stops two threads from each creating an instance.
            return instance ?: synchronized(this) {
                instance ?: PrintSourceRemoteService().also { instance = it }
            }
        }
    }
}
