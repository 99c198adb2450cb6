/*
 * Serves remote commands against local orders and uploads each answer under the key
 * ExceptionOrder. After the non-empty sql check, sqlType 0 queries Tb_OrderList rows with sql as
 * the where clause. Type 5 treats sql as an order number and fetches the full order through
 * OrderDBService. Type 2 updates Tb_OrderList rows with values from sqlConditionsMap, and other
 * types report an error. The singleton is created on the first getInstance call.
 */
package com.melterio.yugu.goretail.service.remote

import android.content.ContentValues

import com.blankj.utilcode.util.CollectionUtils
import com.melterio.yugu.goretail.entity.DataEntity3
import com.melterio.yugu.goretail.entity.ExceptionConditions
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.litepal.service.OrderDBService
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.StringUtils

class OrderRemoteService private constructor() :
    BaseRemoteServices<Tb_OrderList>() {

    fun handleRemoteAction(conditions: ExceptionConditions) {
        val sql = conditions.sql
        if (StringUtils.isNullOrEmpty(sql)) {
            upLoadData("Error Sql", KEY)
            return
        }
        when (conditions.sqlType) {
            0 -> {
                val findDBData = findDBData(sql, Tb_OrderList::class.java)
                if (CollectionUtils.isNotEmpty(findDBData)) {
                    val gson = MyLitepalGson.customizeGson().toJson(findDBData)
                    upLoadData(gson, KEY)
                } else {
                    upLoadData("without data by this Sql", KEY)
                }
            }
            5 -> {
                // Holds the order together with its Bt_OrderFoods and Tb_Transaction lists; it
                // stays null when the lookup throws or finds nothing.
                var data: DataEntity3<Tb_OrderList, List<Bt_OrderFoods>, List<Tb_Transaction>>? =
                    null
                try {
                    // Here sql carries an order number rather than a where clause, and this path
                    // catches its own exceptions because it bypasses findDBData.
                    data = OrderDBService().getFullOrderDataEntityByOrderNo(sql)
                } catch (exception: Exception) {
                    // A failing lookup is reported as no data
                }
                if (data != null) {
                    val json = MyLitepalGson.customizeGson().toJson(data)
                    // The JSON text is serialized a second time, so the upload is one quoted JSON
                    // string with escaped inner quotes, unlike type 0, which sends the array
                    // directly.
                    val gson = MyLitepalGson.customizeGson().toJson(json)
                    upLoadData(gson, KEY)
                } else {
                    upLoadData("without data by this Sql", KEY)
                }
            }
            2 -> {
                val sqlConditionsMap = conditions.sqlConditionsMap
                if (sqlConditionsMap.isEmpty()) {
                    upLoadData("Error Update  by this sql and conditions", KEY)
                    return
                }
                val values = ContentValues()
                sqlConditionsMap.forEach {
                    values.put(it.key, it.value)
                }
                // True only when at least one order row matched sql and was changed; no match or
                // an exception gives false.
                upLoadData(
                    "execute sql ${updateDBData(sql, values, Tb_OrderList::class.java)}",
                    KEY
                )
            }
            else -> {
                upLoadData("Error Sql Type", KEY)
            }
        }
    }

    companion object {
        private const val KEY = "ExceptionOrder"

        @Volatile
        private var instance: OrderRemoteService? = null

        @JvmStatic
        fun getInstance() =
            instance ?: synchronized(this) {
                instance ?: OrderRemoteService().also { instance = it }
            }
    }
}
