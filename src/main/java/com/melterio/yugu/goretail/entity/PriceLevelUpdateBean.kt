/*
 * Mutable data holder whose price, discount, min and max are kept as strings, with min and max
 * defaulting to "0"; the week and date schedules each sit beside their own status string.
 */
package com.melterio.yugu.goretail.entity

import com.melterio.yugu.goretail.litepal.model.promotion.DateRange
import com.melterio.yugu.goretail.litepal.model.promotion.PromotionWeekDate

data class PriceLevelUpdateBean(
    var id: String = "",
    var name: String = "",
    var price: String = "",
    var discount: String = "",
    var min: String = "0",
    var max: String = "0",
    var week_open_status: String = "",
    var week_set: MutableList<PromotionWeekDate> = mutableListOf(),
    var date_open_status: String = "",
    var date_set: DateRange = DateRange(),
)
