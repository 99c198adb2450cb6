/*
 * Computes a food's unit price plus its chosen sides, and returns it as a decimal string. It reads
 * the model's chosen side ids by category, looks up each side's price in sidePriceMap and its
 * quantity in sideQuaMap, and adds price times quantity to the base price. Example: base "10.00",
 * side A "2.00" × "3.00" and a zero-priced side B gives 10.00 + 6.00 = 16.00.
 */
package com.melterio.yugu.goretail.ui.home.food.confirm

import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.calculate.FoodCalculate

internal fun calculatePriceWithSides(model: FoodConfirmViewModel): String {
    // 当前选择的菜品规格id列表
    val currentChosenList = model.chosenFoodSideIDsGroup.values
    // The base price comes from FoodCalculate with the food's quantity not applied.
    val tempPrice = FoodCalculate.getPriceWithoutNum(
        model.orderFood, false
    )
    if (!currentChosenList.isNullOrEmpty()) {
        var currentFoodPriceTemp = tempPrice
        for (sublist in currentChosenList) {
            for (id in sublist) {
                // 该规格id 对应的价格
                val sidePrice = model.sidePriceMap[id] ?: "0.00"
                // Zero-priced sides are skipped, so a missing price entry adds nothing.
                if (BizCalculate.equationZero(sidePrice)) {
                    continue
                }
                // 该规格id 对应的选择数量
                val optionBean = model.sideQuaMap[id]
                // A side with no quantity entry counts as one unit.
                val sideQuantity = optionBean?.count ?: "1.00"
                val currMultiply = BizCalculate.multiply(
                    sidePrice,
                    sideQuantity
                )
                currentFoodPriceTemp = BizCalculate.add(
                    currentFoodPriceTemp,
                    currMultiply
                )
            }
        }
        // 判断运行出来结果是否 小于 0，如果小于0 直接赋值 0
        currentFoodPriceTemp = BizCalculate.getMax(
            currentFoodPriceTemp,
            "0.00"
        )
        return currentFoodPriceTemp
    } else {
        // With no side groups, the base price is returned as it is and is not clamped at zero.
        return tempPrice
    }
}
