/*
 * Builds a fresh OrderDBService each time it is invoked and caches nothing.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import com.melterio.yugu.goretail.litepal.service.OrderDBService

internal object OrderDBServiceInitializer : () -> OrderDBService {
    override fun invoke(): OrderDBService = OrderDBService()
}
