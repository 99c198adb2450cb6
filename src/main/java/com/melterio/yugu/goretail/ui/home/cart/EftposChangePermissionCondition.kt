/*
 * Predicate that passes a cashier only when their permission record allows changing EFTPOS
 * settings.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.model.CashierPermission

/**
 * EFTPOS 设置修改权限条件
 */
class EftposChangePermissionCondition : (CashierPermission) -> Boolean {
    override fun invoke(cashierPermission: CashierPermission): Boolean {
        return cashierPermission.allowChangeEFTPOS()
    }
}
