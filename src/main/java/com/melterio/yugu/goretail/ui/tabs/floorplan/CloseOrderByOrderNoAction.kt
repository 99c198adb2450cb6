/*
 * Closes an order by its number and, only if the close succeeds, re-reads the order, passes its
 * number to pushOrderData and builds an operation record from it for pushOperationItem. In every
 * successful case it then posts the table's ID and number to the view model's syncOrderLiveData.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.service.pull.PushSyncDataHelper
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.TableOrderData

internal class CloseOrderByOrderNoAction(
    val self: FloorPlanViewModel,
    private val orderNo: String,
    private val tableID: String,
    private val tableNo: String,
) {
    operator fun invoke() {
        // Nothing below runs when the close reports failure, so no live data is posted in that
        // case.
        val isCloseSucceed = self.orderDBService.closeOrderByOrderNo(orderNo)
        if (isCloseSucceed) {
            val currentOrder = self.orderDBService.getOrderByOrderNo(orderNo)
            if (currentOrder != null) {
                PushSyncDataHelper.getInstance().pushOrderData(orderNo)
                val singleOrderFoodList =
                    self.orderFoodDBService.getOrderFoodListByOrderNo(orderNo)
                val currentTableOperation =
                    self.operationDBService.generateOperation(
                        currentOrder.apply {
                            // apply sets the food list on the re-read order object itself, so
                            // generateOperation receives the order together with its food lines.
                            this.bt_orderFoods = singleOrderFoodList
                        }
                    )
                if (currentTableOperation != null) {
                    PushSyncDataHelper.getInstance()
                        .pushOperationItem(currentTableOperation)
                } else {
                    LogByDBUtil.record("Floor plan close order failure")
                }
            }
            // This is posted whenever the close succeeds, even if the order could not be re-read
            // or no operation was generated.
            self.syncOrderLiveData.postValue(
                TableOrderData(
                    id = tableID,
                    tableNo = tableNo,
                )
            )
        }
    }
}
