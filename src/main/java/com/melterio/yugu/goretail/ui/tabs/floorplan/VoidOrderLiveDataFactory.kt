/*
 * Creates a new MutableLiveData holding pairs of order details and an order number.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import androidx.lifecycle.MutableLiveData

import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean

internal val voidOrderLiveDataFactory = {
    MutableLiveData<Pair<OrderDetailsInfoBean, String>>()
}
