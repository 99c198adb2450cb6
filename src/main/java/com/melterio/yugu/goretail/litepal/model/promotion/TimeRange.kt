/*
 * Pairs a start time string with an end time string, with no format check.
 */
package com.melterio.yugu.goretail.litepal.model.promotion

data class TimeRange(
    var start_time: String = "",
    var end_time: String = ""
)
