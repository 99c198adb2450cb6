package com.melterio.yugu.goretail.ui.more

import com.melterio.yugu.goretail.litepal.model.CashierPermission

class ModifyItemsPermission : Function1<CashierPermission, Boolean> {
    override fun invoke(p1: CashierPermission): Boolean  = p1.allowModifyItems()
}
