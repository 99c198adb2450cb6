/*
 * Reads and updates the food lines of orders (Bt_OrderFoods) through LitePal, keyed by orderNo
 * and, for single lines, by carID. Several methods accept comma-separated id strings. splitIDs
 * cleans such a string into a list, and placeholders turns the list size into a matching run of ?
 * marks, so every id is bound as an argument. Line states are flag columns such as is_void,
 * is_Print, is_whetherPay, is_refund and is_move, which the list queries filter on.
 */
package com.melterio.yugu.goretail.litepal.dao

import android.content.ContentValues
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import org.litepal.LitePal
import org.litepal.extension.saveAll

/**
 * Description: 订单菜品明细
 */
class OrderFoodDao : Dao() {


    /**
     * 根据订单号多个查询菜品列表
     *
     * @param orderIDs
     * @return
     */
    fun getFoodListByOrderIDs(orderIDs: String): MutableList<Bt_OrderFoods> {
        // E.g. "A1,B2" becomes [A1, B2] and the clause orderNo in (?,?), returning the food lines
        // of both orders.
        val ids = splitIDs(orderIDs)
        return LitePal.where("orderNo in (${placeholders(ids.size)})", *ids.toTypedArray())
            .find(Bt_OrderFoods::class.java)
    }

    /**
     * Splits on commas, trims, strips one pair of surrounding single or double quotes and drops
     * blanks; e.g. the text 'A1', "B2",, gives [A1, B2].
     */
    private fun splitIDs(ids: String): List<String> =
        ids.split(",").map { it.trim().removeSurrounding("'").removeSurrounding("\"") }.filter { it.isNotEmpty() }

    /**
     * Builds count question marks joined by commas, e.g. 3 gives ?,?,?, so the in list has one
     * slot per id.
     */
    private fun placeholders(count: Int): String = List(count) { "?" }.joinToString(",")

    /**
     * 根据一个订单号查询菜品列表
     */
    fun getFoodListByOrderNo(orderNo: String): MutableList<Bt_OrderFoods> {
        return LitePal.where("orderNo = ?", orderNo)
            .order("orderTime desc")
            .find(Bt_OrderFoods::class.java)
    }

    /**
     * 根据一个订单号查询菜品列表 且当前菜品正常
     */
    fun getFoodListByOrderNoIsNormal(orderNo: String): MutableList<Bt_OrderFoods> {
        // Normal lines have all four flags at "0": not voided, refunded, moved to another table or
        // deleted.
        return LitePal
            .where(
                "orderNo = ? and is_void = '0' and is_refund = '0' and is_move = '0' and is_delete = '0'",
                orderNo
            )
            .find(Bt_OrderFoods::class.java)
    }

    /**
     * 根据一个订单号查询菜品列表 且当前菜品正常  包括已经退菜的
     */
    fun getFoodListByOrderNoIsNormalContainRefund(orderNo: String): MutableList<Bt_OrderFoods> {
        // Same as getFoodListByOrderNoIsNormal, except that refunded lines are kept.
        return LitePal
            .where(
                "orderNo = ? and is_void = '0' and is_move = '0' and is_delete = '0'",
                orderNo
            )
            .find(Bt_OrderFoods::class.java)
    }

    /**
     * 作废
     *
     * @param orderNo
     * @return
     */
    fun voidFoodsByOrderNo(orderNo: String, voidTime: String): Boolean {
        // Marks every food line of the order as voided with the given time, not just selected
        // lines.
        val values = ContentValues()
        values.put("is_void", "1")
        values.put("voidTime", voidTime)
        return updateFoodsStatesByOrderNo(values, orderNo)
    }

    /**
     * 打印
     *
     * @param orderNo
     * @return
     */
    fun printedFoodsByOrderNo(orderNo: String): Boolean {
        val values = ContentValues()
        values.put("is_Print", "1")
        return updateFoodsStatesByOrderNo(values, orderNo)
    }

    /**
     * 通过购物车中的ID标记菜品已付款
     *
     * @param carIDs
     * @return
     */
    fun prepaidFoodByCarIDs(carIDs: String, orderNo: String): Boolean {
        val values = ContentValues()
        values.put("is_whetherPay", "1")
        // The ids come first in the argument array and orderNo last, matching the order of the ?
        // marks in the clause, so only lines of this order are touched.
        val ids = splitIDs(carIDs)
        return LitePal.updateAll(
            Bt_OrderFoods::class.java, values,
            "carID in (${placeholders(ids.size)}) and orderNo = ?", *(ids + orderNo).toTypedArray()
        ) > 0
    }

    /**
     * 通过购物车中的ID退货
     */
    fun refundFoodByCarIDs(carIDs: String, orderNo: String, refundReason: String): Boolean {
        val values = ContentValues()
        values.put("is_refund", "1")
        values.put("refundReason", refundReason)
        // Refunding also clears is_whetherPay, undoing prepaidFoodByCarIDs for those lines.
        values.put("is_whetherPay", "0")
        val ids = splitIDs(carIDs)
        return LitePal.updateAll(
            Bt_OrderFoods::class.java, values,
            "carID in (${placeholders(ids.size)}) and orderNo = ?", *(ids + orderNo).toTypedArray()
        ) > 0
    }

    /**
     * 更新菜品信息，标记已转台
     *
     * @param moveTableNo
     * @param carIDs
     * @return
     */
    fun transferFoodByOrderNo(orderNo: String, moveTableNo: String, carIDs: String): Boolean {
        val values = ContentValues()
        values.put("is_move", "1")
        // Moved lines are afterwards excluded by both normal-line queries.
        values.put("moveTableNo", moveTableNo)

        val ids = splitIDs(carIDs)
        return LitePal.updateAll(
            Bt_OrderFoods::class.java, values,
            "carID in (${placeholders(ids.size)}) and orderNo = ?", *(ids + orderNo).toTypedArray()
        ) > 0
    }

    /**
     * 通过购物车内的CarID删除菜品的数据
     *
     * @param carID
     */
    fun deleteFoodByCarID(carID: String) {
        // Hard delete that returns no result, unlike the other delete methods.
        LitePal
            .deleteAll(Bt_OrderFoods::class.java, "carID = ?", carID)
    }

    /**
     * 通过订单号删除菜品信息
     *
     * @param orderNo
     * @return
     */
    fun deleteOrderFoodByOrderNo(orderNo: String): Boolean {
        return LitePal
            .deleteAll(Bt_OrderFoods::class.java, "orderNo = ?", orderNo) > 0
    }

    /**
     * 根据订单号删除菜品数据
     */
    fun deleteOrderFoodByOrderNos(orderIDs: String): Boolean {
        val ids = splitIDs(orderIDs)
        return LitePal
            .deleteAll(
                Bt_OrderFoods::class.java,
                "orderNo in (${placeholders(ids.size)})", *ids.toTypedArray()
            ) > 0
    }

    /**
     * 更新菜品的状态
     *
     * @param orderNo
     * @return
     */
    private fun updateFoodsStatesByOrderNo(values: ContentValues, orderNo: String): Boolean {

        return LitePal.updateAll(
            Bt_OrderFoods::class.java, values, "orderNo = ?", orderNo
        ) >= 0
    }


    fun saveOrderFood(orderFoods: List<Bt_OrderFoods>): Boolean {
        // Saves the whole list through LitePal's saveAll extension and returns its result.
        return orderFoods.saveAll()
    }


}
