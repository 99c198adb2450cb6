/*
 * Builds a new CategoriesDBService each time it is invoked, with no caching, so every caller gets
 * its own instance.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.melterio.yugu.goretail.ui.manage.service.CategoriesDBService

private object CategoriesDBServiceFactory : () -> CategoriesDBService {
    override fun invoke(): CategoriesDBService {
        return CategoriesDBService()
    }
}
