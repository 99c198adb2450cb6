/*
 * Returns PromotionHelper.getInstance() on each call, so callers get that instance instead of a
 * new object.
 */
package com.melterio.yugu.goretail.ui.home.food.confirm

import com.melterio.yugu.goretail.utils.calculate.PromotionHelper

internal object PromotionHelperProvider : () -> PromotionHelper {
    override fun invoke(): PromotionHelper {
        return PromotionHelper.getInstance()
    }
}
