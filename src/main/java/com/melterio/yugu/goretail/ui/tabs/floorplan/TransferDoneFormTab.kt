/*
 * Looks up the orders on both sides of a table transfer and posts them together as one DataEntity2
 * on transferLiveData. Each side is converted with convertToTableOrder. It then gets the preset
 * table's number and an id taken from that table's mark_id and desktop_id through getNotNullValue.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.TableOrderData
import com.melterio.yugu.goretail.utils.StringUtils

internal fun transferDoneFormTab(
    model: FloorPlanViewModel,
    fromOrderNo: String,
    toOrderNo: String,
) {
    // Stays an empty TableOrderData when the order is missing, has no customTableNo, or no preset
    // table has that number.
    var fromData = TableOrderData()
    model.orderDBService.getOrderByOrderNo(fromOrderNo)?.let { tbOrderList ->
        if (!StringUtils.isNullOrEmpty(tbOrderList.customTableNo)) {
            model.presetTableDBService.getPresetTableByNumber(tbOrderList.customTableNo)
                ?.let {
                    fromData = model.convertToTableOrder(tbOrderList).apply {
                        id = StringUtils.getNotNullValue(
                            it.mark_id,
                            it.desktop_id,
                        )
                        tableNo = it.number
                    }
                }
        }
    }
    var toData = TableOrderData()
    model.orderDBService.getOrderByOrderNo(toOrderNo)?.let { tbOrderList ->
        if (!StringUtils.isNullOrEmpty(tbOrderList.customTableNo)) {
            model.presetTableDBService.getPresetTableByNumber(tbOrderList.customTableNo)
                ?.let {
                    toData = model.convertToTableOrder(tbOrderList).apply {
                        id = StringUtils.getNotNullValue(
                            it.mark_id,
                            it.desktop_id,
                        )
                        tableNo = it.number
                    }
                }
        }
    }
    // Posted unconditionally, with the from side first and the to side second, even when either
    // side is still empty.
    model.transferLiveData.postValue(
        DataEntity2(
            fromData,
            toData,
        ),
    )
}
