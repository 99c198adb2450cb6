/*
 * Formats an incoming cost string as a price and shows it on the activity.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.melterio.yugu.goretail.utils.StringFormat

private class ShowCostLambda(
    private val activity: ModifyProductActivity,
) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.showCost(StringFormat.formatPrice(it))
    }
}
