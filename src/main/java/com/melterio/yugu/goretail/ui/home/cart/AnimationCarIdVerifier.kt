/*
 * Adapts the cart fragment's view model check, verifyAnimationCarID, into a plain predicate on an
 * ID string.
 */
package com.melterio.yugu.goretail.ui.home.cart

internal class AnimationCarIdVerifier(private val fragment: HomeCartFragment) : (String) -> Boolean {
    override fun invoke(id: String): Boolean {
        return fragment.selfViewModel.verifyAnimationCarID(id)
    }
}
