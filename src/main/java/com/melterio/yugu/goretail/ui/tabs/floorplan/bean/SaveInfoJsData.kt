package com.melterio.yugu.goretail.ui.tabs.floorplan.bean

/**
 * tableInfo 桌设置数据
saveScale 页面缩放比例
sectionArr 区域数据
 */
class SaveInfoJsData(
        var tableInfo: String = "",//桌设置数据
        var saveScale: String = "",//页面缩放比例
        var sectionArr: String = ""//区域数据
):BaseJsCallNativeData()
