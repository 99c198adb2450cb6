/*
 * Runs when a delete is confirmed: shows the loading dialog, then asks the view model to submit
 * with true.
 */
package com.melterio.yugu.goretail.ui.staff.modify

internal class DeleteConfirmListener(
    private val activity: ModifyStaffActivity,
) : () -> Unit {
    override fun invoke() {
        activity.showLoadingDialog()
        activity.dataViewModel.submitData(true)
    }
}
