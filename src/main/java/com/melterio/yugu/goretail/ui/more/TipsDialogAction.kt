/*
 * Wraps a lambda as a Function0 and runs it each time invoke is called.
 */
package com.melterio.yugu.goretail.ui.more

internal class TipsDialogAction(val action: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        action.invoke()
    }
}
