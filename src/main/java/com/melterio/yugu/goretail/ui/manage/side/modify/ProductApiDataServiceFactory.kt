/*
 * Builds a new ProductApiDataService each time it is invoked.
 */
package com.melterio.yugu.goretail.ui.manage.side.modify

import com.melterio.yugu.goretail.ui.manage.service.ProductApiDataService

val ProductApiDataServiceFactory: () -> ProductApiDataService = {
    ProductApiDataService()
}
