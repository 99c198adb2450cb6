/*
 * Callback that calls the activity's dataViewModel.notifySaleSummaryData() when invoked.
 */
package com.melterio.yugu.goretail.ui.more

internal class NotifySaleSummaryAction(private val activity: MoreMineActivity) : () -> Unit {
    override fun invoke() {
        activity.dataViewModel.notifySaleSummaryData()
    }
}
