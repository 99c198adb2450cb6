/*
 * Passes a String through unchanged as a CharSequence, for joinToString-style transforms.
 */
package com.melterio.yugu.goretail.ui.manage.side.modify

private object FoodIdsAsCharSequence : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        return it
    }
}
