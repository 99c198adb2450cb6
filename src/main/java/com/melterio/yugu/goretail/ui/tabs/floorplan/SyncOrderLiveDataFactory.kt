/*
 * Creates a new, empty MutableLiveData holding TableOrderData on each call.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import androidx.lifecycle.MutableLiveData

import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.TableOrderData

internal val syncOrderLiveDataFactory = {
    MutableLiveData<TableOrderData>()
}
