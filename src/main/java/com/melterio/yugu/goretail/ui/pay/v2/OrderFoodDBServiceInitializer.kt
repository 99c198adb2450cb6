/*
 * Builds a new OrderFoodDBService per invoke rather than reusing one.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import com.melterio.yugu.goretail.litepal.service.OrderFoodDBService

internal object OrderFoodDBServiceInitializer : () -> OrderFoodDBService {
    override fun invoke(): OrderFoodDBService = OrderFoodDBService()
}
