/*
 * Runs a remote database command against stored PaymentCardLog records and reports the result
 * through upLoadData under KEY. handleRemoteAction needs a non-empty sql. A sqlType of 0 uploads
 * the matching rows as JSON, and 2 applies the column values from sqlConditionsMap. Any other
 * type, including 4, is reported as an error. There is no delete branch here. A single instance is
 * created on first use by getInstance.
 */
package com.melterio.yugu.goretail.service.remote

import android.content.ContentValues
import com.blankj.utilcode.util.CollectionUtils
import com.melterio.yugu.goretail.entity.ExceptionConditions
import com.melterio.yugu.goretail.litepal.model.logs.PaymentCardLog
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.StringUtils

/**
 * 远程指令执行   刷卡流水 日志服务
 */

class SwipeRemoteService private constructor() :
    BaseRemoteServices<PaymentCardLog>() {

    fun handleRemoteAction(conditions: ExceptionConditions) {
        var sql = conditions.sql
        // Returns before the sqlType branch is chosen, so no database call happens with an empty
        // sql.
        if (StringUtils.isNullOrEmpty(sql)) {
            upLoadData("Error Sql",KEY)
            return
        }
        when (conditions.sqlType) {
            // 查询
            0 -> {
                val list = findDBData(sql, PaymentCardLog::class.java)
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
                // An empty map is rejected rather than running an update with no columns.
                if (sqlConditionsMap.isEmpty()) {
                    upLoadData("Error Update conditions",KEY)
                } else {
                    val contentValues = ContentValues()
                    // Map keys become column names and map values become their new values.
                    for (mutableEntry in sqlConditionsMap) {
                        contentValues.put(mutableEntry.key, mutableEntry.value)
                    }
                    val result = updateDBData(
                        sql, contentValues,
                        PaymentCardLog::class.java
                    )
                    upLoadData("execute sql $result",KEY)
                }
            }

            else -> {
                upLoadData("Error Sql Type", KEY)
            }
        }
    }
    companion object {
        const val KEY = "SwipeLog"
        @Volatile
        private var instance: SwipeRemoteService? = null

        @JvmStatic
        fun getInstance(): SwipeRemoteService {
            return instance ?: synchronized(this) {
                // Checked again inside the lock, so a thread that waited does not replace the
                // instance another thread just set.
                instance ?: SwipeRemoteService().also { instance = it }
            }
        }
    }
}
