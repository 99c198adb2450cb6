/*
 * Picks the single largest surcharge that applies to an order total. notifySurchargeData replaces
 * the in-memory list with rows loaded through PromotionDBService. startHandleSurcharge then
 * filters that list by each surcharge's time limits and compares their computed amounts.
 * notifySurchargeData must run first, because until then the list is empty and every total yields
 * ("0", "").
 */
package com.melterio.yugu.goretail.utils.calculate

import com.melterio.yugu.goretail.constans.Constants
import com.melterio.yugu.goretail.litepal.model.surcharge.Surcharge
import com.melterio.yugu.goretail.litepal.model.surcharge.SurchargeSetContent
import com.melterio.yugu.goretail.litepal.service.PromotionDBService
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringUtils
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmStatic

class SurchargeHelper private constructor() {

    /**
     * Cache shared by all callers of the single instance. Only notifySurchargeData changes its
     * contents.
     */
    private val surchargeListData by lazy {
        mutableListOf<Surcharge>()
    }

    fun notifySurchargeData() {
        // Clearing before adding keeps a reload from duplicating rows already loaded.
        surchargeListData.clear()
        val surchargeData = PromotionDBService().getSurchargeData()
        surchargeListData.addAll(surchargeData)
    }


    /**
     * Returns the chosen amount and the customized-Gson JSON of its surcharge. It returns ("0",
     * "") when BizCalculate.greaterZero rejects the total or when no surcharge passes the time
     * filter.
     */
    fun startHandleSurcharge(
        totalAmo: String
    ): Pair<String, String> {
        val filterSurchargeData = filterSurchargeData()
        if (BizCalculate.greaterZero(totalAmo) && filterSurchargeData.isNotEmpty()) {

            var highestReturn = ""
            var maxAmo = "0"
            for (data in filterSurchargeData) {
                // A fixed-amount surcharge uses surcharge_amount as is. Otherwise surcharge_amount
                // is a percentage, turned into a decimal factor and multiplied by the total.
                val itemAmo = if (data.isAMO()) {
                    data.surcharge_amount
                } else {
                    val percent2Decimal = BizCalculate.percent2Decimal(data.surcharge_amount)
                    BizCalculate.multiply(
                        totalAmo,
                        percent2Decimal
                    )
                }

                // Strictly greater keeps the first of equal amounts. Starting from "0", surcharges
                // of 10 then 15 end with maxAmo 15 and the second surcharge's JSON.
                if (BizCalculate.greater(itemAmo, maxAmo)) {
                    maxAmo = itemAmo
                    highestReturn = MyLitepalGson.customizeGson().toJson(data)
                }
            }

            return Pair(maxAmo, highestReturn)
        }
        return Pair("0", "")
    }

    //过滤可用数据
    private fun filterSurchargeData(): List<Surcharge> {
        if (surchargeListData.isEmpty()) {
            return emptyList()
        }
        val mutableListOf = mutableListOf<Surcharge>()
        // Each surcharge's setContentJson is parsed into its limit settings, and only surcharges
        // whose time check passes are kept.
        surchargeListData.forEach { surcharge ->
            val surchargeLimitData = MyLitepalGson.customizeGson().fromJson(
                surcharge.setContentJson,
                SurchargeSetContent::class.java
            )
            val enableTime = enableTime(surchargeLimitData)
            if (enableTime) {
                mutableListOf.add(surcharge)
            }
        }
        return mutableListOf
    }

    /**
     * Unlike the price level check, either limit alone is enough. An open date window returns true
     * at once; otherwise a matching weekday slot does. An expired window plus a slot containing
     * the current time gives true. Both limits set with neither matching gives false, and no
     * limits gives true.
     */
    private fun enableTime(promotionLimitData: SurchargeSetContent): Boolean {
        if (promotionLimitData.limitDate() || promotionLimitData.limitWeek()) {
            if (promotionLimitData.limitDate()) {
                if (!StringUtils.isNullOrEmpty(promotionLimitData.limitStartDate())
                    && !StringUtils.isNullOrEmpty(promotionLimitData.limitEndDate())
                ) {
                    val limitStartDate = MyTimeUtils.str2Date(
                        promotionLimitData.limitStartDate(),
                        "yyyy-MM-dd HH:mm"
                    )
                    val limitEndDate = MyTimeUtils.str2Date(
                        promotionLimitData.limitEndDate(),
                        "yyyy-MM-dd HH:mm"
                    )
                    val actityIsOpen =
                        MyTimeUtils.belongCalendar(Date(), limitStartDate, limitEndDate)
                    if (actityIsOpen) {
                        return true
                    }
                }
            }
            if (promotionLimitData.limitWeek()) {
                val weekDate = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
                val convertDayOfWeek = Constants.getInstance().convertDayOfWeek(weekDate)
                val dateWi = promotionLimitData.enableWeek(convertDayOfWeek)
                // Same weekday rule as for price levels: an entry with null or empty weekTimeStr,
                // then initTimeRang, then any slot containing the current time.
                if (dateWi != null && StringUtils.isNullOrEmpty(dateWi.weekTimeStr)) {
                    dateWi.initTimeRang()
                    val wildcardPackCompositionServe = dateWi.week_time.firstOrNull {
                        MyTimeUtils.timeIsInRound(
                            it.start_time,
                            it.end_time
                        )
                    }
                    if (wildcardPackCompositionServe != null) {
                        return true
                    }
                }
            }

            return false
        }
        return true
    }

    companion object {
        @Volatile
        private var instance: SurchargeHelper? = null

        @JvmStatic
        fun getInstance(): SurchargeHelper {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = SurchargeHelper()
                    }
                }
            }
            return instance!!
        }
    }
}
