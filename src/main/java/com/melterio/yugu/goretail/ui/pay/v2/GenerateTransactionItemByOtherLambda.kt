/*
 * Records a pay-type-7 payment labelled with the caller's payTypeName. The name is written to both
 * the order and the transaction, the attempt is logged, and both records are saved. On success,
 * the view model takes the new order and transaction, recomputes the balance, notifies observers
 * and then settles kitchen printing. On failure, it only dismisses the loading indicator.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction

internal class GenerateTransactionItemByOtherLambda(
    private val viewModel: PaymentViewModel,
    private val payTypeName: String,
) {
    suspend operator fun invoke() {
        val transactionItem: Tb_Transaction = viewModel.generateTransactionItem(
            orderPayType = 7,
            splitting = viewModel.splitting,
            partial = viewModel.partialing
        )
        val order: Tb_OrderList = viewModel.updateOrderData(transactionItem, 7).apply {
            // 更新PayName
            this.orderPayName = payTypeName
        }
        //  更新PayName
        transactionItem.otherPayName = payTypeName
        viewModel.logInToBack("使用${payTypeName}支付 ${transactionItem.payPrice}-${transactionItem.changePrice}-${transactionItem.totalPrice}")
        if (viewModel.updatePayItemToDB(order, mutableListOf(transactionItem))) {
            viewModel.notifyNewOrderNum()
            viewModel.order = order
            viewModel.thisTransaction = transactionItem
            viewModel.calculateBalance()
            viewModel.updateTransactionLiveData.postValue(mutableListOf(viewModel.thisTransaction!!))
            viewModel.logInToBack("使用${payTypeName}支付成功")
            viewModel.postDismissLoading()
            viewModel.notifySubScreenData()

            // When this payment completes the order, every food item still marked is_Print "0"
            // goes to readyPrintKitchen on one ticket. These items were collected into
            // needPrintFoodList when the order was loaded.
            if (viewModel.isComplete() && viewModel.needPrintFoodList.isNotEmpty()) {
                viewModel.readyPrintKitchen(
                    OrderDetailsInfoBean().apply {
                        this.tb_orderList = viewModel.order
                        this.tb_foods = viewModel.needPrintFoodList
                    }
                )
            } else {
                // For an incomplete order split by items, only foods whose carID is a key of
                // splitItemCarIDMap and that are still unprinted are sent. Any other partial
                // payment just calls markPrintKitchenOrderConfirm.
                if (viewModel.isSplittingByItems()) {
                    // 只打印本次拆分中尚未打印的菜品
                    val needPrintItemFoodList =
                        viewModel.orderFoodList.filter { foods ->
                            return@filter viewModel.splitItemCarIDMap.containsKey(foods.carID) && foods.is_Print == "0"
                        }
                    viewModel.readyPrintKitchen(
                        OrderDetailsInfoBean().apply {
                            this.tb_orderList = viewModel.order
                            this.tb_foods = needPrintItemFoodList
                        }
                    )
                } else {
                    viewModel.markPrintKitchenOrderConfirm()
                }
            }
        } else {
            viewModel.postDismissLoading()
        }
    }
}
