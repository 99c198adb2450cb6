/*
 * Takes the typed maximum-discount text, shows it again through the activity and then stores it in
 * the view model.
 */
package com.melterio.yugu.goretail.ui.staff.modify

import com.melterio.yugu.goretail.utils.StringUtils

class MaximumDiscountLambda(private val activity: ModifyStaffActivity) : (String) -> Unit {
    override fun invoke(number: String) {
        // Values above 100 are ignored
        if (!StringUtils.isNullOrEmpty(number) && number.toInt() > 100) {
            return
        }
        activity.notifyMaximumDiscount(StringUtils.getNotNullValueWithEmpty(number))
        activity.dataViewModel.setMaximumDiscount(number)
    }
}
