/*
 * Loads a stored order into the cart only when it exists and is not complete, void or deleted;
 * otherwise a new order is initialised. For a loaded order, it restores the first saved member and
 * fetches the order's foods and transactions. It then marks the cart as modified, publishes the
 * order, and recalculates using only the foods that pass the display filter.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.ui.member.bean.Member
import com.melterio.yugu.goretail.utils.StringUtils

internal suspend fun HomeCartViewModel.getOrderByOrderNoInIo(orderNo: String) {
    val order = orderDBService.getOrderByOrderNo(orderNo)
    if (order != null && !order.isComplete && !order.isVoid && !order.isDelete) {
        this.order = order
        if (!StringUtils.isNullOrEmpty(order.members_json)) {
            val memberList = MyApplication.gson.fromJson<List<Member>>(
                order.members_json,
                MemberListTypeToken().type
            )
            // If the parsed list is empty, member is left null.
            member = memberList.firstOrNull()
        } else {
            member = null
        }
        val orderFoods = orderFoodDBService.getOrderFoodListByOrderNo(orderNo)
        val arriveList = transactionDBService.getAllTransactionList(orderNo)
        val captureList =
            transactionDBService.getPayTransactionListByOrderNo(this.order.orderNo, true)
        //重置小票标
        this.resetPrintConfirm()
        isModify = true
        orderLiveData.postValue(this.order)
        cacheTransactionsList(arriveList, captureList)
        val list = filterOrderFoodByShow(orderFoods)
        calculateOrderFood(list)
    } else {
        initOrder()
    }
}
