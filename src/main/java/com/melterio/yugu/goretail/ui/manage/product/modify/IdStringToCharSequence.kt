/*
 * Returns the given side id string unchanged, as a CharSequence.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

object IdStringToCharSequence : (String) -> CharSequence {
    override fun invoke(foodSideId: String): CharSequence {
        return foodSideId
    }
}
