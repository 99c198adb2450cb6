/*
 * Applies a quantity entered for an order line. The string is stored on the line as given, then
 * the line is sent to the view model with 1 as the first argument.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.utils.StringUtils

private class ReturnedFoodNumHandler(
    private val fragment: HomeCartFragment,
    private val tempOrderFood: Bt_OrderFoods
) : (String) -> Unit {
    override fun invoke(num: String) {
        // A given count below one is ignored
        if (StringUtils.isNullOrEmpty(num) || Integer.parseInt(num) < 1) {
            return
        }
        fragment.logInToBack("点击-食物数量返回-${tempOrderFood.food_name}-num = $num")
        tempOrderFood.num = num
        fragment.selfViewModel.addNewOrderFoodToOrder(
            1,
            tempOrderFood
        )
    }
}
