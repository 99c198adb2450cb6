/*
 * Pushes the cart to the customer display. It shows the welcome page when there are no foods and
 * no transactions; otherwise it sends the order, foods, transactions, summary and weight flag
 * together.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.entity.DataEntity5
import com.melterio.yugu.goretail.service.display.DisplayUtils

/**
 * 通知购物车的数据和支付方式的数据到客显副屏
 */
private suspend fun HomeCartViewModel.notifySubScreenData() {
    if (orderFoodList.isEmpty() && transactionsList.isEmpty()) {
        //通知客显显示欢迎页面
        DisplayUtils.showWelcomeDisplay()

    } else {
        // A missing summary falls back to a default OrderSummaryItem.
        val summary = orderSummary.value ?: OrderSummaryItem()

        //通知客显刷新订单与已支付列表数据
        DisplayUtils.updateCreateOrderDisplayInfo(
            DataEntity5(
                this.order,
                orderFoodList,
                transactionsList,
                summary,
                isCurrentWeightFood
            )
        )
    }
}
