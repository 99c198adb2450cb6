/*
 * Function object that builds a new NewSkuCodeDBService each time it is invoked.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.melterio.yugu.goretail.litepal.service.NewSkuCodeDBService

internal object NewSkuDBServiceFactory : () -> NewSkuCodeDBService {
    override fun invoke(): NewSkuCodeDBService = NewSkuCodeDBService()
}
