/*
 * Bundles order fields with a table number; every field has a default, so it builds with no
 * arguments, with status starting at 1.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan.bean

data class TableOrderData(

    var orderStatus: Int = 0,
    var orderNo: String = "",
    var realNums: String = "",
    var payment: String = "",
    var status: Int = 1,
    var id: String = "",
    var tableNo:String = ""
)
