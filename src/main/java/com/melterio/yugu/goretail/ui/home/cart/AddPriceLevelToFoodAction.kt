/*
 * Sets the current price level, and recalculates the existing order lines with it only when
 * isNowChoose is true.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.model.Tb_PriceLevel

//切换等级
internal fun HomeCartViewModel.addPriceLevelToFoodAction(
    priceLevel: Tb_PriceLevel,
    isNowChoose: Boolean
) {
    currentPriceLevel = priceLevel
    if (isNowChoose) {
        //如果是立刻重做
        calculateOrderFood(orderFoodList)
    }
}
