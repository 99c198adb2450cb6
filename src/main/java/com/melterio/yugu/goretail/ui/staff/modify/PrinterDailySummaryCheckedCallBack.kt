/*
 * Copies the daily-summary printing choice from its radio group into the staff view model held by
 * ModifyStaffActivity.
 */
package com.melterio.yugu.goretail.ui.staff.modify

import android.widget.RadioGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.utils.OnRadioGroupChildCheckedCallBack

class PrinterDailySummaryCheckedCallBack(
    private val activity: ModifyStaffActivity,
    layout: ConstraintLayout
) : OnRadioGroupChildCheckedCallBack(layout) {
    /**
     * The flag is true only when rbPrintDailySummaryYes is the checked child, and any other id in
     * the group stores false.
     */
    override fun onCheckedCallBack(radioGroup: RadioGroup, viewID: Int) {
        if (viewID == R.id.rbPrintDailySummaryYes) {
            activity.dataViewModel.setPrinterDailySummaryEnable(true)
        } else {
            activity.dataViewModel.setPrinterDailySummaryEnable(false)
        }
    }
}
