/*
 * Defines a payment card log row saved through LitePal, linking a message to an invoice, order and
 * restaurant.
 */
package com.melterio.yugu.goretail.litepal.model.logs

import org.litepal.crud.LitePalSupport

data class PaymentCardLog(
    val invoiceID: String,
    val time: String,
    val showTime: String,
    val msg: String,
    val orderNo: String,
    val restaurantID: String,
) : LitePalSupport()
