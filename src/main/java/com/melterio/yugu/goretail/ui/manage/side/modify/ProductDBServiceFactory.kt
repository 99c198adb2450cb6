/*
 * Builds a new ProductDBService each time it is invoked.
 */
package com.melterio.yugu.goretail.ui.manage.side.modify

import com.melterio.yugu.goretail.ui.manage.service.ProductDBService

val ProductDBServiceFactory:() -> ProductDBService = {
    ProductDBService()
}
