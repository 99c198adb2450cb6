/*
 * Permission check that returns allowPrintDailySummary() for a CashierPermission, the same result
 * PrintDailySummaryPermission gives.
 */
package com.melterio.yugu.goretail.ui.more

import com.melterio.yugu.goretail.litepal.model.CashierPermission

class PrintDailySummaryCheck : Function1<CashierPermission, Boolean> {
    override fun invoke(cashierPermission: CashierPermission): Boolean {
        return cashierPermission.allowPrintDailySummary()
    }
}
