/*
 * A predicate that reports whether a cashier's permissions allow moving a table, by delegating to
 * allowMoveTable.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.model.CashierPermission

class MoveTablePermission : (CashierPermission) -> Boolean {
    override fun invoke(cashierPermission: CashierPermission): Boolean {
        return cashierPermission.allowMoveTable()
    }
}
