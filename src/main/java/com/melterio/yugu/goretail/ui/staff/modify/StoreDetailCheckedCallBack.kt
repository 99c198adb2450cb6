/*
 * Copies the store-detail access choice from its radio group into the staff view model held by
 * ModifyStaffActivity.
 */
package com.melterio.yugu.goretail.ui.staff.modify

import android.widget.RadioGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.OnRadioGroupChildCheckedCallBack

class StoreDetailCheckedCallBack(
    private val activity: ModifyStaffActivity,
    layout: ConstraintLayout
) : OnRadioGroupChildCheckedCallBack(layout) {
    /**
     * Only rbAccessStoreDetailYes grants access, and every other checked child in the group stores
     * false.
     */
    override fun onCheckedCallBack(radioGroup: RadioGroup, viewID: Int) {
        if (viewID == R.id.rbAccessStoreDetailYes) {
            activity.dataViewModel.setStoreDetailEnable(true)
        } else {
            activity.dataViewModel.setStoreDetailEnable(false)
        }
    }
}
