/*
 * Passes a chosen cashier's ID to the cashier discount view model's isCanPutMistProduct check.
 * Nothing is returned to the caller; any result is left to the view model.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.model.Tb_Cashier

private class CanPutMistProductAction(private val fragment: HomeCartFragment) :
    (Tb_Cashier) -> Unit {
    override fun invoke(cashier: Tb_Cashier) {
        fragment.cashierDiscountViewModel.isCanPutMistProduct(cashier.cashier_id)
    }
}
