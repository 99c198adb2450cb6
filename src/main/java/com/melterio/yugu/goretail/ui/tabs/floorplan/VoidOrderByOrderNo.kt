/*
 * Voids an order by number with the current time, then signals the view model. It posts a kitchen
 * void print when the print mode allows it and pushes the order and a generated operation for
 * sync. A failed void only calls posDBErrorMsg.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.service.pull.PushSyncDataHelper
import com.melterio.yugu.goretail.utils.MyTimeUtils

internal fun voidOrderByOrderNo(model: FloorPlanViewModel, orderNo: String) {
        // Foods are read before the void call, and this unfiltered list is later attached to the
        // order.
        val orderFoodListByOrderNo = model.orderFoodDBService.getOrderFoodListByOrderNo(orderNo)
        val voidByOrderNo = model.orderDBService.voidOrderByOrderNo(
            orderNo, MyTimeUtils.getNowMillstoString()
        )
        if (voidByOrderNo) {
            val payTransactionListByOrderNo =
                model.transactionDBService.getPayTransactionListByOrderNo(
                    orderNo, false
                )
            val tbOrderList = model.orderDBService.getOrderByOrderNo(orderNo)
            model.markNotInitialized()
            model.postResult(3)
            // Printing and pushing are skipped when the order cannot be reloaded or has no foods,
            // although the result is already posted.
            if (tbOrderList != null && orderFoodListByOrderNo.isNotEmpty()) {
                //过滤掉已作废、已转移、已退款的商品
                val orderFoods = mutableListOf<Bt_OrderFoods>()
                orderFoodListByOrderNo.forEach {
                    // Only rows whose is_void, is_move and is_refund all differ from "1" go into
                    // the print bean.
                    if (it.is_void != "1" && it.is_move != "1" && it.is_refund != "1") {
                        orderFoods.add(it)
                    }
                }
                val orderDetailsInfoBean = OrderDetailsInfoBean()
                orderDetailsInfoBean.tb_orderList = tbOrderList
                orderDetailsInfoBean.tb_foods = orderFoods
                val voidPrintKitchen = CreatePrintListHelper.voidPrintKitchen()

                //打印部分作废单
                if (voidPrintKitchen == 0 || voidPrintKitchen == 2) {
                    model.voidOrderLiveData.postValue(Pair(orderDetailsInfoBean, orderNo))
                }
                tbOrderList.bt_orderFoods = orderFoodListByOrderNo
                //推送order和transactionList
                PushSyncDataHelper.getInstance().pushOrderData(orderNo)
                val operation = model.operationDBService.generateOperation(
                    tbOrderList, payTransactionListByOrderNo
                )
                // No operation item is pushed when generateOperation returns null.
                if (operation != null) {
                    PushSyncDataHelper.getInstance().pushOperationItem(operation)
                }
            }
        } else {
            model.posDBErrorMsg()
        }
    }
