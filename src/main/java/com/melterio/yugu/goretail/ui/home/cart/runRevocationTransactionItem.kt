package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.service.pull.PushSyncDataHelper
import com.melterio.yugu.goretail.utils.calculate.BizCalculate

/**
 * Revokes the transaction with the given pay number, adjusts the order total,
 * pushes the void operation and reloads the order.
 */
internal suspend fun HomeCartViewModel.runRevocationTransactionItem(
    payNo: String,
    discountCashType: String,
    payTotalAmo: String,
) {
    // When revocation returns false nothing is saved, pushed or reloaded.
    if (transactionDBService.revocationTransactionByPayNo(payNo)) {
        // Type 4 subtracts the amount, e.g. 50 - 5 = 45; type 0 adds it; other types keep the
        // total.
        if (discountCashType == "4") {
            //找零作废 总价减去找零金额
            order.totalPrice = BizCalculate.sub(order.totalPrice, payTotalAmo)
            orderDBService.saveOrder(order)
        } else if (discountCashType == "0") {
            //作废 总价加上实收金额
            order.totalPrice = BizCalculate.add(order.totalPrice, payTotalAmo)
            orderDBService.saveOrder(order)
        }
        // Marks the in-memory copies deleted so the generated operation includes the void.
        transactionsList.forEach {
            if (it.payNo == payNo) {
                it.is_delete = "1"
            }
        }
        //获取作废操作
        val operationItem = operationDBService.generateOperation(order, transactionsList)
        //推送作废操作
        operationItem?.let {
            PushSyncDataHelper.getInstance().pushOperationItem(operationItem)
        }
        getOrderByOrderNo(order.orderNo)
    }
}
