package com.melterio.yugu.goretail.ui.reports

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * loadDailySummary runs on Dispatchers.IO, and the caller suspends until it finishes.
 */
internal suspend fun DailySummaryDataViewModel.requestContentIo(date: Date) {
    withContext(Dispatchers.IO) {
        // this@requestContentIo points at the view model, not the CoroutineScope receiver.
        this@requestContentIo.loadDailySummary(date)
    }
}
