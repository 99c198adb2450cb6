/*
 * Wraps a lambda as a Function0, running it on each invoke.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

internal class TipsDialogAction(
    private val f: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        f()
    }
}
