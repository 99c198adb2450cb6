/*
 * Applies a remark entered for an order line. It logs the remark, stores it on the line and sends
 * the line to the view model. It returns true every time, whatever the remark.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods

private class ReturnedFoodRemarkHandler(
    private val fragment: HomeCartFragment,
    private val tempOrderFood: Bt_OrderFoods
) : (String) -> Boolean {
    override fun invoke(remark: String): Boolean {
        fragment.logInToBack("点击-食物remark返回-${tempOrderFood.food_name}-$remark")
        tempOrderFood.remark = remark
        fragment.selfViewModel.addNewOrderFoodToOrder(
            1,
            tempOrderFood
        )
        return true
    }
}
