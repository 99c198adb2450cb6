/*
 * Serves order data by reading and updating Tb_OrderList rows through OrderDao and combining them
 * with their foods from OrderFoodDBService and payments from TransactionDBService. Steps that
 * touch several tables, such as voiding, deleting and purging old data, call each store in turn
 * and combine their results with AND. The DataEntity3 builders look the order up by number first
 * and return null when it is absent, then fetch foods and payments by the order's own number.
 * Paged queries take a 1-based page index that is turned into a row offset here. All three
 * collaborators are created lazily on first use.
 */
package com.melterio.yugu.goretail.litepal.service

import android.content.ContentValues
import com.melterio.yugu.goretail.entity.DataEntity3
import com.melterio.yugu.goretail.litepal.dao.OrderDao
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.service.BaseDBService
import com.melterio.yugu.goretail.ui.pay.TransactionDBService

class OrderDBService : BaseDBService() {
    private val dao by lazy { OrderDao() }
    private val transactionDBService by lazy { TransactionDBService() }
    private val orderFoodDBService by lazy { OrderFoodDBService() }

    fun geCompleteOrderList(
        orderState: String,
        orderType: String,
        invoiceTime: String,
        search: String,
    ): List<Tb_OrderList> {
        return dao.geCompleteOrderList(orderState, orderType, invoiceTime, search)
    }

    fun getPendingOrderList(): List<Tb_OrderList> {
        return dao.getPendingOrderList()
    }

    fun getOnHoldOrderList(): List<Tb_OrderList> {
        return dao.getOnHoldOrderList()
    }

    fun getOrderByOrderNo(orderNo: String): Tb_OrderList? {
        return dao.getOrderByOrderNo(orderNo)
    }

    fun confirmOrderByOrderNo(orderNo: String): Boolean {
        return dao.confirmOrderByOrderNo(orderNo)
    }

    /**
     * Both calls always run, because each result is stored before the AND. A failure on the order
     * row therefore does not stop the foods from being voided, and the method reports false if
     * either step fails.
     */
    fun voidOrderByOrderNo(orderNo: String, voidTime: String): Boolean {
        val holdResult = dao.voidOrderByOrderNo(orderNo)
        val foodResult = orderFoodDBService.voidFoodsByOrderNo(orderNo, voidTime)
        return holdResult && foodResult
    }

    fun deleteByOrderNo(orderNo: String): Boolean {
        return dao.deleteByOrderNo(orderNo)
    }

    fun closeOrderByOrderNo(orderNo: String): Boolean {
        return dao.closeTableByOrderNo(orderNo)
    }

    /**
     * As with voiding, the food rows are deleted even when deleting the order row fails. True
     * means both deletes succeeded.
     */
    fun deleteOrderByOrderNo(orderNo: String): Boolean {
        val orderResult = dao.deleteOrderByOrderNo(orderNo)
        val foodResult = orderFoodDBService.deleteOrderFoodByOrderNo(orderNo)
        return orderResult && foodResult
    }

    /**
     * This saves through the model's own save() instead of the DAO, so insert or update behaviour
     * follows the model class.
     */
    fun saveOrder(order: Tb_OrderList): Boolean = order.save()

    fun getOrderListByMemberID(memberID: String): List<Tb_OrderList> =
        dao.getOrderListByMemberID(memberID)

    fun updateFromTransferData(orderNo: String, values: ContentValues): Boolean =
        dao.updateTransferOrderData(orderNo, values)

    fun getOneNeedUploadItem(): Tb_OrderList? = dao.getOneNeedUploadItem()

    fun updateUpdateFailureCountByOrderNO(
        orderNo: String,
        orderState: String,
        failureCount: String
    ): Boolean = dao.updateUpdateFailureCountByOrderNO(orderNo, orderState, failureCount)

    fun markUpLoadSuccessByOrderNo(orderNo: String, orderState: String): Boolean =
        dao.markUpLoadSuccessByOrderNo(orderNo, orderState)

    /**
     * pageIndex starts at 1. For example, pageIndex 3 with pageSize 20 gives offset (3 - 1) * 20 =
     * 40 and limit 20. A pageIndex of 0 would produce a negative offset.
     */
    fun getOrderListByFuzzy(
        pageIndex: Int,
        pageSize: Int,
        orderState: String,
        orderType: String = "",
        orderTime: String = "",
        word: String = ""
    ): List<Tb_OrderList> =
        dao.getOrderListByFuzzy(
            orderState,
            orderType,
            orderTime,
            word,
            (pageIndex - 1) * pageSize,
            pageSize
        )

    /**
     * This uses the same 1-based paging as getOrderListByFuzzy, so pageIndex 1 starts at offset 0.
     */
    fun getNotLoadOrder(pageIndex: Int, pageSize: Int): List<Tb_OrderList> =
        dao.getNotLoadOrder((pageIndex - 1) * pageSize, pageSize)

    fun getNotLoadOrderCount() = dao.getNotLoadOrderCount()

    fun getLastOrderByMemberID(memberID: String) = dao.getLastOrderByMemberID(memberID)

    /**
     * For pushing, an order with no food rows is treated as missing and yields null. An empty
     * payment list is still accepted.
     */
    fun getPushOrderDataEntityByOrderNo(orderNo: String): DataEntity3<Tb_OrderList, List<Bt_OrderFoods>, List<Tb_Transaction>>? {
        val order = getOrderByOrderNo(orderNo)
        if (order != null) {
            val foods = orderFoodDBService.getOrderFoodListByOrderNo(order.orderNo)
            if (foods.isEmpty()) return null
           val pays = transactionDBService.getAllTransactionList(order.orderNo)
            return DataEntity3(order, foods, pays)
        } else {
            return null
        }
    }

    /**
     * Only foods accepted by getFoodListByOrderNoIsNormal are included. Unlike the push variant,
     * an empty food list still returns an entity.
     */
    fun getOrderDataEntityByOrderNo(orderNo: String): DataEntity3<Tb_OrderList, List<Bt_OrderFoods>, List<Tb_Transaction>>? {
        val order = getOrderByOrderNo(orderNo)
        if (order != null) {

            val foods = orderFoodDBService.getFoodListByOrderNoIsNormal(order.orderNo)

            val pays = transactionDBService.getAllTransactionList(order.orderNo)
            return DataEntity3(order, foods, pays)
        } else {
            return null
        }
    }

    /**
     * This takes every food row of the order, and its payments come from
     * getPayTransactionListByOrderNo with false rather than from getAllTransactionList.
     */
    fun getFullOrderDataEntityByOrderNo(orderNo: String): DataEntity3<Tb_OrderList, List<Bt_OrderFoods>, List<Tb_Transaction>>? {
        val order = getOrderByOrderNo(orderNo)
        if (order != null) {

            val foods = orderFoodDBService.getOrderFoodListByOrderNo(order.orderNo)

            val pays = transactionDBService.getPayTransactionListByOrderNo(order.orderNo, false)
            return DataEntity3(order, foods, pays)
        } else {
            return null
        }
    }

    fun getNeedUpLoadOrders(): List<Tb_OrderList> = dao.getNeedUpLoadOrder()

    fun getHoldOrderByTableNo(restaurantID: String, tableNo: String): List<Tb_OrderList> =
        dao.getHoldOrderListByTableNo(restaurantID, tableNo)

    /**
     * The first flag is always true. The food and transaction flags are false when no old orders
     * match or the log delete fails. The log delete runs even when there are no old orders.
     */
    fun deleteOldData(time: String): DataEntity3<Boolean, Boolean, Boolean> {
        val orders = dao.getOldData(time)
        val logResult = dao.deleteLogByTime(time)
        if (orders.isNotEmpty() && logResult) {
            // Quoted, comma-separated order numbers for the bulk deletes
            val orderIDs = orders.joinToString(",") {
                "'${it.orderNo}'"
            }
            // The string is spliced into the bulk deletes as quoted values. For example, orders A1
            // and B2 give 'A1','B2'.
            val foodResult = orderFoodDBService.deleteOrderFoodByOrderNos(orderIDs)
            val transactionResult = transactionDBService.deleteTransactionByOrderIds(orderIDs)
            return DataEntity3(true, foodResult, transactionResult)
        }
        return DataEntity3(true, false, false)
    }
}
