/*
 * Private function object that builds a new OrderDBService on each call to invoke.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.service.OrderDBService

/**
 * 单例：订单
 */
private object OrderDBServiceFactory : () -> OrderDBService {
    override fun invoke(): OrderDBService = OrderDBService()
}
