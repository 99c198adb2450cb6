/*
 * Private function object that builds a new OperationDBService on each call to invoke.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.service.OperationDBService

/**
 * 单例：操作记录
 */
private object OperationDBServiceFactory : () -> OperationDBService {
    override fun invoke(): OperationDBService = OperationDBService()
}
