/*
 * Each invoke returns a new CategoriesDBService, and because the object is private, it is visible
 * only in this file.
 */
package com.melterio.yugu.goretail.ui.reports

import com.melterio.yugu.goretail.ui.manage.service.CategoriesDBService

private object CategoriesDBServiceFactory : () -> CategoriesDBService {
    override fun invoke(): CategoriesDBService {
        return CategoriesDBService()
    }
}
