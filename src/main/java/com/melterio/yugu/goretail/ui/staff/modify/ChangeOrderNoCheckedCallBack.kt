/*
 * Copies the choice about changing order numbers from its radio group into the staff view model
 * held by ModifyStaffActivity.
 */
package com.melterio.yugu.goretail.ui.staff.modify

import android.widget.RadioGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.OnRadioGroupChildCheckedCallBack

class ChangeOrderNoCheckedCallBack(
    private val activity: ModifyStaffActivity,
    layout: ConstraintLayout
) : OnRadioGroupChildCheckedCallBack(layout) {
    /**
     * The flag is true only when rbChangeOrderNoYes is the checked child, and any other id in the
     * group writes false.
     */
    override fun onCheckedCallBack(radioGroup: RadioGroup, viewID: Int) {
        if (viewID == R.id.rbChangeOrderNoYes) {
            activity.dataViewModel.setChangeOrderNoEnable(true)
        } else {
            activity.dataViewModel.setChangeOrderNoEnable(false)
        }
    }
}
