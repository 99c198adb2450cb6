/*
 * Invokes the wrapped no-argument callback each time it is invoked.
 */
package com.melterio.yugu.goretail.ui.home.cart

internal class TipsDialogForwarder(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
