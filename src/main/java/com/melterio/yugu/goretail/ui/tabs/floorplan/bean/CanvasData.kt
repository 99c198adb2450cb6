/*
 * Saved canvas record holding its JSON, scale, save time, ids and selection flag.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan.bean

data class CanvasData(
    var saveScale: String = "",
    var is_select: Boolean = false,
    var restaurant_id: String = "",
    var saveTime: String = "",
    var canva_id: String = "",
    var canvaJson: String = ""
)
