package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods

private class VoidOrderFoodAction(
    private val fragment: HomeCartFragment,
    private val tempOrderFood: Bt_OrderFoods
) : () -> Unit {

    /**
     * Voids the order line captured when this action was built.
     */
    override fun invoke() {
        fragment.selfViewModel.voidOrderFood(tempOrderFood)
    }
}
