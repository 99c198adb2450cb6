package com.melterio.yugu.goretail.print.bean

/**
 * 打印轮询 bean
 */
data class PrintPoll(
    /**
     * 订单编号
     */
    val orderNo: String,
    /**
     * 打印机标识
     */
    val printID: String,
    /**
     * 打印类型标识
     */
    val printType: String,
)
