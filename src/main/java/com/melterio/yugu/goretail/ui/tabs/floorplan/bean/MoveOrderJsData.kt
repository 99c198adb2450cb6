/*
 * Table transfer message with two MoveOrderData parts, move and toMove; being inner, MoveOrderData
 * needs an enclosing instance.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan.bean

/**
 * 转台数据
 */
class MoveOrderJsData: BaseJsCallNativeData(){
    var move =MoveOrderData()
    var toMove =MoveOrderData()

    inner class MoveOrderData(
        var orderNo:String="",
        var tableNo:String="",
        var id: String ="",
    )
}
