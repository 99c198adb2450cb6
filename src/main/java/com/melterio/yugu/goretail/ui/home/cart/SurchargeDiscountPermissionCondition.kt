/*
 * Predicate passing a cashier only if their permission allows surcharges and discounts, gating
 * manual repricing.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.model.CashierPermission

/**
 * 加收/折扣权限条件
 */
class SurchargeDiscountPermissionCondition : (CashierPermission) -> Boolean {
    override fun invoke(cashierPermission: CashierPermission): Boolean {
        return cashierPermission.allowSurchargeDiscount()
    }
}
