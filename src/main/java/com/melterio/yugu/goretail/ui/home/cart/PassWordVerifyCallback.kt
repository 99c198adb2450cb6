/*
 * Adapts a permission predicate and a success action to the password dialog's callback interface:
 * the condition check delegates to the predicate, success runs the action, and failure does
 * nothing.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.litepal.model.CashierPermission
import com.melterio.yugu.goretail.ui.dialog.PassWordVerifyDialog

/**
 * 密码验证回调
 */
class PassWordVerifyCallback(
    private val condition: (CashierPermission) -> Boolean,
    private val onSuccess: () -> Unit
) : PassWordVerifyDialog.OnVerifyCallBack {
    override fun onVerifyConditions(cashierPermission: CashierPermission): Boolean {
        return condition(cashierPermission)
    }

    override fun onVerifySuccess() {
        onSuccess()
    }

    override fun onVerifyFailure() {
    }
}
