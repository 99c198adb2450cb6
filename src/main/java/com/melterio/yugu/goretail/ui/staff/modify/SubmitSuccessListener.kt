/*
 * Runs after a successful submit and closes the edit screen, reporting success to the caller.
 */
package com.melterio.yugu.goretail.ui.staff.modify

import android.app.Activity
import kotlin.Pair

internal class SubmitSuccessListener(
    private val activity: ModifyStaffActivity,
) : (Pair<Int, String>) -> Unit {
    /**
     * The pair's contents are ignored. Calling setResult before finish lets the caller receive
     * RESULT_OK.
     */
    override fun invoke(it: Pair<Int, String>) {
        activity.dismissLoadingDialog()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
