/*
 * A predicate that accepts a cash-out amount string only when BizCalculate.greaterZero judges it
 * above zero.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.utils.calculate.BizCalculate

private object CashOutNonZeroCheck : (String) -> Boolean {
    override fun invoke(value: String): Boolean {
        return BizCalculate.greaterZero(value)
    }
}
