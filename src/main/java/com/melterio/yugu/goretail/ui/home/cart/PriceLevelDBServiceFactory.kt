/*
 * Private function object that builds a new PriceLevelDBService on each call to invoke.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.service.PriceLevelDBService

/**
 * 单例：价格等级数据
 */
private object PriceLevelDBServiceFactory : () -> PriceLevelDBService {
    override fun invoke(): PriceLevelDBService = PriceLevelDBService()
}
