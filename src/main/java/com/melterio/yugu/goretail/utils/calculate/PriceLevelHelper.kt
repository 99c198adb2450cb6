/*
 * Decides whether a price level is active right now. enableTime checks the level's optional date
 * window and optional weekday schedule, and both must pass. A level with neither limit is always
 * active. The class holds no state, and callers use the single lazily created instance from
 * getInstance.
 */
package com.melterio.yugu.goretail.utils.calculate

import com.melterio.yugu.goretail.constans.Constants
import com.melterio.yugu.goretail.litepal.model.Tb_PriceLevel
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringUtils
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmStatic

class PriceLevelHelper private constructor() {


    fun enableTime(promotionLimitData: Tb_PriceLevel): Boolean {
        if (promotionLimitData.limitDate() || promotionLimitData.limitWeek()) {
            // If a date limit has a missing start or end string, the check fails outright.
            // Otherwise the current time must fall inside the window parsed with the yyyy-MM-dd
            // HH:mm pattern.
            val enableDate = if (promotionLimitData.limitDate()) {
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
                    val actityIsOpen = MyTimeUtils.belongCalendar(Date(), limitStartDate, limitEndDate)
                    actityIsOpen
                } else {
                    false
                }
            } else true
            val enableWeek = if (promotionLimitData.limitWeek()) {
                // Calendar numbers Sunday as 1 through Saturday as 7, and convertDayOfWeek maps
                // that to the key enableWeek takes.
                val weekDate = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
                val convertDayOfWeek = Constants.getInstance().convertDayOfWeek(weekDate)
                val dateWi = promotionLimitData.enableWeek(convertDayOfWeek)
                // An entry must exist and its weekTimeStr must be null or empty. initTimeRang then
                // runs before week_time is scanned, and one slot containing the current time is
                // enough.
                if (dateWi != null && StringUtils.isNullOrEmpty(dateWi.weekTimeStr)) {
                    dateWi.initTimeRang()
                    val wildcardPackCompositionServe = dateWi.week_time.firstOrNull {
                        MyTimeUtils.timeIsInRound(
                            it.start_time,
                            it.end_time
                        )
                    }
                    wildcardPackCompositionServe != null
                } else {
                    false
                }
            } else true
            // Both checks must pass, so an open date window with no matching slot today gives
            // false.
            return enableDate && enableWeek
        }
        return true
    }

    companion object {
        @Volatile
        private var instance: PriceLevelHelper? = null

        @JvmStatic
        fun getInstance(): PriceLevelHelper {
            // Double-checked locking on the @Volatile field creates the instance only once, even
            // under concurrent first calls.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = PriceLevelHelper()
                    }
                }
            }
            return instance!!
        }
    }
}
