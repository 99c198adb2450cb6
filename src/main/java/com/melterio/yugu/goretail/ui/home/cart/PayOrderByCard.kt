/*
 * Settles the current cart order for card payment. It copies summary totals, surcharge and member
 * data onto the shared order, works out item tax, and sorts the items into a receipt list and a
 * one-time void-print list. It then saves everything to the database. Only a successful save goes
 * on to update the table number and start receipt, kitchen and void printing. Each print step is
 * marked with its confirm or skip handler before or instead of printing.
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

internal fun HomeCartViewModel.payOrderByCard() {
    val currentOrder = order
    val orderNo = currentOrder.orderNo
    currentOrder.orderNo = orderNo
    // Sets an order time only when none is present, so an order that already has one keeps its
    // original time.
    if (StringUtils.isNullOrEmpty(currentOrder.orderTime)) {
        currentOrder.orderTime = MyTimeUtils.getNowMills().toString()
    }
    (orderSummary.value as? OrderSummaryItem)?.also { orderSummary ->
        currentOrder.allNum = "${orderSummary.count}"
        // These totals are copied only when orderSummary holds an OrderSummaryItem; otherwise the
        // order keeps its previous values.
        currentOrder.totalPrice = orderSummary.totalPrice
        currentOrder.balancePrice = orderSummary.balancePrice
        currentOrder.subtotal = orderSummary.subTotal
        // The surcharge pair holds the price in first and the surcharge JSON in second; the id is
        // parsed out of that JSON.
        val surchargeJson = orderSummary.surcharge.second
        if (!StringUtils.isNullOrEmpty(surchargeJson)) {
            currentOrder.surcharge_json = surchargeJson
            currentOrder.surcharge_id = GsonUtils.fromJson(
                surchargeJson,
                Surcharge::class.java
            ).surcharge_id
            currentOrder.surcharge_price = orderSummary.surcharge.first
        } else {
            // With no surcharge JSON, all three surcharge fields are reset, so a surcharge removed
            // from the cart does not stay on the order.
            currentOrder.surcharge_json = ""
            currentOrder.surcharge_id = ""
            currentOrder.surcharge_price = "0"
        }
    }

    bindMemberToOrder(currentOrder)
    currentOrder.no_members_total_price = noMembersTotalPrice
    currentOrder.memberDiscountTotalPrice = memberTotalDiscountPrice
    logInToBack("onPayOrderByCard-order详情-" + GsonUtils.toJson(order))

    val memberDiscount =
        if (member?.members_preferential_type == "1") { ///设置折扣商品价格
            // A discount is passed to the tax step only when members_preferential_type is "1"; a
            // missing members_discount counts as "0".
            BizCalculate.percent2Decimal(
                StringUtils.getNotNullValue(
                    member?.members_discount,
                    "0"
                )
            )
        } else {
            "0"
        }

    //交易额计算税款
    TaxRateHelper.getInstance().handleTaxRateData(
        orderFoodList,
        memberDiscount
    )
    val printOrderFoodList: MutableList<Bt_OrderFoods> = ArrayList()
    val printVoidOrderFoodList: MutableList<Bt_OrderFoods> = ArrayList()
    // Read before saving, so updateAutoTableNo below runs only for an order that was not saved
    // when this payment began.
    val isSaved = order.isSaved
    orderFoodList.forEach { currentOrderFood ->
        currentOrderFood.clearSavedState()
        currentOrderFood.orderNo = orderNo
        currentOrderFood.custom_no = order.customTableNo
        if ("0" == currentOrderFood.is_Print
            && "1" == currentOrderFood.is_void
        ) { //需要打印Void的单并拼接到一起，切只能打印一次Void的单，id_print改为1
            printVoidOrderFoodList.add(currentOrderFood)
            // The flag is set before saveOrderDataToDB, so the stored item is not printed as void
            // a second time.
            currentOrderFood.is_Print = "1"
        }
        // A void item can go into the void list above but never into the receipt list. Moved,
        // deleted and refunded items are left out of both lists.
        if (("1" != currentOrderFood.is_void //排除已作废的单
                    && "1" != currentOrderFood.is_move //排除已移走的单
                    ) && "1" != currentOrderFood.is_delete && "1" != currentOrderFood.is_refund
        ) {
            printOrderFoodList.add(currentOrderFood)
        }
    }

    logInToBack("onPayOrderByCard-保存现有订单食物-" + GsonUtils.toJson(orderFoodList))
    //保存当前桌台数据，更新桌台状态
    val isSaveSuccess = saveOrderDataToDB(
        currentOrder,
        orderFoodList
    )
    // Loading is dismissed whether or not the save worked.
    postDismissLoading()
    // A failed save stops here, before any table number update or printing.
    if (!isSaveSuccess) {
        posDBErrorMsg()
        return
    }

    if (!isSaved){
        updateAutoTableNo()
    }
    markPrintReceiptConfirm(PayOrderByCardReceiptConfirm(this, orderNo))
    // This check only controls logging; the receipt is still created below in every case.
    if (CreatePrintListHelper.tabPaymentToPrintReceipt()) {
        logInToBack(
            "onPayOrderByCard-传给打印机的食物列表-" + GsonUtils.toJson(
                printOrderFoodList
            )
        )
    }
    CreatePrintListHelper.startTabPaymentCreateReceipt(
        order,
        printOrderFoodList,
        orderNo
    )
    if (CreatePrintListHelper.tabPaymentToPrintKitchen()) {
        // The kitchen ticket gets only the items for which notNewAddFood() is false, while the
        // full list is also passed on.
        val list = orderFoodList.filterNot { it.notNewAddFood() }
        OrderDetailsInfoBean().apply {
            tb_orderList = order
            tb_foods = list
        }.also {
            printKitchenDataAndPushAllFood(it, orderFoodList, orderNo)
            markPrintKitchenOrderConfirm(PayOrderByCardKitchenConfirm(this, orderNo))
        }
    }else{
        // When kitchen printing is off, a skip handler is still marked, so the kitchen step always
        // gets a handler.
        markPrintKitchenOrderConfirm(PayOrderByCardKitchenSkip(this, orderNo))
    }
    if (printVoidOrderFoodList.isNotEmpty()) {
        OrderDetailsInfoBean().apply {
            tb_orderList = order
            tb_foods = printVoidOrderFoodList
        }.also {
            readyPrintVoidFoodsData(it, orderNo, true)
        }
    }else{
        // The void confirm is marked here only when there are no void items to print.
        markPrintKitchenVoidConfirm(PayOrderByCardVoidConfirm(this, orderNo))
    }
}
