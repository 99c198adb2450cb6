/*
 * Singleton factory function returning a fresh ProductDBService every time it is invoked.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.melterio.yugu.goretail.ui.manage.service.ProductDBService

internal object ProductDBServiceFactory : () -> ProductDBService {
    override fun invoke(): ProductDBService = ProductDBService()
}
