/*
 * Holds a start and end date as strings, both empty by default.
 */
package com.melterio.yugu.goretail.litepal.model.promotion

data class DateRange(
    var date_start: String ="",
    var date_end: String = ""
)
