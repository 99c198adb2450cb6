/*
 * Converts scale readings between unit forms and computes prices.
 * calculateRealWeightAndUnitAndPrice takes a letter unit, scales grams or millilitres down by
 * 1000, and multiplies by the unit price to get a total. dispatchData takes a numeric unit code
 * and divides a total price by the scaled weight to get a unit price. transformWeightUnit and
 * transformWeightUnitToSting translate between the letter and numeric unit forms.
 */
package com.melterio.yugu.goretail.utils

import com.melterio.yugu.goretail.entity.DataEntity3
import com.melterio.yugu.goretail.service.db.LogByDBUtil

object WeightUtils {

    fun calculateRealWeightAndUnitAndPrice(
        weight: String,
        unit: String,
        price: String
    ): DataEntity3<Double, String, String> {
        // Example: weight "500", unit "G", price "12" gives realWeight 0.5 and realPrice 6.0. The
        // result is (500.0, "1", "6.0"), which keeps the raw weight, not the scaled one.
        val realWeight = if (unit == "G" || unit == "ML") {
            //克/毫升
            weight.toDouble() / 1000
        } else {
            weight.toDouble()
        }

        val realPrice = try {
            price.toDouble() * realWeight
        } catch (e: Exception) {
            LogByDBUtil.recordByDebug("calculate error ${e.message}")
            0.0
        }
        return DataEntity3(
            data1 = weight.toDouble(),
            data2 = transformWeightUnit(unit),
            data3 = realPrice.toString()
        )
    }


    /**
     * 称重重量返回单位换算
     * @param weight 重量
     * @param unit 单位（1：克（g）2: 千克（kg） 3：毫升（ml）4：升（L））
     * @param price 单价
     * @return DataEntity3对象
     */
    fun dispatchData(
        weight: Double,
        unit: String,
        price: String
    ): DataEntity3<String, String, String> {
        /**
         * 换算结果
         */
        val result = if (unit == "1" || unit == "3")
        //克/毫升
            weight / 1000
        else
            weight

        // Example: weight 500.0, unit "1", price "6" gives result 0.5 and realPrice 12.0, returned
        // as ("500.0", "G", "12.0").
        val realPrice = try {
            price.toDouble() / result
        } catch (e: Exception) {
            LogByDBUtil.recordByDebug("calculate error ${e.message}")
            0.0
        }
        return DataEntity3(
            data1 = weight.toString(),
            data2 = transformWeightUnitToSting(unit),
            data3 = realPrice.toString()
        )
    }

    /**
     * 修改单位
     */
    fun transformWeightUnit(unit: String): String {
        // Matching is case-sensitive: any other text, including lowercase "g", maps to an empty
        // string.
        return when (unit) {
            "G" -> {
                "1"
            }
            "KG" -> {
                "2"
            }
            "ML" -> {
                "3"
            }
            "L" -> {
                "4"
            }
            else -> {
                ""
            }
        }
    }

    fun transformWeightUnitToSting(unit: String): String {
        // Reverse of transformWeightUnit, so codes "1" to "4" round-trip to G, KG, ML and L, and
        // anything else becomes an empty string.
        return when (unit) {
            "1" -> {
                "G"
            }
            "2" -> {
                "KG"
            }
            "3" -> {
                "ML"
            }
            "4" -> {
                "L"
            }
            else -> {
                ""
            }
        }
    }
}
