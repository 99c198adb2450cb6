package com.melterio.yugu.goretail.service.sync

import com.melterio.yugu.goretail.litepal.model.Tb_OrderList

/**
 * Function object that returns a new empty order list on each call.
 */
object EmptyOrderDataList : () -> MutableList<Tb_OrderList> {
    override fun invoke(): MutableList<Tb_OrderList> {
        return ArrayList()
    }
}
