/*
 * Handles an entered cash-out amount by logging it, then resetting the order with initOrder, then
 * handing the same string to onCashOut, in that order.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.service.db.LogByDBUtil

private class CashOutHandler(private val fragment: HomeCartFragment) :
    (String) -> Unit {
    override fun invoke(value: String) {
        LogByDBUtil.recordByDebug(" Cash out = $value")
        fragment.selfViewModel.initOrder()
        fragment.selfViewModel.onCashOut(value)
    }
}
