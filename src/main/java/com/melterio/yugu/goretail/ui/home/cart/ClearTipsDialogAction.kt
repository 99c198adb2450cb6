/*
 * Wraps a no-argument action so that invoking it simply runs the given function.
 */
package com.melterio.yugu.goretail.ui.home.cart

private class ClearTipsDialogAction(private val f: () -> Unit) : () -> Unit {
    override fun invoke() {
        f()
    }
}
