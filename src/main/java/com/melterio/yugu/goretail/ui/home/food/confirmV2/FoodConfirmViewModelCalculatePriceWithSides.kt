/*
 * Returns the unit price of the order food plus every chosen side's price times its quantity, as a
 * decimal string.
 */
package com.melterio.yugu.goretail.ui.home.food.confirmV2

import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.calculate.FoodCalculate

//商品价格加上已选侧菜价格
internal fun FoodConfirmViewModel.calculatePriceWithSides(): String {
    var price = FoodCalculate.getPriceWithoutNum(orderFood, false)
    // With no side groups chosen, the base price is returned directly.
    if (chosenFoodSideIDsGroup.values.isEmpty()) return price
    chosenFoodSideIDsGroup.values.forEach { sideSet ->
        sideSet.forEach {
            val sidePrice = getSidePrice(it)
            if (!BizCalculate.equationZero(sidePrice)) {
                // A side with no recorded quantity counts once.
                val quantity = sideQuaMap[it]?.count ?: "1.00"
                price =
                    BizCalculate.add(price, BizCalculate.multiply(sidePrice, quantity))
            }
        }
    }
    // The total is kept at "0.00" or above; for example, a base of 10.00 with a side of 2.00 at
    // quantity 3.00 gives 16.00.
    return BizCalculate.getMax(price, "0.00")
}
