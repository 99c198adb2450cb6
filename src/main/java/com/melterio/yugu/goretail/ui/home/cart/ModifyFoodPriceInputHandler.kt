/*
 * Handles the price typed into the modify-price prompt by comparing it with the original price,
 * marking the order food as repriced or not, and then re-adding the food to the order.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.utils.calculate.BizCalculate

/**
 * 修改食物价格 - 输入价格回调处理器
 */
internal class ModifyFoodPriceInputHandler(
    private val price: String,
    private val fragment: HomeCartFragment,
    private val tempOrderFood: Bt_OrderFoods
) : (String) -> Unit {

    override fun invoke(it: String) {
        // When equation reports that the input matches the original price, any override is
        // cleared, so modify_price resets to 0.0 and the flag to 0.
        if (BizCalculate.equation(price, it)) {
            fragment.logInToBack("点击-食物价格返回-${tempOrderFood.food_name}-价格相等")
            tempOrderFood.modify_price = 0.0
            tempOrderFood.is_modify_price = 0
        } else {
            fragment.logInToBack("点击-食物价格返回-${tempOrderFood.food_name}-${BizCalculate.convertBigDecimal(it).toDouble()}")
            tempOrderFood.modify_price = BizCalculate.convertBigDecimal(it).toDouble()
            tempOrderFood.is_modify_price = 1
        }
        fragment.selfViewModel.addNewOrderFoodToOrder(1, tempOrderFood)
    }
}
