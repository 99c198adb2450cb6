/*
 * Reloads one order and, when its customTableNo matches a preset table, posts its converted
 * TableOrderData on syncOrderLiveData. The posted value carries that table's number and id;
 * otherwise nothing is posted.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import com.melterio.yugu.goretail.utils.StringUtils

internal fun updateOrderByOrderNo(model: FloorPlanViewModel, orderNo: String) {
        model.orderDBService.getOrderByOrderNo(orderNo)?.let { tbOrderList ->
            if (!StringUtils.isNullOrEmpty(tbOrderList.customTableNo)) {
                model.presetTableDBService.getPresetTableByNumber(tbOrderList.customTableNo)
                    ?.let {
                        model.syncOrderLiveData.postValue(model.convertToTableOrder(tbOrderList).apply {
                            id = StringUtils.getNotNullValue(it.mark_id, it.desktop_id)
                            tableNo = it.number
                        })
                    }
            }
        }
    }
