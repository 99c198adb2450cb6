/*
 * Function object wrapping its argument in single quotes: abc becomes 'abc'.
 */
package com.melterio.yugu.goretail.ui.pay.v2

internal object PrepaidFoodCarIdQuoter : (String) -> CharSequence {
    override fun invoke(it: String) = "'$it'"
}
