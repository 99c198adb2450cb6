/*
 * Holds tableNo, orderNo and id, all required, as a BaseJsCallNativeData subtype.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan.bean

data class OpenVoidJsData(
        var tableNo: String,
        var orderNo: String,//订单编号
        var id: String//桌位编号
):BaseJsCallNativeData()
