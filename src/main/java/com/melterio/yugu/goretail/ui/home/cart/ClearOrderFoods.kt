/*
 * Resets the cart by zeroing both price totals and deleting an order whose status is "-1" along
 * with its foods. It then starts a fresh order and clears the price level, member, transactions
 * and foods.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.model.Tb_PriceLevel

/**
 * 清理当前购物车
 */
internal suspend fun HomeCartViewModel.clearOrderFoodsInIo() {
    //订单总计和订单优惠总计
    noMembersTotalPrice = "0"
    //会员优惠
    memberTotalDiscountPrice = "0"
    // 状态为 -1 的订单连同商品一起删除
    if (order.orderStatus == "-1") {
        deleteOrderByOrderID(order.orderNo)
    }
    // 初始化当前订单
    initOrder()
    // 清空默认价格等级
    priceLevelLiveData.postValue(Pair(Tb_PriceLevel(), false))
    //清理当前的会员
    cacheMember(null, false)

    cacheTransactionsList(emptyList(),emptyList())
    //清理本地缓存的商品
    calculateOrderFood(emptyList(), true)
}
