/*
 * Requests the sales summary for now, without the permission check in fetchDataBody.
 */
package com.melterio.yugu.goretail.ui.more

import java.util.Calendar

internal suspend fun MoreMineViewModel.notifySaleSummary() {
    val calendar = Calendar.getInstance()
    getSaleSummaryData(calendar)
}
