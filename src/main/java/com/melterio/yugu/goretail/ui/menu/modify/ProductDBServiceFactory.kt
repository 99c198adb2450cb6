/*
 * Supplies a lambda that builds a new ProductDBService on every call.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import com.melterio.yugu.goretail.ui.manage.service.ProductDBService

val ProductDBServiceFactory: () -> ProductDBService = {
    ProductDBService()
}
