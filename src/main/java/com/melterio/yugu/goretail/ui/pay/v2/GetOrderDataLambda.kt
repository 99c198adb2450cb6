/*
 * Loads the order named by viewModel.orderNo, with its food items and transactions, into the view
 * model and publishes them. It first resets the member and the food, transaction and print lists,
 * so nothing from an earlier load survives. It stops early if the order is missing or already
 * finished. Otherwise it fills the lists, restores the member from the order's stored JSON,
 * recalculates discount and balance, and posts a DataEntity4.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.entity.DataEntity4
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.ui.member.bean.Member
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate

internal class GetOrderDataLambda(
    private val viewModel: PaymentViewModel
) {
    suspend operator fun invoke() {

        viewModel.member = Member()
        viewModel.orderFoodList.clear()
        viewModel.transactionList.clear()
        viewModel.needPrintFoodList.clear()

        val order: Tb_OrderList? = viewModel.orderDBService.getOrderByOrderNo(viewModel.orderNo)
        val foodList: List<Bt_OrderFoods> =
            viewModel.orderFoodDBService.getFoodListByOrderNoIsNormalContainRefund(viewModel.orderNo)
        val transactionList: List<Tb_Transaction> =
            viewModel.transactionDBService.getAllTransactionList(viewModel.orderNo)

        if (order == null) {//订单不存在
            viewModel.postDismissLoading()
            viewModel.posDBErrorMsg()
            return
        }

        // 订单已在其他设备上结束
        if (order.isComplete() || order.isVoid() || order.isDelete() || order.isClose()) {
            viewModel.postDismissLoading()
            viewModel.orderFinishByOtherDevice.postValue(true)
            return
        }

        // The filtered list is used only for the log and the posted entity; the view model's lists
        // keep every loaded item.
        val filterOrderFoodList = viewModel.filterOrderFoodByShow(foodList)

        viewModel.order = order
        viewModel.orderFoodList.addAll(foodList)
        viewModel.transactionList.addAll(transactionList)
        // Items with is_Print "0" become needPrintFoodList, which the Other payment lambda sends
        // to readyPrintKitchen once the order completes.
        viewModel.needPrintFoodList.addAll(foodList.filter { orderFoods -> orderFoods.is_Print == "0" })
        if (StringUtils.isNullOrEmpty(order.members_json).not()) {
            val list = MyApplication.gson.fromJson<List<Member?>>(
                order.members_json,
                GetOrderDataMemberListToken().type
            )
            // Only the first member in the JSON list is used; an empty list or a null first entry
            // leaves the freshly reset Member().
            if (list != null) {
                val member = list.firstOrNull()
                if (member != null) {
                    //从订单内获取会员信息
                    viewModel.member = member
                    // The discount is taken from getMembers_discount only when the preferential
                    // type is "1", and is otherwise "0". A null value also becomes "0" before
                    // percent2Decimal converts it.
                    viewModel.memberDiscount =
                        BizCalculate.percent2Decimal(
                            StringUtils.getNotNullValue(
                                if ("1" == viewModel.member.getMembers_preferential_type()
                                ) viewModel.member.getMembers_discount()
                                else "0", "0")
                        )
                }
            }
            // Account data is requested whenever members_json is non-empty, even if no member
            // could be read from it.
            viewModel.getMemberAccountData()
        }

        viewModel.calculateCustomerDiscountTotalPrice()
        viewModel.calculateBalance()



        viewModel.postDismissLoading()
        viewModel.notifySubScreenData()
        viewModel.logInToBack("getOrderData-订单详情-${GsonUtils.toJson(order)}")
        viewModel.logInToBack("getOrderData-食物列表-${GsonUtils.toJson(filterOrderFoodList)}")

        viewModel.orderDataEntityLiveData.postValue(
            DataEntity4(
                order, filterOrderFoodList, transactionList, viewModel.member
            )
        )
    }
}
