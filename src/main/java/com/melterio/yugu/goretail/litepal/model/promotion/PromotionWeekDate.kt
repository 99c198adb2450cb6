/*
 * Holds one weekday's promotion time ranges, and rebuilds the range list from the JSON string that
 * is stored alongside it.
 */
package com.melterio.yugu.goretail.litepal.model.promotion

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.StringUtils

/**
 * 每周的某一天，包含的是一天内的起始时间和截止时间
 */
data class PromotionWeekDate(
    var week_key: String = "",
    var week_time: List<TimeRange> = emptyList(),

    // for litepal 需要保存的json
    var weekTimeStr: String = ""
) {
    /**
     * Call after loading from storage: if weekTimeStr is null or empty, week_time keeps its
     * current value; otherwise it is replaced by the list parsed from that JSON.
     */
    fun initTimeRang() {
        if (!StringUtils.isNullOrEmpty(this.weekTimeStr)) {
            val time: List<TimeRange> = MyLitepalGson.gson.fromJson(
                this.weekTimeStr,
                object : TypeToken<List<TimeRange>>() {}.type
            )
            this.week_time = time
        }
    }
}
