/*
 * Calls initLimitContent on the price level before priceLevelHelper.enableTime checks it, then
 * posts the outcome, the level and isNowChoose as one Triple to applyPriceLevelLiveData.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.model.Tb_PriceLevel

//是否可以使用价格等级
internal suspend fun HomeCartViewModel.checkPriceLevelDataAction(
    priceLevel: Tb_PriceLevel,
    isNowChoose: Boolean
) {
    priceLevel.initLimitContent()
    val enable = priceLevelHelper.enableTime(priceLevel)
    applyPriceLevelLiveData.postValue(Triple(enable, priceLevel, isNowChoose))
}
