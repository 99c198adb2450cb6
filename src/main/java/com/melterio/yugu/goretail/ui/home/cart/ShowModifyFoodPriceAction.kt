/*
 * Action run after password verification succeeds. It works out the food's reference price the
 * same way as the price-level handler, then opens the price prompt, whose result goes to
 * ModifyFoodPriceInputHandler.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.utils.StringUtils

/**
 * 显示修改食物价格弹窗 - action 回调
 */
internal class ShowModifyFoodPriceAction(
    private val tempOrderFood: Bt_OrderFoods,
    private val fragment: HomeCartFragment
) : () -> Unit {

    override fun invoke() {
        val price =
            if (tempOrderFood.isWeightFood() || tempOrderFood.hasSide()) {
                tempOrderFood.side_price
            } else {
                StringUtils.getNotNullValue(tempOrderFood.retailPrice, tempOrderFood.price)
            }
        // The prompt title uses cashier_name, falling back to food_name.
        fragment.showModifyOrderFoodPrice(
            price, StringUtils.getNotNullValue(tempOrderFood.cashier_name, tempOrderFood.food_name),
            ModifyFoodPriceInputHandler(price, fragment, tempOrderFood)
        )
    }
}
