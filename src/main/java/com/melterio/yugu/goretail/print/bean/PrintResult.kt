package com.melterio.yugu.goretail.print.bean

import org.litepal.crud.LitePalSupport

/**
 * 打印结果类
 */
data class PrintResult(
    val printID: String = "",
    val resultMsg: String,
    val printerKey: String,
    var restaurantID: String? = null,
    var printTimes: String, //打印次数
    val showPrintTime: String
) : LitePalSupport()
