/*
 * A predicate that reports whether a cashier's permissions allow a surcharge discount, by
 * delegating to allowSurchargeDiscount.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.model.CashierPermission

class SurchargeDiscountPermission : (CashierPermission) -> Boolean {
    override fun invoke(cashierPermission: CashierPermission): Boolean {
        return cashierPermission.allowSurchargeDiscount()
    }
}
