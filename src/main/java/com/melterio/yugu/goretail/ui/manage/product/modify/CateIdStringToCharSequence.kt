/*
 * Returns the given side category id string unchanged, as a CharSequence.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

object CateIdStringToCharSequence : (String) -> CharSequence {
    override fun invoke(foodSideCateId: String): CharSequence {
        return foodSideCateId
    }
}
