/*
 * Carries member top-up receipt values as strings, with the money fields defaulting to the text
 * 0.00.
 */
package com.melterio.yugu.goretail.ui.member.bean

data class MemberTopUpPrintData(
    var order_no: String = "",
    var tran_id: String = "",
    var user_id: String = "",
    var user_name: String = "",
    var user_phone: String = "",
    var receipt_num: String = "",
    var time: String,
    var topup_price: String = "0.00",
    var gitf_price: String = "0.00",
    var remaining_price: String = "0.00",
    var balance: String = "0.00",
    var receipt: String = "",
)
