/*
 * Records a cash-out-only payment as a pay-type-11 transaction that carries the given tranID,
 * cash-out amount, current balance and card receipt. The cash-out amount is also stamped on the
 * updated order, and the order and transaction are saved together. Only after the save succeeds
 * does it call CreatePrintListHelper.startOpenBox and summaryCash, hand the order and transaction
 * to the view model, recompute the balance, log, post to the observers and play a sound.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.utils.SoundPlayUtils

internal class GenerateTransactionItemByOnlyCashOutLambda(
    private val viewModel: PaymentViewModel,
    private val tranID: String,
    private val cashOutPrice: String,
    private val cardReceipt: String,
) {
    suspend operator fun invoke() {
        val transactionItem: Tb_Transaction = viewModel.generateCashOutTransactionItem(
            tranID = tranID,
            orderPayType = 11,
            splitting = viewModel.splitting,
            partial = viewModel.partialing,
            cashOutPrice = cashOutPrice,
            newBalance = viewModel.balance
        ).apply {
            // The receipt is set after generation because generateCashOutTransactionItem does not
            // take it as a parameter.
            this.cardReceipt = this@GenerateTransactionItemByOnlyCashOutLambda.cardReceipt
        }
        val order: Tb_OrderList =
            viewModel.updateOrderData(transactionItem, 11).apply {
                this.cashOutPrice = this@GenerateTransactionItemByOnlyCashOutLambda.cashOutPrice
            }

        if (viewModel.updatePayItemToDB(order, mutableListOf(transactionItem))) {
            CreatePrintListHelper.startOpenBox()
            viewModel.summaryCash(
                cashOutPrice, 1, true
            )
            viewModel.notifyNewOrderNum()
            viewModel.order = order
            viewModel.thisTransaction = transactionItem
            viewModel.calculateBalance()

            viewModel.logInToBack("提现成功")

            viewModel.updateTransactionLiveData.postValue(mutableListOf(viewModel.thisTransaction!!))
            // The same single-item list goes to both the general observer and the cash-out-only
            // transaction observer.
            viewModel.updateOnlyTransactionLiveData.postValue(mutableListOf(viewModel.thisTransaction!!))

            viewModel.notifySubScreenData()

            SoundPlayUtils.play(4)
        }
    }
}
