/*
 * Groups a transaction type, a required status, an order source and a list of foods to print.
 */
package com.melterio.yugu.goretail.litepal.model

data class ScanPrintJson(
    var tran_type: String = "",
    var status: Int,
    var order_from: String = "",
    val printFoodList: List<Bt_OrderFoods> = emptyList()
)
