/*
 * Recalculates the given food lines by handing them to calculateOrderFood.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods

fun HomeCartViewModel.offPromotionRecalculate(
    tempResult: MutableList<Bt_OrderFoods>,
) {
    calculateOrderFood(tempResult)
}
