/*
 * Turns online order data into local LitePal order and food models, and parses a queued menu
 * operation's JSON into an order, its foods and its payments ready to be saved. analysisOperation
 * looks up stored rows for the same order number and restaurant, then copies their ids onto the
 * incoming objects by carID, payNo and orderNo, so that a later save updates those rows instead of
 * adding new ones. It returns a flag that tells the caller whether to write the data, or null for
 * operations of type 1. One shared instance is reached through getInstance.
 */
package com.melterio.yugu.goretail.utils

import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.entity.DataEntity4
import com.melterio.yugu.goretail.entity.UpdateContentBean
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_MenuOperationList
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.ui.order.Entity.OnlineOrderDetailsEntity
import com.melterio.yugu.goretail.ui.order.bean.OnlineOrderDetailsBean
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import org.litepal.LitePal

class OrderDataUtil private constructor() {

    companion object {

        /**
         * Volatile together with the second null check inside synchronized means that only one
         * instance is created, and that other threads see it once it is set.
         */
        @Volatile
        private var instance: OrderDataUtil? = null

        @JvmStatic
        fun getInstance(): OrderDataUtil =
            instance ?: synchronized(this) {
                instance ?: OrderDataUtil().also { instance = it }
            }

    }

    /**
     * Copies the online order's header fields onto a new Tb_OrderList, which has no stored id and
     * is not saved here.
     */
    fun convertOnLineOrder(onLineData: OnlineOrderDetailsEntity.OrderListBean): Tb_OrderList {
        val orderList = Tb_OrderList()
        orderList.orderNo = onLineData.order_no
        orderList.totalPrice = onLineData.order_total
        orderList.orderComments = onLineData.remark
        orderList.tableNo = onLineData.number
        orderList.userName = onLineData.username
        orderList.orderTime = onLineData.create_time
        orderList.onLinePrintPhone = onLineData.user_phone
        orderList.onLinePrintArrivalTime = onLineData.arrival_time
        orderList.allNum = onLineData.allNum
        // The takeout flag is stored as text in orderType.
        orderList.orderType = onLineData.is_takeout.toString()
        return orderList
    }

    /**
     * Builds one Bt_OrderFoods per bean, in input order, and an empty input gives an empty list.
     */
    fun convertOnLineOrderFood(onLineFood: List<OnlineOrderDetailsBean>): List<Bt_OrderFoods> {
        val foodList = mutableListOf<Bt_OrderFoods>()
        for (f in onLineFood) {
            val food = Bt_OrderFoods()
            food.carID = f.carID
            food.image = f.image
            food.food_id = f.foodID
            food.num = f.num
            food.price = f.price
            // Both price fields take the single online price.
            food.retailPrice = f.price
            food.food_name = f.name
            food.food_type = f.type
            food.type_id = f.typeID
            // Every "|" between side options becomes "/", for example "Large|Ice" becomes
            // "Large/Ice".
            food.selectOptionText = f.side.replace("|", "/")
            food.remark = f.remark
            food.kitchen_name = f.kitchenName
            foodList.add(food)
        }
        return foodList
    }

    fun analysisOperation(operation: Tb_MenuOperationList): DataEntity4<Boolean, Tb_OrderList, List<Bt_OrderFoods>, List<Tb_Transaction>>? {
        // The JSON is parsed before the type check, so this runs for type 1 operations too.
        val operationBean = GsonUtils.fromJson(operation.contenJson, UpdateContentBean::class.java)
        val orderList: Tb_OrderList = operationBean.orderModelJson
        val transaction: List<Tb_Transaction> = operationBean.payJson
        if (operation.type == 1) {
            return null
        }

        // The four amounts pass through StringFormat.formatPrice so that stored prices share one
        // format.
        orderList.subtotal = StringFormat.formatPrice(orderList.subtotal)
        orderList.totalPrice = StringFormat.formatPrice(orderList.totalPrice)
        orderList.paidPrice = StringFormat.formatPrice(orderList.paidPrice)
        orderList.balancePrice = StringFormat.formatPrice(orderList.balancePrice)
        orderList.orderUpdate = "1"
        orderList.scanPrintjson = ""
        // Foods are filtered on the restaurant_id column, while transactions and orders use
        // restaurantID.
        val tbOrderFoodsAll = LitePal.where(
            "orderNo = ? and restaurant_id = ?",
            orderList.orderNo, GlobalValueManager.getRestaurantID()
        ).find(Bt_OrderFoods::class.java)
        val transactionAll = LitePal.where(
            "orderNo = ? and restaurantID = ?",
            orderList.orderNo, GlobalValueManager.getRestaurantID()
        ).find(Tb_Transaction::class.java)
        val mapCartFoods = List2MapUtils.convert2Map(tbOrderFoodsAll) {
            it.carID
        }
        val mapTransaction = List2MapUtils.convert2Map(transactionAll) {
            it.payNo
        }
        // The item count is summed as a string, starting from "0", so foods with nums "2" and "3"
        // give "5", and an order with no foods gives "0".
        var orderListNum = "0"
        val orderFoods = orderList.bt_orderFoods
        orderFoods.forEach {
            orderListNum = BizCalculate.add(orderListNum, it.num)
            // A food whose carID matches a stored row takes that row's id so it is updated, and
            // unmatched foods are left as they came.
            val tbOrderFoods = mapCartFoods[it.carID]
            tbOrderFoods?.also { result ->
                it.assignBaseObjId(tbOrderFoods.id)
            }
        }
        // Payments are matched the same way by payNo, using the operation's payJson list rather
        // than anything held on the order.
        transaction.forEach {
            val localTransaction = mapTransaction[it.payNo]
            localTransaction?.also { result ->
                it.assignBaseObjId(localTransaction.id)
            }
        }

        orderList.allNum = orderListNum
        val localOrderList = LitePal.where(
            "orderNo = ? and restaurantID = ?",
            orderList.orderNo,
            GlobalValueManager.getRestaurantID()
        ).findFirst(Tb_OrderList::class.java)
        // A forced update skips the status check: it takes the local id when a local order exists
        // and always returns true.
        if ("1" == orderList.forced_update) {
            localOrderList?.also {
                orderList.assignBaseObjId(it.id)
            }
        } else {
            // A local order in status 2-5 is not overwritten
            val doUpdate = if (localOrderList != null) {
                // For example, local status "1" gives the incoming order the local id and returns
                // true, while status "3" returns false and assigns no id. With no local order the
                // result is true.
                val orderStatus = localOrderList.orderStatus
                when {
                    "2" == orderStatus -> false
                    "3" == orderStatus -> false
                    "4" == orderStatus -> false
                    "5" == orderStatus -> false
                    else -> {
                        orderList.assignBaseObjId(localOrderList.id)
                        true
                    }
                }
            } else {
                true
            }
            // The caller decides from the flag whether to save the order, its foods and the
            // payments.
            return DataEntity4(
                doUpdate,
                orderList,
                orderList.bt_orderFoods,
                transaction
            )
        }
        return DataEntity4(true, orderList, orderList.bt_orderFoods, transaction)
    }
}
