/*
 * An object usable as a () -> OrderDBService factory; every call constructs a fresh
 * OrderDBService.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import com.melterio.yugu.goretail.litepal.service.OrderDBService

internal object OrderDBServiceFactory : () -> OrderDBService {
    override fun invoke(): OrderDBService {
        return OrderDBService()
    }
}
