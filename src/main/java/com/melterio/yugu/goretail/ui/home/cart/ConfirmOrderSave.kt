/*
 * Confirms the cart's current order. It sets the order's status to "1", copies the totals,
 * surcharge and member data onto it, recomputes tax for its lines, and then saves its food rows
 * again. After a successful save it builds a receipt from the lines still payable, handles kitchen
 * printing in one of three modes, and then prints a void slip or skips that step. Each print path
 * ends by marking its step confirmed, with finishThisOrder as the callback. If the save fails,
 * loading is dismissed and a database error is posted.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.surcharge.Surcharge
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.calculate.TaxRateHelper

fun HomeCartViewModel.confirmOrderSave() {
    val orderNo = order.orderNo
    order.orderStatus = "1"
    // An existing order time is kept, and only an empty or null time gets the current
    // milliseconds.
    if (StringUtils.isNullOrEmpty(order.orderTime)) {
        order.orderTime = MyTimeUtils.getNowMills().toString()
    }


    //更改订单数量 和金额
    orderSummary.value?.let {
        order.allNum = it.count.toString()
        order.totalPrice = it.totalPrice
        order.balancePrice = it.balancePrice
        // The surcharge is a pair of price and JSON. When the JSON is empty, the id is cleared and
        // the price is set to "0", so surcharge values from an earlier save are overwritten.
        if (!StringUtils.isNullOrEmpty(it.surcharge.second)) {
            order.surcharge_json = it.surcharge.second
            val surcharge = GsonUtils.fromJson(it.surcharge.second, Surcharge::class.java)
            order.surcharge_id = surcharge.surcharge_id
            order.surcharge_price = it.surcharge.first
        } else {
            order.surcharge_json = ""
            order.surcharge_id = ""
            order.surcharge_price = "0"
        }

        order.subtotal = it.subTotal
    }
    bindMemberToOrder(order)

    order.no_members_total_price = noMembersTotalPrice

    order.memberDiscountTotalPrice = memberTotalDiscountPrice


    //取得会员折扣数值
    val memberDiscount = member?.let {
        // Only preferential type "1" gives a discount, converted from a percent by
        // percent2Decimal. Any other type, or no member at all, gives "0".
        if ("1" == it.members_preferential_type) {
            BizCalculate.percent2Decimal(
                StringUtils.getNotNullValue(
                    it.members_discount,
                    "0"
                )
            )
        } else "0"
    } ?: "0"

    TaxRateHelper.getInstance().handleTaxRateData(orderFoodList, memberDiscount)

    val voidFoodList: MutableList<Bt_OrderFoods> =
        mutableListOf()
    val paymentTemporaryOrderFoods: MutableList<Bt_OrderFoods> =
        ArrayList()
    for (orderFoods in orderFoodList) {

        //清除保存状态
        orderFoods.clearSavedState()
        //#更改单号
        orderFoods.orderNo = orderNo
        orderFoods.custom_no = order.customTableNo
        //筛出未打印的Void商品
        if (orderFoods.is_void == "1" && orderFoods.is_Print == "0") {
            voidFoodList.add(orderFoods)
        }
        //筛出未作废 未删除 未退货 未Move的商品
        if (orderFoods.is_void != "1" && orderFoods.is_move != "1" && orderFoods.is_delete != "1" && orderFoods.is_refund != "1") {
            paymentTemporaryOrderFoods.add(orderFoods)
        }
        //标记为已打印
        orderFoods.is_Print = "1"
    }
    // This is read before saving, because an id of 0 marks an order with no stored row. Only such
    // an order advances the auto table number.
    val isAddListNew = order.id == 0L
    // The lines are saved anew: the order's rows saved before (a recalled order) go first, as Pay
    // and Hold do through deleteBeforeOrderFoods.
    orderFoodDBService.deleteOrderFoodByOrderNo(orderNo)
    val isSaveSuccess = saveOrderDataToDB(order, orderFoodList)
    // Loading is dismissed whether the save succeeds or fails.
    postDismissLoading()
    if (isSaveSuccess) {
        if (isAddListNew) {
            updateAutoTableNo()
        }

        val orderDetailsInfoBean = OrderDetailsInfoBean()
        orderDetailsInfoBean.tb_orderList = order
        orderDetailsInfoBean.tb_foods = paymentTemporaryOrderFoods
        // The receipt lists only the payable lines, not the void, moved, deleted or refunded ones.
        CreatePrintListHelper.startTabConfirmCreateReceipt(orderDetailsInfoBean, orderNo)
        markPrintReceiptConfirm { finishThisOrder() }

        //打印厨房单
        val printKitchenMode = CreatePrintListHelper.tabConfirmToPrintKitchen()
        // Mode 1 only marks the kitchen step done. Mode 2 hands the new lines to the UI and marks
        // nothing here. Any other value prints here and then marks the step done.
        when (printKitchenMode) {
            1 -> {
                //模式1：仅标记厨房单完成
                markPrintKitchenOrderConfirm { finishThisOrder() }
            }

            else -> {
                //新增菜品
                val listTemp: List<Bt_OrderFoods> =
                    orderFoodList.filter { !it.notNewAddFood() }
                // The kitchen ticket gets only the lines for which notNewAddFood() is false.
                val orderDetailsInfoTempBean = OrderDetailsInfoBean()
                orderDetailsInfoTempBean.tb_orderList = order
                orderDetailsInfoTempBean.tb_foods = listTemp
                if (printKitchenMode == 2) {
                    //交给界面处理厨房单打印
                    kitchenPrintLiveData.postValue(
                        Pair(
                            orderDetailsInfoTempBean,
                            orderNo
                        )
                    )
                } else {
                    // The full line list is passed here as well as the ticket of new lines.
                    printKitchenDataAndPushAllFood(
                        orderDetailsInfoTempBean,
                        orderFoodList,
                        orderNo
                    )

                    markPrintKitchenOrderConfirm {
                        finishThisOrder()
                    }
                }
            }
        }
        //打印 Void 单
        if (voidFoodList.isNotEmpty()) {
            //未打印 取消单
            val orderDetailsInfoBeanVoid =
                OrderDetailsInfoBean()
            orderDetailsInfoBeanVoid.tb_orderList = order
            orderDetailsInfoBeanVoid.tb_foods = voidFoodList
            readyPrintVoidFoodsData(
                orderDetailsInfoBeanVoid,
                orderNo,
                false
            )
        } else {
            // With no unprinted void lines, the void step is marked done at once.
            markPrintKitchenVoidConfirm { finishThisOrder() }
        }
    } else {
        posDBErrorMsg()
    }
}
