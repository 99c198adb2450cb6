/*
 * Carries tableNo, id and num, all required, and compares by value.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan.bean

data class OpenStageJsData(
        var tableNo: String,
        var id: String,
        var num: String
):BaseJsCallNativeData()
