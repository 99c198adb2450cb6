/*
 * Records a surcharge as a pay-type-8 transaction on the current order and saves the order and
 * transaction together. Only after that save succeeds does the view model take them, recompute the
 * balance, and post the transaction, customer-screen data and order total.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction

internal class GenerateTransactionItemBySurchargeLambda(
    private val viewModel: PaymentViewModel,
) {
    suspend operator fun invoke() {
        val transactionItem: Tb_Transaction = viewModel.generateTransactionItem(
            orderPayType = 8,
            splitting = viewModel.splitting,
            partial = viewModel.partialing,
            discountOrPay = "4"
        )
        val order: Tb_OrderList = viewModel.updateOrderData(transactionItem, 8)
        // A failed save leaves the view model state and observers untouched.
        if (viewModel.updatePayItemToDB(order, mutableListOf(transactionItem))) {
            viewModel.notifyNewOrderNum()
            viewModel.order = order
            viewModel.thisTransaction = transactionItem
            viewModel.calculateBalance()
            viewModel.updateTransactionLiveData.postValue(mutableListOf(transactionItem))


            viewModel.notifySubScreenData()
            viewModel.surchargeLiveData.postValue(viewModel.order.totalPrice)


            viewModel.markPrintKitchenOrderConfirm()
        }
    }
}
