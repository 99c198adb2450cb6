/*
 * Extension on PaymentViewModel that snapshots the view model's order, food list and transactions
 * into a five-slot DataEntity5 and hands it to DisplayUtils in a single call.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import com.melterio.yugu.goretail.entity.DataEntity5
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.service.display.DisplayUtils
import com.melterio.yugu.goretail.ui.home.cart.OrderSummaryItem

/**
 * Pushes the current order, its items, transactions and summary to the customer display.
 */
internal suspend fun PaymentViewModel.notifySubScreenDataCoroutine() {
    // The summary pairs the order's total with the remaining balance from getBalanceAmo(), and the
    // fifth slot is always false here.
    val data = DataEntity5<Tb_OrderList, List<Bt_OrderFoods>, List<Tb_Transaction>, OrderSummaryItem, Boolean>(
        order, orderFoodList, transactionList,
        OrderSummaryItem(totalPrice = order.totalPrice, balancePrice = getBalanceAmo()),
        false
    )
    DisplayUtils.updateCreateOrderDisplayInfo(data)
}
