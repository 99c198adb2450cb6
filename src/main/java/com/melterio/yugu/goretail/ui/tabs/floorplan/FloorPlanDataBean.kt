/*
 * Holds floor-plan fields with defaults, so absent values become zero or empty strings.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

data class FloorPlanDataBean(
    var isSave: Int = 0, var tableData: String="",
    var realTableData: String="", var data: String="", var code: Int = 0,
    var presetData: String="",var saveScale:String="",var sectionData: String=""
)
