/*
 * Holds order_no, which defaults to an empty string when not given.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan.bean

data class PostOrderJsData(
        var order_no: String = ""
):BaseJsCallNativeData()
