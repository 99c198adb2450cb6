package com.melterio.yugu.goretail.entity

/**
 * 统计银行卡支付的相关数据
 */
data class StaticBankItem(
    var title: String = "",
    var order_number: String = "",
    var total: String = "",
)
