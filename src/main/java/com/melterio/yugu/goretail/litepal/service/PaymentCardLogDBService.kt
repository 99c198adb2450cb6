/*
 * Forwards payment-card log saves, lookups by order number and deletions by time to one lazily
 * created PaymentCardLogDao, returning the dao's results unchanged and keeping no other state.
 */
package com.melterio.yugu.goretail.litepal.service

import com.melterio.yugu.goretail.litepal.dao.PaymentCardLogDao
import com.melterio.yugu.goretail.litepal.model.logs.PaymentCardLog
import com.melterio.yugu.goretail.service.BaseDBService

class PaymentCardLogDBService : BaseDBService() {
    private val dao: PaymentCardLogDao by lazy {
        PaymentCardLogDao()
    }

    fun saveLog(item: PaymentCardLog) = dao.saveLog(item)
    fun getPaymentLogByOrderNo(orderNo: String) = dao.getPaymentLogByOrderNo(orderNo)
    fun deleteLogByTime(time: String) = dao.deleteLogByTime(time)
}
