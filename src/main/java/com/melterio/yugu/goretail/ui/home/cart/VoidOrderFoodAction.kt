/*
 * Voids an order line. The action passes the line to the view model's voidOrderFood.
 * voidOrderFoodAction marks the first entry with the same car ID as void and unprinted, stamps its
 * void time, moves it to the end of the list, then recalculates.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.utils.MyTimeUtils

private class VoidOrderFoodAction(
    private val fragment: HomeCartFragment,
    private val tempOrderFood: Bt_OrderFoods
) : () -> Unit {

    override fun invoke() {
        fragment.selfViewModel.voidOrderFood(tempOrderFood)
    }
}

internal fun HomeCartViewModel.voidOrderFoodAction(orderFood: Bt_OrderFoods) {
    val iterator = orderFoodList.iterator()
    while (iterator.hasNext()) {
        val foods = iterator.next()
        if (foods.getCarID() == orderFood.getCarID()) {
            foods.setIs_void("1") //标记void商品
            foods.is_Print = "0"
            foods.setVoidTime(MyTimeUtils.getNowMillstoString())
            iterator.remove()
            //然后把结果添加到源始集合
            orderFoodList.add(foods)
            // Leaving right after add stops the iterator from being used again on the changed
            // list.
            break
        }
    }
    //然后顺便计算出实际金额
    calculateOrderFood(orderFoodList, true)
}
