/*
 * Permission check that returns what allowModifyItems() reports for the given CashierPermission.
 */
package com.melterio.yugu.goretail.ui.more

import com.melterio.yugu.goretail.litepal.model.CashierPermission

class ModifyItemsPermission : Function1<CashierPermission, Boolean> {
    override fun invoke(cashierPermission: CashierPermission): Boolean  = cashierPermission.allowModifyItems()
}
