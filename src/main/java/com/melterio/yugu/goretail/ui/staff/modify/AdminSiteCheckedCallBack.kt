/*
 * Copies the admin-site access choice from its radio group into the staff view model held by
 * ModifyStaffActivity.
 */
package com.melterio.yugu.goretail.ui.staff.modify

import android.widget.RadioGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.OnRadioGroupChildCheckedCallBack

class AdminSiteCheckedCallBack(private val activity: ModifyStaffActivity, layout: ConstraintLayout) :
    OnRadioGroupChildCheckedCallBack(layout) {
    /**
     * Every checked id other than rbAccessAdminSiteYes, such as a No button, sets the flag to
     * false, so the model always gets an explicit value.
     */
    override fun onCheckedCallBack(radioGroup: RadioGroup, viewID: Int) {
        if (viewID == R.id.rbAccessAdminSiteYes) {
            activity.dataViewModel.setAdminSiteEnable(true)
        } else {
            activity.dataViewModel.setAdminSiteEnable(false)
        }
    }
}
