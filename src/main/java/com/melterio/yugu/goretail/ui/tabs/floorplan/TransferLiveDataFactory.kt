/*
 * Creates a new MutableLiveData holding a DataEntity2 of two TableOrderData values on each call.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import androidx.lifecycle.MutableLiveData

import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.TableOrderData

internal val transferLiveDataFactory = {
    MutableLiveData<DataEntity2<TableOrderData, TableOrderData>>()
}
