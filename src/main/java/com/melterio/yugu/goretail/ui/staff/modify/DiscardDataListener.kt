/*
 * Closes the edit screen without submitting or calling setResult.
 */
package com.melterio.yugu.goretail.ui.staff.modify

internal class DiscardDataListener(
    private val activity: ModifyStaffActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
