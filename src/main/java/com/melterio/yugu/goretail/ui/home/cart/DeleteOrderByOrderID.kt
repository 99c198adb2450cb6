/*
 * Removes the order record first, then all food rows under that order number.
 */
package com.melterio.yugu.goretail.ui.home.cart

/**
 * 根据订单id删除 订单 与 该订单下的所有商品
 */
internal suspend fun HomeCartViewModel.deleteOrderByOrderID(orderNo: String) {
    this.orderDBService.deleteOrderByOrderNo(orderNo)
    this.orderFoodDBService.deleteOrderFoodByOrderNo(orderNo)
}
