/*
 * Initial floor plan payload: data defaults to the JSON text "{}", and every list and map starts
 * empty.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan.bean

data class InitInfoBean(
    var code: Int = 0,
    var data: String = "{}",
    var isSave: Int = 0,
    var presetData: List<Table> = listOf(),
    var saveScale: String = "",
    var sectionData: List<Section> = listOf(),
    var tableData: Map<String, TableOrderData> = mapOf(),
    var realTableData: Map<String, List<Table>> = mapOf()
)
