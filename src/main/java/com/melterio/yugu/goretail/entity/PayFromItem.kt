/*
 * Amount, count and source type of a payment, all strings; the empty default type matches no
 * constant below.
 */
package com.melterio.yugu.goretail.entity

data class PayFromItem(
    var amount: String = "",
    var num: String = "",
    var type: String = ""
) {
    companion object {
        const val SCAN = "scan"
        const val SELF = "self"
        const val APP = "app"
        const val CASHIER = "cashier"
    }
}
