/*
 * A singleton no-argument factory: each invoke builds a new OperationDBService, with no caching.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import com.melterio.yugu.goretail.litepal.service.OperationDBService

internal object OperationDBServiceFactory : () -> OperationDBService {
    override fun invoke(): OperationDBService {
        return OperationDBService()
    }
}
