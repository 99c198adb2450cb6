package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.FoodCalculate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Splits one unit off the given food, replaces it in the order food list with
 * the split parts and recalculates the order.
 */
internal suspend fun HomeCartViewModel.runSplitOrderFood(orderFood: Bt_OrderFoods) {
    withContext(Dispatchers.IO) {
        // Needs at least two parts: the first replaces the food, the second is inserted right
        // after it.
        val orderGoodsSonList = FoodCalculate.splitFoodByOneQua(orderFood)

        // The animation targets the last part's carID, or empty when there are no parts.
        cacheAnimationCarID(
            StringUtils.getNotNullValueWithEmpty(
                orderGoodsSonList.lastOrNull()?.carID
            )
        )
        // Only the first matching food is split, and the loop stops right after the insert.
        for ((index, orderFoodItem) in orderFoodList.withIndex()) {
            if (orderFoodItem.carID == orderFood.carID) {
                orderFoodList[index] = orderGoodsSonList.first()
                orderFoodList.add(index + 1, orderGoodsSonList[1])
                break
            }
        }
        calculateOrderFood(orderFoodList, true)
    }
}
