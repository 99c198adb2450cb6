/*
 * Copies the cash-box permission from its radio group into the staff view model held by
 * ModifyStaffActivity.
 */
package com.melterio.yugu.goretail.ui.staff.modify

import android.widget.RadioGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.OnRadioGroupChildCheckedCallBack

class OpenCashBoxCheckedCallBack(
    private val activity: ModifyStaffActivity,
    layout: ConstraintLayout
) : OnRadioGroupChildCheckedCallBack(layout) {
    /**
     * Only rbOpenCashBoxYes enables the permission, and every other checked child in the group
     * writes false.
     */
    override fun onCheckedCallBack(radioGroup: RadioGroup, viewID: Int) {
        if (viewID == R.id.rbOpenCashBoxYes) {
            activity.dataViewModel.setOpenCashBoxEnable(true)
        } else {
            activity.dataViewModel.setOpenCashBoxEnable(false)
        }
    }
}
