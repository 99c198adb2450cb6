/*
 * Applies a price entered for an order line. If it equals the original price, the line's price
 * change is cleared; otherwise the new value is stored and flagged. In both cases the line is then
 * sent back to the view model.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.utils.calculate.BizCalculate

private class ModifyFoodsPriceAction(
    private val price: String,
    private val fragment: HomeCartFragment,
    private val tempOrderFood: Bt_OrderFoods
) : (String) -> Unit {
    override fun invoke(result: String) {
        if (BizCalculate.equation(price, result)) {
            fragment.logInToBack("点击-食物价格返回-${tempOrderFood.food_name}-价格相等")
            tempOrderFood.modify_price = 0.0;
            tempOrderFood.is_modify_price = 0;
        } else {
            fragment.logInToBack("点击-食物价格返回-${tempOrderFood.food_name}-${BizCalculate.convertBigDecimal(result).toDouble()}")
            // The entered string is converted through BizCalculate to a double, so modify_price
            // holds a number, and is_modify_price set to 1 marks the line as repriced.
            tempOrderFood.modify_price = BizCalculate.convertBigDecimal(result).toDouble();
            tempOrderFood.is_modify_price = 1;
        }
        fragment.selfViewModel.addNewOrderFoodToOrder(
            1,
            tempOrderFood
        )
    }
}
