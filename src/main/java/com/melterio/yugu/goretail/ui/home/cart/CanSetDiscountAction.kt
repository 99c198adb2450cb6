/*
 * Passes a chosen cashier's ID to the discount view model's isCanSetDiscount check, together with
 * the last three values of a four-part entity held from construction.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.entity.DataEntity4
import com.melterio.yugu.goretail.litepal.model.Tb_Cashier

/**
 * The entity's first, Boolean value is never passed on; only data2, data3 and data4 reach the
 * check.
 */
private class CanSetDiscountAction(
    private val fragment: HomeCartFragment,
    private val entity: DataEntity4<Boolean, String, String, String>
) : (Tb_Cashier) -> Unit {
    override fun invoke(tbCashier: Tb_Cashier) {
        fragment.cashierDiscountViewModel.isCanSetDiscount(
            tbCashier.cashier_id,
            entity.data2,
            entity.data3,
            entity.data4
        )
    }
}
