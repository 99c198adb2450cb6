/*
 * Passes each received string unchanged to the wrapped callback.
 */
package com.melterio.yugu.goretail.ui.home.cart

internal class ModifyOrderFoodQuaForwarder(
    private val callback: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(s: String) {
        callback(s)
    }
}
