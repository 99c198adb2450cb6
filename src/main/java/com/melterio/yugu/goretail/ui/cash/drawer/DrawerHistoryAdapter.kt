/*
 * Binds each CashReport to a row showing its date span in the title and its clock-time span in the
 * subtitle. Both times are converted to Calendars. A report that starts and ends on the same date
 * shows one day and month, otherwise both dates appear. Month names come from the month_group
 * array, indexed by the zero-based Calendar.MONTH.
 */
package com.melterio.yugu.goretail.ui.cash.drawer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.CashReport
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.MyTimeUtils
import java.util.Calendar

class DrawerHistoryAdapter : BaseQuickAdapter<CashReport, BaseViewHolder>(
    R.layout.item_drawer_history
) {
    /**
     * Loaded once, on first use. It is indexed by Calendar.MONTH values 0 to 11, so the array
     * needs twelve entries.
     */
    private val monthNameGroup: Array<String> by lazy {
        LanguageUtil.getStringArr(R.array.month_group)
    }

    override fun convert(holder: BaseViewHolder, item: CashReport) {
        item.run {
            val startTimeCalendar = MyTimeUtils.millis2Calendar(startTime)
            val endTimeCalendar = MyTimeUtils.millis2Calendar(endTime)

            // Example: a start on day 5 with month index 2 gives "5 " followed by
            // monthNameGroup[2].
            if (MyTimeUtils.sameDate(startTimeCalendar, endTimeCalendar)) {
                holder.setText(
                    R.id.tvTitle,
                    "${startTimeCalendar.get(Calendar.DATE)} ${monthNameGroup[startTimeCalendar.get(Calendar.MONTH)]}"
                )
            } else {
                // Example: day 30 with month index 0 and day 1 with month index 1 give "30" +
                // monthNameGroup[0] + " - 1" + monthNameGroup[1], with no space between day and
                // month.
                holder.setText(
                    R.id.tvTitle,
                    "${startTimeCalendar.get(Calendar.DATE)}${monthNameGroup[startTimeCalendar.get(Calendar.MONTH)]} - ${endTimeCalendar.get(
                        Calendar.DATE
                    )}${monthNameGroup[endTimeCalendar.get(Calendar.MONTH)]}"
                )
            }
            // Shows only the times of day, because the title already carries the dates.
            holder.setText(
                R.id.tvSubTitle,
                "${
                    MyTimeUtils.millis2Date(
                        startTime,
                        "HH:mm:ss"
                    )
                } - ${
                    MyTimeUtils.millis2Date(
                        endTime,
                        "HH:mm:ss"
                    )
                }"
            )
        }
    }

}
