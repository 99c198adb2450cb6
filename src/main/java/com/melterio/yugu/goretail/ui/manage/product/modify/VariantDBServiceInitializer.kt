/*
 * Creates a new VariantDBService on each invoke, for use wherever a () -> VariantDBService factory
 * is expected.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.melterio.yugu.goretail.litepal.service.VariantDBService

internal object VariantDBServiceInitializer : () -> VariantDBService  {
    override fun invoke(): VariantDBService {
        return VariantDBService()
    }

}
