/*
 * Singleton factory returning a new ModifyVariantAdapter on every invoke call.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

internal object VariantAdapterFactory : Function0<ModifyVariantAdapter> {
    override fun invoke(): ModifyVariantAdapter {
        return ModifyVariantAdapter()
    }
}
