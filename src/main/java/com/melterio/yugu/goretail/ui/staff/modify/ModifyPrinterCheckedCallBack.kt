/*
 * Copies the printer-change permission from its radio group into the staff view model held by
 * ModifyStaffActivity.
 */
package com.melterio.yugu.goretail.ui.staff.modify

import android.widget.RadioGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.OnRadioGroupChildCheckedCallBack

class ModifyPrinterCheckedCallBack(private val activity: ModifyStaffActivity, layout: ConstraintLayout):
    OnRadioGroupChildCheckedCallBack(layout) {
    /**
     * The flag is true only for rbChangePrinterYes, and every other checked id in the group stores
     * false.
     */
    override fun onCheckedCallBack(radioGroup: RadioGroup, viewID: Int) {
        if (viewID == R.id.rbChangePrinterYes) {
            activity.dataViewModel.setModifyPrinterEnable(true)
        } else {
            activity.dataViewModel.setModifyPrinterEnable(false)
        }
    }
}
