package com.melterio.yugu.goretail.ui.pay.v2

import com.melterio.yugu.goretail.entity.DataEntity5
import com.melterio.yugu.goretail.service.display.DisplayUtils
import com.melterio.yugu.goretail.ui.home.cart.OrderSummaryItem

/**
 * Pushes the current order, its items, transactions and summary to the customer display.
 */
internal suspend fun PaymentViewModel.notifySubScreenDataCoroutine() {
    // Snapshot of current order state; call after order, items and transactions are updated, or
    // the display lags.
    val data = DataEntity5(
        order, orderFoodList, transactionList,
        OrderSummaryItem(totalPrice = order.totalPrice, balanceAmo = balanceAmo),
        false
    )
    // The customer display receives this bundle as built above.
    DisplayUtils.updateCreateOrderDisplayInfo(data)
}
