/*
 * Records a cash payment for the order in PaymentViewModel, using the same save-then-update
 * sequence as the card flow but with no transaction ID or receipt. After the order and transaction
 * are saved together, the cash drawer is opened and the cash total is recorded. View-model state
 * and observers are then refreshed, and kitchen printing is routed. A failed save only dismisses
 * the loading indicator.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.printer.CreatePrintListHelper

internal class GenerateTransactionItemByCashAction(private val viewModel: PaymentViewModel) {
    fun run(){
        // No transaction ID is passed, so generateTransactionItem's default for that parameter
        // applies. Pay type 1 is used here and in updateOrderData.
        val transaction = viewModel.generateTransactionItem(
            orderPayType = 1,
            splitting = viewModel.splitting, partial = viewModel.partialing
        )
        val updateOrderData =
            viewModel.updateOrderData(transaction, 1)
        viewModel.logInToBack("现金支付金额{" + transaction.payPrice.toString() + "}-" +
                "剩余{" + transaction.balancePrice.toString() + "}-" +
                "changePrice{" + transaction.changePrice.toString() + "}-" +
                "totalPrice{" + transaction.totalPrice.toString() + "}-" +
                "分单{" + viewModel.splitting + "}-" +
                "部分支付{" + viewModel.partialing + "}")
        //保存订单与事务流水
        val updatePayItemToDBResult = viewModel.updatePayItemToDB(updateOrderData, ArrayList<Tb_Transaction>().apply { add(transaction) })

        viewModel.logInToBack("使用现金支付 updatePayItemToDBResult = $updatePayItemToDBResult")
        if (updatePayItemToDBResult) {
            //先实现保存后打开钱箱
            CreatePrintListHelper.startOpenBox()

            // Records the transaction's totalPrice with code 0. The cash-out flow instead passes
            // its cash-out amount with 1 and an extra true flag.
            viewModel.summaryCash(transaction.totalPrice,0)

            viewModel.notifyNewOrderNum()
            //更新数据了更新流水的数据
            viewModel.order = updateOrderData
            //更新当前支付成功的事务流水
            viewModel.thisTransaction = transaction


            viewModel.calculateBalance()
            viewModel.updateTransactionLiveData.postValue(arrayListOf(transaction))
            viewModel.logInToBack("使用现金支付成功")

            viewModel.notifySubScreenData()

            // Loading is dismissed before the print branch is entered.
            viewModel.postDismissLoading()


            // This uses the same print routing as the card flow: the full list for a complete
            // order with pending food, unprinted items for an item split, and otherwise only
            // markPrintKitchenOrderConfirm.
            if (viewModel.isComplete() && viewModel.needPrintFoodList.isNotEmpty()//完全交易并且有数据才能执行打印
            ) {
                val order=viewModel.order
                viewModel
                    .logInToBack("现金打印的订单-" +GsonUtils.toJson(order))

                viewModel.readyPrintKitchen(
                    OrderDetailsInfoBean().apply {
                        tb_orderList = viewModel.order
                        tb_foods = viewModel.needPrintFoodList
                    }
                )
            } else {
                //部分支付或部分交易
                if (viewModel.isSplittingByItems()) {
                    // Keeps only foods whose carID is a key of splitItemCarIDMap.
                    val splitPrintFoodList = viewModel.orderFoodList.filter {
                        viewModel.splitItemCarIDMap.containsKey(it.carID) && it.is_Print == "0"//找到之前没打印过的
                    }

                    viewModel
                        .logInToBack("现金分单、打印的订单-" + GsonUtils.toJson(viewModel.order))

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

        } else {
            viewModel.postDismissLoading()
        }
    }
}
