/*
 * Turns the radio group behind the card payment setting into a boolean on the staff view model in
 * ModifyStaffActivity.
 */
package com.melterio.yugu.goretail.ui.staff.modify

import android.widget.RadioGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.OnRadioGroupChildCheckedCallBack

class CardPaymentCheckedCallBack(
    private val activity: ModifyStaffActivity,
    layout: ConstraintLayout
) : OnRadioGroupChildCheckedCallBack(layout) {
    /**
     * The Yes id checked here is rbAccessRecordYes, and any other checked child stores false for
     * card payment.
     */
    override fun onCheckedCallBack(radioGroup: RadioGroup, viewID: Int) {
        if (viewID == R.id.rbAccessRecordYes) {
            activity.dataViewModel.setCardPaymentEnable(true)
        } else {
            activity.dataViewModel.setCardPaymentEnable(false)
        }
    }
}
