/*
 * Singleton function object that builds a new ProductApiDataService on each invoke() call.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.melterio.yugu.goretail.ui.manage.service.ProductApiDataService

internal object ProductApiServiceFactory : () -> ProductApiDataService {
    override fun invoke(): ProductApiDataService = ProductApiDataService()
}
