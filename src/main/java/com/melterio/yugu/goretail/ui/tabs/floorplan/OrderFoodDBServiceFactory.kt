/*
 * A singleton factory function: each invocation returns a newly constructed OrderFoodDBService,
 * never a cached one.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import com.melterio.yugu.goretail.litepal.service.OrderFoodDBService

internal object OrderFoodDBServiceFactory : () -> OrderFoodDBService {
    override fun invoke(): OrderFoodDBService {
        return OrderFoodDBService()
    }
}
