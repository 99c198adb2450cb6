/*
 * Posts a weekday-and-date line with a time-of-day greeting, then requests the sales summary with
 * the same Calendar, but only when summary permission is granted.
 */
package com.melterio.yugu.goretail.ui.more

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.LanguageUtil
import java.util.Calendar

internal suspend fun MoreMineViewModel.fetchDataBody(haveSummaryDataPermission: Boolean) {
    val calendar = Calendar.getInstance()
    val year = calendar.get(Calendar.YEAR)
    // Calendar.MONTH is zero-based, so January becomes 1.
    val month = calendar.get(Calendar.MONTH) + 1
    val date = calendar.get(Calendar.DAY_OF_MONTH)
    // 今天是周几
    val day = calendar.get(Calendar.DAY_OF_WEEK) - 1
    val weekArray = LanguageUtil.getStringArr(R.array.week_value)
    // DAY_OF_WEEK runs from 1 (Sunday) to 7, so the index is 0 to 6 and the array needs seven
    // entries.
    val week = weekArray[day]
    //当时的小时数--早晚问候
    val theHour = calendar[Calendar.HOUR_OF_DAY]
    var time: String? = null
    val dateStr = "$week\n$date / $month / $year"
    // Hour 3 or 20 gives evening, 9 gives morning and 15 gives afternoon.
    time = if (theHour in 0..4 || theHour > 17) {
        LanguageUtil.getString(R.string.evening)
    } else if (theHour < 12) {
        LanguageUtil.getString(R.string.morning)
    } else {
        LanguageUtil.getString(R.string.afternoon)
    }
    this.dateStr.postValue(Pair(dateStr, time))
    if (haveSummaryDataPermission) {
        getSaleSummaryData(calendar)
    }
}
