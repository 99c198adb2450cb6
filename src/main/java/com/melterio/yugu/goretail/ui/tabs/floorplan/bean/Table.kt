package com.melterio.yugu.goretail.ui.tabs.floorplan.bean

/**
 * id 桌   id
areaID 区域id
tableNo 桌编号
type 桌类型
left  left
top   top
width 元素宽带
height 高度
scaleX X值
scaleY Y
 */
data class Table(
        var id: String,//桌   id
        var areaID: Int,//区域id
        var tableNo: String = "",//桌编号
        var type: String = "",//桌类型
        var left: String = "",//left
        var top: String = "",//top
        var width: String = "",//元素宽带
        var height: String = "",//高度
        var text: String = "",
        var scaleX: String = "",//X值
        var scaleY: String = "",//Y值
        var sectionId: String = ""//区域id

)
