/*
 * Copies the mist choice from its radio group into the staff view model held by
 * ModifyStaffActivity.
 */
package com.melterio.yugu.goretail.ui.staff.modify

import android.widget.RadioGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.OnRadioGroupChildCheckedCallBack

class AllowMistCheckedCallBack(
    private val activity: ModifyStaffActivity,
    layout: ConstraintLayout
) : OnRadioGroupChildCheckedCallBack(layout) {
    /**
     * Only rbOpenMistYes yields true, and every other checked child in the group sets the flag to
     * false, so a change always overwrites the model.
     */
    override fun onCheckedCallBack(radioGroup: RadioGroup, viewID: Int) {
        if (viewID == R.id.rbOpenMistYes) {
            activity.dataViewModel.setAllowMistEnable(true)
        } else {
            activity.dataViewModel.setAllowMistEnable(false)
        }
    }
}
