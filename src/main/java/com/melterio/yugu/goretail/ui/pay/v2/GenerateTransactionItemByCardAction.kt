/*
 * Records a card payment against the order held by PaymentViewModel. run builds one transaction,
 * derives the updated order from it, and saves both in one updatePayItemToDB call. Every later
 * step, from refreshing view-model state to routing kitchen printing, runs only if that save
 * succeeds. A failed save just dismisses loading.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction

internal class GenerateTransactionItemByCardAction(private val viewModel: PaymentViewModel, private val tranID: String,private val cardReceipt:String) {
    fun run(){
        // Pay type 2 is passed here and again to updateOrderData, and the splitting and partialing
        // flags are read from the view model as they stand now.
        val transaction = viewModel.generateTransactionItem(tranID, 2, viewModel.splitting, viewModel.partialing)
        // The receipt is set after generation but before the order update and the save, so the
        // saved transaction carries it.
        transaction.cardReceipt = cardReceipt

        val updateOrderData = viewModel.updateOrderData(transaction, 2)
        viewModel.logInToBack("刷卡支付金额{" + transaction.payPrice.toString()  + "}-" +
                "剩余{" + transaction.balancePrice.toString() + "}-" +
                "changePrice{" + transaction.changePrice.toString() + "}-" +
                "totalPrice{" + transaction.totalPrice.toString() + "}-" +
                "分单{" + viewModel.splitting + "}-" +
                "部分支付{" + viewModel.partialing + "}")
        //保存订单与事务流水
        val insertTransactionResult = viewModel.updatePayItemToDB(updateOrderData, ArrayList<Tb_Transaction>().apply { add(transaction) })
        if (insertTransactionResult) {
            viewModel.notifyNewOrderNum()
            //更新数据了更新流水的数据
            viewModel.order = updateOrderData
            //更新当前支付成功的事务流水
            viewModel.thisTransaction = transaction

            // Called only after the view model's order and thisTransaction hold the saved values.
            viewModel.calculateBalance()
            viewModel.updateTransactionLiveData.postValue(arrayListOf(transaction))
            viewModel.notifySubScreenData()
            viewModel.postDismissLoading()


            // A complete order prints the whole pending food list. If that list is empty, control
            // falls to the split check below instead.
            if (viewModel.isComplete() && viewModel.needPrintFoodList.isNotEmpty()//完全交易并且有数据才能执行打印
            ) {
                viewModel
                    .logInToBack("打印的食物-" + GsonUtils.toJson(viewModel.needPrintFoodList))
                viewModel.readyPrintKitchen(
                    OrderDetailsInfoBean().apply {
                        tb_orderList = viewModel.order
                        tb_foods = viewModel.needPrintFoodList
                    }
                )
            } else {
                //部分支付或部分交易
                if (viewModel.isSplittingByItems()) {
                    // For an item split, this keeps order foods whose carID is a key of
                    // splitItemCarIDMap and whose is_Print is "0".
                    val splitPrintFoodList = viewModel.orderFoodList.filter {
                        viewModel.splitItemCarIDMap.containsKey(it.carID) && it.is_Print == "0"//找到之前没打印过的
                    }
                    viewModel.logInToBack("分单、打印的食物-" + GsonUtils.toJson(viewModel.needPrintFoodList))
                    viewModel.readyPrintKitchen(
                        OrderDetailsInfoBean().apply {
                            tb_orderList = viewModel.order
                            tb_foods = splitPrintFoodList
                        }
                    )

                } else {
                    // When the order is neither complete with pending food nor split by items, no
                    // kitchen print is started, and only markPrintKitchenOrderConfirm is called.
                    viewModel.markPrintKitchenOrderConfirm()

                }
            }
        } else {
            viewModel.postDismissLoading()
        }
    }
}
