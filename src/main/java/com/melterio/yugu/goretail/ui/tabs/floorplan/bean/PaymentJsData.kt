/*
 * Wraps one required orderNo in a BaseJsCallNativeData subtype.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan.bean

data class PaymentJsData(
        var orderNo: String
):BaseJsCallNativeData()
