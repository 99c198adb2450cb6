/*
 * Formats an incoming price string and shows it as the activity's price.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.melterio.yugu.goretail.utils.StringFormat

private class ShowPriceLambda(
    private val activity: ModifyProductActivity
) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.showPrice(StringFormat.formatPrice(it))
    }
}
