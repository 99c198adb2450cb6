/*
 * Builds a new ProductDBService each time this no-argument function object is invoked.
 */
package com.melterio.yugu.goretail.ui.home.food.confirm

import com.melterio.yugu.goretail.ui.manage.service.ProductDBService

internal object ProductDBServiceProvider : (() -> ProductDBService) {
    override fun invoke(): ProductDBService {
        return ProductDBService()
    }
}
