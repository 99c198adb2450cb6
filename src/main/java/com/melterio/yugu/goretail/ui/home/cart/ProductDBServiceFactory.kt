/*
 * Private function object that builds a new ProductDBService on each call to invoke.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.ui.manage.service.ProductDBService

/**
 * 单例：商品数据
 */
private object ProductDBServiceFactory : () -> ProductDBService {
    override fun invoke(): ProductDBService = ProductDBService()
}
