package com.melterio.yugu.goretail.ui.home.food.confirmV2

import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.calculate.FoodCalculate

//商品价格加上已选侧菜价格
internal fun FoodConfirmViewModel.calculatePriceWithSides(): String {
    // Starts from the food's price without quantity; each priced side is added on top.
    var sidePrice = FoodCalculate.getPriceWithoutNum(orderFood, false)
    if (chosenFoodSideIDsGroup.values.isEmpty()) return sidePrice
    chosenFoodSideIDsGroup.values.forEach { sideSet ->
        sideSet.forEach {
            val sidePrice1 = getSidePrice(it)
            if (!BizCalculate.equationZero(sidePrice1)) {
                // A side with no quantity entry counts as one.
                val food_count = sideQuaMap[it]?.count ?: "1.00"
                sidePrice =
                    BizCalculate.add(sidePrice, BizCalculate.multiply(sidePrice1, food_count))
            }
        }
    }
    // Never below zero. Example: food 10.00 plus a 2.50 side with count 2 gives 15.00.
    return BizCalculate.getMax(sidePrice, "0.00")
}
