/*
 * Constructs a new OperationDBService on each invoke and holds no instance itself.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import com.melterio.yugu.goretail.litepal.service.OperationDBService

internal object OperationDBServiceInitializer : () -> OperationDBService {
    override fun invoke(): OperationDBService = OperationDBService()
}
