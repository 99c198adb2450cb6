/*
 * A predicate that keeps a cash-out amount string only when BizCalculate.greaterZero judges it
 * above zero.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.utils.calculate.BizCalculate

private object CashOutNonZeroFilter : (String) -> Boolean {
    override fun invoke(value: String): Boolean {
        return BizCalculate.greaterZero(value)
    }
}
