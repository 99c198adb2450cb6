/*
 * On the IO dispatcher, recalculates the order lines with the extra true flag when asked, then
 * posts true to clearMemberLiveData either way.
 */
package com.melterio.yugu.goretail.ui.home.cart

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//按需重算订单，并通知会员状态刷新
internal suspend inline fun HomeCartViewModel.cacheMemberAction(
    isCalculateFood: Boolean
) {
    withContext(Dispatchers.IO) {
        if (isCalculateFood) {
            calculateOrderFood(orderFoodList, true)
        }
        clearMemberLiveData.postValue(true)
    }
}
