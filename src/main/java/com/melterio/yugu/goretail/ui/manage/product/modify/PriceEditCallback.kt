/*
 * Wraps a price-string lambda as a Function1, forwarding each price unchanged.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

internal class PriceEditCallback(
    private val function: (price: String) -> Unit
) : Function1<String, Unit> {
    override fun invoke(price: String) {
        function(price)
    }
}
