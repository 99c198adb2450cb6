/*
 * Records a card payment together with a cash-out amount by storing two transactions: the card
 * transaction and a separate entry generated with code 11. Both take the same card receipt and are
 * saved with the updated order in a single call. On success, the drawer opens, the cash-out amount
 * is recorded, and view-model state is refreshed before kitchen printing is routed as in the other
 * payment flows. When the save fails, nothing further happens here.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.printer.CreatePrintListHelper

internal class GenerateTransactionItemByCashOutAction(private val viewModel: PaymentViewModel,
                                                     private val tranID: String,
                                                     private val cashOutPrice:String,private val cardReceipt:String) {
    fun run(){
        val transaction = viewModel.generateTransactionItem(tranID, 2, viewModel.splitting, viewModel.partialing)
        // cashOutTransaction takes its balance from transaction, so transaction must be generated
        // first.
        val cashOutTransaction = viewModel.generateCashOutTransactionItem("", 11, viewModel.splitting, viewModel.partialing, cashOutPrice = cashOutPrice, newBalance = transaction.balancePrice)
        transaction.cardReceipt = cardReceipt
        cashOutTransaction.cardReceipt = cardReceipt
        val updateOrderData = viewModel.updateOrderData(transaction, 2)
        // cashOutPrice is copied onto the order after updateOrderData builds it and before the
        // save, so the saved order carries it.
        updateOrderData.cashOutPrice = cashOutPrice
        viewModel.logInToBack("使用刷卡提现 ${transaction.payPrice}-${transaction.changePrice}-${transaction.totalPrice}-${cashOutPrice}")

        // Both transactions are saved in one call, with cashOutTransaction added before the card
        // transaction.
        val updatePayItemToDBResult = viewModel.updatePayItemToDB(updateOrderData, ArrayList<Tb_Transaction>().apply {
            add(cashOutTransaction)
            add(transaction)
        })
        if (updatePayItemToDBResult) {
            CreatePrintListHelper.startOpenBox()
            // Records cashOutPrice, not the card total, with code 1 and flag true.
            viewModel.summaryCash(cashOutPrice, 1, true)
            viewModel.notifyNewOrderNum()
            viewModel.order = updateOrderData
            // thisTransaction is set to the card transaction. The cash-out entry reaches observers
            // only through the post below.
            viewModel.thisTransaction = transaction
            viewModel.calculateBalance()
            viewModel.logInToBack("提现成功")
            // Observers receive the card transaction first, which is the reverse of the order used
            // for the save above.
            viewModel.updateTransactionLiveData.postValue(arrayListOf(transaction,cashOutTransaction))

            viewModel.notifySubScreenData()
            if (viewModel.isComplete() && viewModel.needPrintFoodList.isNotEmpty()//完全交易并且有数据才能执行打印
            ) {
                viewModel.readyPrintKitchen(
                    OrderDetailsInfoBean().apply {
                        tb_orderList = viewModel.order
                        tb_foods = viewModel.needPrintFoodList
                    }
                )
            } else {
                //部分支付或部分交易
                if (viewModel.isSplittingByItems()) {
                    val splitPrintFoodList = viewModel.orderFoodList.filter {
                        viewModel.splitItemCarIDMap.containsKey(it.carID) && it.is_Print == "0"//找到之前没打印过的
                    }
                    viewModel.readyPrintKitchen(
                        OrderDetailsInfoBean().apply {
                            tb_orderList = viewModel.order
                            tb_foods = splitPrintFoodList
                        }
                    )
                } else {
                    viewModel.markPrintKitchenOrderConfirm()

                }
            }
        }
    }
}
