/*
 * Describes when a surcharge applies: two string flags switch weekday and date limits on, and
 * lookups return a weekday entry or the range bounds.
 */
package com.melterio.yugu.goretail.litepal.model.surcharge

import com.melterio.yugu.goretail.litepal.model.promotion.DateRange
import com.melterio.yugu.goretail.litepal.model.promotion.PromotionWeekDate
import com.melterio.yugu.goretail.utils.StringUtils

data class SurchargeSetContent(
    var surcharge_choose_food: String = "",
    var surcharge_apply_type: String = "",
    var week_open_status: String = "",
    var date_open_status: String = "",
    var week_set: List<PromotionWeekDate> = emptyList(),
    var date_set: DateRange = DateRange()
) {
    /**
     * Only the exact string "1" enables the limit; any other value means off.
     */
    fun limitDate(): Boolean {
        return date_open_status == "1"
    }

    fun limitWeek(): Boolean {
        return week_open_status == "1"
    }

    /**
     * Gives null for an empty week_set or a rejected dayOfWeek, otherwise the first entry whose
     * week_key matches, or null.
     */
    fun enableWeek(dayOfWeek: String): PromotionWeekDate? {
        return if (week_set.isEmpty() || StringUtils.isNullOrEmpty(dayOfWeek)) {
            null
        } else week_set.find { item ->
            item.week_key == dayOfWeek
        }
    }

    /**
     * Returned as stored, unparsed, whether or not limitDate() is on.
     */
    fun limitStartDate(): String {
        return date_set.date_start
    }

    fun limitEndDate(): String {
        return date_set.date_end
    }
}
