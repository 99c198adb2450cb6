package com.melterio.yugu.goretail.service.sync

import com.melterio.yugu.goretail.litepal.model.Tb_Transaction

/**
 * Function object that returns a new empty transaction list on each call.
 */
object EmptyTransactionDataList : () -> MutableList<Tb_Transaction> {
    override fun invoke(): MutableList<Tb_Transaction> {
        return ArrayList()
    }
}
