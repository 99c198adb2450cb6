/*
 * A factory that builds a new CartOrderFoodDiffUtil on every call.
 */
package com.melterio.yugu.goretail.ui.home.cart

private object OrderFoodDiffUtilFactory : () -> CartOrderFoodDiffUtil {
    override fun invoke(): CartOrderFoodDiffUtil {
        return CartOrderFoodDiffUtil()
    }
}
