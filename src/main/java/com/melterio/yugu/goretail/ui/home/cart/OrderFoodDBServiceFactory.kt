/*
 * Private function object that builds a new OrderFoodDBService on each call to invoke.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.service.OrderFoodDBService

/**
 * 单例：订单内商品列表
 */
private object OrderFoodDBServiceFactory : () -> OrderFoodDBService {
    override fun invoke(): OrderFoodDBService = OrderFoodDBService()
}
