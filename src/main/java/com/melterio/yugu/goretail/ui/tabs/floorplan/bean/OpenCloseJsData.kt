package com.melterio.yugu.goretail.ui.tabs.floorplan.bean

/**
 * JS端发过来的桌子状态调整的数据
 */
class OpenCloseJsData(
    var tableNo: String,
    var orderNo: String,
    var id: String,
) : BaseJsCallNativeData()
