/*
 * Copies the choice about changing EFTPOS settings from its radio group into the staff view model
 * held by ModifyStaffActivity.
 */
package com.melterio.yugu.goretail.ui.staff.modify

import android.widget.RadioGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.OnRadioGroupChildCheckedCallBack

class ChangeEftposCheckedCallBack(
    private val activity: ModifyStaffActivity,
    layout: ConstraintLayout
) : OnRadioGroupChildCheckedCallBack(layout) {
    /**
     * Only rbChnageEtfposSettingYes enables the flag, and any other checked child in the group
     * disables it, so each change writes a value.
     */
    override fun onCheckedCallBack(radioGroup: RadioGroup, viewID: Int) {
        if (viewID == R.id.rbChnageEtfposSettingYes) {
            activity.dataViewModel.setChangeEftposEnable(true)
        } else {
            activity.dataViewModel.setChangeEftposEnable(false)
        }
    }
}
