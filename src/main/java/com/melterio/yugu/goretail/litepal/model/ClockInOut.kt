/*
 * Holds one clock record whose status is stored as text and read through flags that compare it
 * with the companion's numeric codes.
 */
package com.melterio.yugu.goretail.litepal.model

data class ClockInOut(
    var clock_in_date: String = "",
    var clock_out_date: String = "",
    var clock_status: String = "",
    var pre_day_status: String = "",
    var pre_clock_in: String = "",
    var clock_id: String = "",
) {
    /**
     * Matching is exact text, so "01" or " 1" sets no flag.
     */
    val isShifting: Boolean
        get() = clock_status == START_SHIFT.toString()
    val isBreaking: Boolean
        get() = clock_status == START_BREAK.toString()
    val isEndBreaking: Boolean
        get() = clock_status == END_BREAK.toString()
    val isOutShifting: Boolean
        get() = clock_status == END_SHIFT.toString()
    /**
     * Literal "0" sits outside the four codes, so no other flag holds for it.
     */
    val isNotShiftToday: Boolean
        get() = clock_status == "0"

    companion object {
        const val START_SHIFT = 1
        const val START_BREAK = 2
        const val END_BREAK = 3
        const val END_SHIFT = 4
    }
}
