/*
 * Records a discount as a pay-type-3 transaction on the current order, using the view model's
 * splitting and partial state. The order and transaction are written to the database first, and
 * the view model's state and observers are updated only after that write succeeds.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction

internal class GenerateTransactionItemByDiscountLambda(
    private val viewModel: PaymentViewModel,
) {
    suspend operator fun invoke() {
        val transactionItem: Tb_Transaction = viewModel.generateTransactionItem(
            orderPayType = 3,
            splitting = viewModel.splitting,
            partial = viewModel.partialing,
            discountOrPay = "0"
        )
        val order: Tb_OrderList = viewModel.updateOrderData(transactionItem, 3)

        // If the save fails, nothing is assigned or posted, so the view model keeps its previous
        // order and balance.
        if (viewModel.updatePayItemToDB(order, mutableListOf(transactionItem))) {
            viewModel.notifyNewOrderNum()
            viewModel.order = order
            viewModel.thisTransaction = transactionItem
            viewModel.calculateBalance()
            viewModel.updateTransactionLiveData.postValue(mutableListOf(viewModel.thisTransaction!!))

            viewModel.notifySubScreenData()
            viewModel.surchargeLiveData.postValue(viewModel.order.totalPrice)

            viewModel.markPrintKitchenOrderConfirm()
        }
    }
}
