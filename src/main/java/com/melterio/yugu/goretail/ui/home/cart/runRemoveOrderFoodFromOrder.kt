package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods

/**
 * Removes the given food from the order; when no food is left the order's
 * transactions are revoked and the order is reloaded.
 */
internal suspend fun HomeCartViewModel.runRemoveOrderFoodFromOrder(orderFood: Bt_OrderFoods) {
    logInToBack("delete-orderState = ${order.orderStatus}")
    val iterator = orderFoodList.iterator()
    while (iterator.hasNext()) {
        val it = iterator.next()
        // Only the first food with a matching carID leaves the in-memory list.
        if (it.carID == orderFood.carID) {
            iterator.remove()
            break
        }
    }
    // The database delete runs even when no in-memory entry matched.
    orderFoodDBService.deleteOrderFoodByCarID(orderFood.carID)
    // With no food left, transactions are revoked and the order reloaded instead of recalculated.
    if (orderFoodList.isEmpty()) {
        transactionDBService.revocationTransactionByDISSUR(order.orderNo)
        getOrderByOrderNo(order.orderNo)
    } else {
        calculateOrderFood(orderFoodList, true)
    }
}
