/*
 * Mutable holder of an order's numbers, amount, invoice number and creation time, all as strings.
 */
package com.melterio.yugu.goretail.entity

data class PushOrder(
    var order_no: String = "",
    var order_number: String = "",
    var order_amount: String = "",
    var invoice_number: String = "",
    var create_time: String = "",
)
