/*
 * Copies the order-voiding permission from its radio group into the staff view model held by
 * ModifyStaffActivity.
 */
package com.melterio.yugu.goretail.ui.staff.modify

import android.widget.RadioGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.OnRadioGroupChildCheckedCallBack

class VoidOrderCheckedCallBack(
    private val activity: ModifyStaffActivity,
    layout: ConstraintLayout
) : OnRadioGroupChildCheckedCallBack(layout) {
    /**
     * Only rbVoidOrderYes enables voiding, and any other checked child in the group disables it.
     */
    override fun onCheckedCallBack(radioGroup: RadioGroup, viewID: Int) {
        if (viewID == R.id.rbVoidOrderYes) {
            activity.dataViewModel.setVoidOrderEnable(true)
        } else {
            activity.dataViewModel.setVoidOrderEnable(false)
        }
    }
}
