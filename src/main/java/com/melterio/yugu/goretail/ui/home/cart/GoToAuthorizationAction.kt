/*
 * A no-argument action that calls goToAuthorization on the cart fragment it holds.
 */
package com.melterio.yugu.goretail.ui.home.cart

private class GoToAuthorizationAction(private val fragment: HomeCartFragment) : () -> Unit {
    override fun invoke() {
        fragment.goToAuthorization()
    }
}
