/*
 * Callback that calls goToAuthorization() on the given MoreMineActivity when invoked.
 */
package com.melterio.yugu.goretail.ui.more

internal class GoToAuthorizationAction(private val activity: MoreMineActivity) : () -> Unit {
    override fun invoke() {
        activity.goToAuthorization()
    }
}
