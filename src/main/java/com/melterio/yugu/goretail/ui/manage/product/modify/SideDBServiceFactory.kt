/*
 * Singleton factory function that constructs a new SideDBService on each invocation.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.melterio.yugu.goretail.ui.manage.service.SideDBService

internal object SideDBServiceFactory : () -> SideDBService {
    override fun invoke(): SideDBService = SideDBService()
}
