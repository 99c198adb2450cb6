/*
 * Copies the surcharge and discount choice from its radio group into the staff view model held by
 * ModifyStaffActivity.
 */
package com.melterio.yugu.goretail.ui.staff.modify

import android.widget.RadioGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.OnRadioGroupChildCheckedCallBack

class SurchargeDiscountCheckedCallBack(
    private val activity: ModifyStaffActivity,
    layout: ConstraintLayout
) : OnRadioGroupChildCheckedCallBack(layout) {
    /**
     * Unlike the other callbacks, the setter name here has no Enable suffix, but it takes true
     * only for rbSurchargeDiscountYes.
     */
    override fun onCheckedCallBack(radioGroup: RadioGroup, viewID: Int) {
        if (viewID == R.id.rbSurchargeDiscountYes) {
            activity.dataViewModel.setSurchargeDiscount(true)
        } else {
            activity.dataViewModel.setSurchargeDiscount(false)
        }
    }
}
