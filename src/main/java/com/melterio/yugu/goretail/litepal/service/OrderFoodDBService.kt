/*
 * Forwards order-food queries and updates, unchanged, to one OrderFoodDao and returns whatever
 * each dao call returns. The dao is built on first use and reused for the life of this service, so
 * there is no other shared state and no required call order; all filtering and row changes happen
 * inside the dao.
 */
package com.melterio.yugu.goretail.litepal.service

import com.melterio.yugu.goretail.litepal.dao.OrderFoodDao
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.service.BaseDBService

class OrderFoodDBService : BaseDBService() {
    /**
     * Lazy with the default synchronized mode, so concurrent first calls still create only one
     * dao.
     */
    private val dao: OrderFoodDao by lazy {
        OrderFoodDao()
    }

    fun getOrderFoodListByOrderIDs(orderIDs: String) = dao.getFoodListByOrderIDs(orderIDs)
    /**
     * Takes its ids as one String and passes it through unsplit, so any list format is left to the
     * dao.
     */
    fun deleteOrderFoodByOrderNos(orderIDs: String) = dao.deleteOrderFoodByOrderNos(orderIDs)
    fun getOrderFoodListByOrderNo(orderNo: String) = dao.getFoodListByOrderNo(orderNo)
    fun getFoodListByOrderNoIsNormal(orderNo: String) =
        dao.getFoodListByOrderNoIsNormal(orderNo)

    fun getFoodListByOrderNoIsNormalContainRefund(orderNo: String) =
        dao.getFoodListByOrderNoIsNormalContainRefund(orderNo)

    /**
     * 根据订单号 作废菜品
     * @param orderNo String
     * @param voidTime String
     * @return Boolean
     */
    fun voidFoodsByOrderNo(orderNo: String, voidTime: String) =
        dao.voidFoodsByOrderNo(orderNo, voidTime)

    fun printedFoodsByOrderNo(orderNo: String) = dao.printedFoodsByOrderNo(orderNo)
    fun prepaidFoodsByCarID(carIDs: String, orderNo: String) =
        dao.prepaidFoodByCarIDs(carIDs, orderNo)


    fun refundFoodsByCarIDs(carIDs: String, orderNo: String, reason: String) =
        dao.refundFoodByCarIDs(carIDs, orderNo, reason)

    fun saveOrderFoodList(orderFoodList: List<Bt_OrderFoods>) = dao.saveOrderFood(orderFoodList)
    /**
     * Unlike its neighbours this block body discards the dao's result, so callers always get Unit.
     */
    fun deleteOrderFoodByCarID(carID: String) {
        dao.deleteFoodByCarID(carID)
    }
    fun deleteOrderFoodByOrderNo(orderNo: String) = dao.deleteOrderFoodByOrderNo(orderNo)

    fun transferFoodByOrderNo(orderNo: String, moveTableNo: String, carIDs: String) =
        dao.transferFoodByOrderNo(orderNo, moveTableNo, carIDs)


}
