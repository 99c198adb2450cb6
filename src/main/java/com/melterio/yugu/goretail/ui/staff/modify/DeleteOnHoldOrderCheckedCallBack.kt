/*
 * Copies the choice about deleting on-hold orders from its radio group into the staff view model
 * held by ModifyStaffActivity.
 */
package com.melterio.yugu.goretail.ui.staff.modify

import android.widget.RadioGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.OnRadioGroupChildCheckedCallBack

class DeleteOnHoldOrderCheckedCallBack(
    private val activity: ModifyStaffActivity,
    layout: ConstraintLayout
) : OnRadioGroupChildCheckedCallBack(layout) {
    /**
     * Only rbDeleteOnHoldOrderYes gives true, and every other checked child in the group stores
     * false, so each change writes a value.
     */
    override fun onCheckedCallBack(radioGroup: RadioGroup, viewID: Int) {
        if (viewID == R.id.rbDeleteOnHoldOrderYes) {
            activity.dataViewModel.setDeleteOnHoldOrderEnable(true)
        } else {
            activity.dataViewModel.setDeleteOnHoldOrderEnable(false)
        }
    }
}
