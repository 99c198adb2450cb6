/*
 * Handles a newly entered passcode, accepting it only when the view model does not report it as a
 * repeat.
 */
package com.melterio.yugu.goretail.ui.staff.modify

import com.melterio.yugu.goretail.R

internal class PasscodeInputListener(
    private val activity: ModifyStaffActivity,
) : (String) -> Unit {
    override fun invoke(str: String) {
        // The passcode is stored before the activity is told to show it. A rejected passcode
        // leaves the earlier one in the view model and on screen.
        if (!activity.dataViewModel.isPasscodeRepeat(str)) {
            activity.dataViewModel.setPasscode(str)
            activity.notifyPassCode(str)
        } else {
            // first parameter of showToast keeps its default value
            activity.showToast(
                msg = activity.getString(R.string.passcode_exists)
            )
        }
    }
}
