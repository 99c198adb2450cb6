/*
 * Each invoke returns a newly built OrderFoodDBService, so every call yields a distinct instance.
 */
package com.melterio.yugu.goretail.ui.reports

import com.melterio.yugu.goretail.litepal.service.OrderFoodDBService

private object OrderFoodDBServiceFactory : () -> OrderFoodDBService {
    override fun invoke(): OrderFoodDBService {
        return OrderFoodDBService()
    }
}
