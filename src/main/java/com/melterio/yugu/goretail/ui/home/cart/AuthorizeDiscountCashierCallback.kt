/*
 * Wraps a cashier callback so that invoking it runs the given function with the same cashier.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.model.Tb_Cashier

private class AuthorizeDiscountCashierCallback(private val f: (Tb_Cashier) -> Unit) : (Tb_Cashier) -> Unit {
    override fun invoke(cashier: Tb_Cashier) {
        f(cashier)
    }
}
