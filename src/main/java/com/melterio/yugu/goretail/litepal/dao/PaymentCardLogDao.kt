/*
 * Stores and reads payment-card log rows through LitePal, scoped by the restaurantID inherited
 * from Dao: it saves one log, lists an order's payment entries, and prunes this restaurant's logs
 * older than a given time.
 */
package com.melterio.yugu.goretail.litepal.dao

import com.melterio.yugu.goretail.litepal.model.logs.PaymentCardLog
import org.litepal.LitePal

class PaymentCardLogDao : Dao() {


    fun saveLog(item: PaymentCardLog): Boolean {
        return item.save()
    }

    /**
     * 获取订单支付方式的集合
     */
    fun getPaymentLogByOrderNo(orderNo: String): MutableList<PaymentCardLog> {
        return LitePal.where("restaurantID = ? and orderNo = ?", restaurantID, orderNo)
            .find(PaymentCardLog::class.java)
    }


    fun deleteLogByTime(time: String): Boolean {
        return LitePal.deleteAll(PaymentCardLog::class.java, "restaurantID = ? and time < ?", restaurantID, time) > 0
    }

}
