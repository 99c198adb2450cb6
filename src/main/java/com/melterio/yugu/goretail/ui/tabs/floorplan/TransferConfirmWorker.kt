/*
 * Builds the from/to pair for a move confirmation. Each side's order is looked up by its order
 * number and converted, then tagged with the id and tableNo sent from JS. The pair is posted to
 * transferLiveData.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.MoveOrderJsData
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.TableOrderData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 并桌转台确定操作
 */
internal class TransferConfirmWorker(
    private val fromOrderData: MoveOrderJsData.MoveOrderData,
    private val toOrderData: MoveOrderJsData.MoveOrderData,
    private val model: FloorPlanViewModel,
) {
    suspend operator fun invoke() {
        // The database lookups run on IO, and postValue is used because this is not the main
        // thread.
        withContext(Dispatchers.IO) {
            val fromOrderactId = fromOrderData.orderNo
            val toOrderactId = toOrderData.orderNo
            val fromOrder = model.orderDBService.getOrderByOrderNo(fromOrderactId)
            // With no stored order, a bare TableOrderData keeps only the id and tableNo, so that
            // side is still posted.
            val fromTableOrderData = if (fromOrder != null) {
                model.convertToTableOrder(fromOrder).also {
                    it.id = fromOrderData.id
                    it.tableNo = fromOrderData.tableNo
                }
            } else TableOrderData(id = fromOrderData.id, tableNo = fromOrderData.tableNo)

            val toOrder = model.orderDBService.getOrderByOrderNo(toOrderactId)
            val toTableOrderData = if (toOrder != null) {
                model.convertToTableOrder(toOrder).also {
                    it.id = toOrderData.id
                    it.tableNo = toOrderData.tableNo
                }
            } else TableOrderData(id = toOrderData.id, tableNo = toOrderData.tableNo)
            model.transferLiveData.postValue(DataEntity2(fromTableOrderData, toTableOrderData))
        }
    }
}
