package com.melterio.yugu.goretail.ui.reports

import com.melterio.yugu.goretail.litepal.model.Tb_OrderList

// Wraps an order number in single quotes for joining into an ID list
private object OrderNoQuoter : (Tb_OrderList) -> CharSequence {
    /**
     * Example: an orderNo of A1 yields 'A1', with quotes added around it.
     */
    override fun invoke(item: Tb_OrderList): CharSequence {
        return "'${item.orderNo}'"
    }
}
