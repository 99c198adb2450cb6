/*
 * Turns the customers-access radio choice into a boolean on the view model. Only the
 * rbAccessCustomersYes button enables it.
 */
package com.melterio.yugu.goretail.ui.staff.modify

import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.OnRadioGroupChildCheckedCallBack

class CustomerEnableCheckedListener(
    private val activity: ModifyStaffActivity,
    layout: ConstraintLayout,
) : OnRadioGroupChildCheckedCallBack(layout) {

    override fun onCheckedCallBack(radioGroup: RadioGroup, viewID: Int) {
        // Any other checked id, including another button added to this group later, stores false.
        if (viewID == R.id.rbAccessCustomersYes) {
            activity.dataViewModel.setCustomerEnable(true)
        } else {
            activity.dataViewModel.setCustomerEnable(false)
        }
    }
}
