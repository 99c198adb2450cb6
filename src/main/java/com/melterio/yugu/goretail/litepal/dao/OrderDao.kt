/*
 * Reads and changes order rows (Tb_OrderList) through LitePal. Most queries are scoped by the
 * restaurantID inherited from Dao. The listing queries build a parameterised where clause piece by
 * piece, keeping each ? in step with an args entry, and then sort newest first. Status changes
 * write an orderStatus code and reset orderUpdate to "0", which puts the row back into the upload
 * queries. Those upload queries skip rows whose updateFailureNum reached 5, and
 * markUpLoadSuccessByOrderNo and updateUpdateFailureCountByOrderNO move rows out of the queue. Old
 * rows are pruned only once orderUpdate is "1".
 */
package com.melterio.yugu.goretail.litepal.dao

import android.content.ContentValues
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringUtils
import org.litepal.LitePal

/**
 * Description: 订单列表
 */
class OrderDao : Dao() {


    /**
     * 获取已结订单数据
     * @param invoiceTime
     *          2018-10-09
     */
    fun geCompleteOrderList(
        order_state: String, order_type: String,
        invoiceTime: String, search: String
    ): MutableList<Tb_OrderList> {

        // When invoiceTime is set, the day becomes two bounds, from MyTimeUtils.string2Millis for
        // its first and last second, kept as strings so they can be bound as arguments; both
        // bounds are inclusive.
        var start_time = ""
        var end_time = ""
        if (!StringUtils.isNullOrEmpty(invoiceTime)) {
            val time = invoiceTime
            start_time = MyTimeUtils.string2Millis("$time 0:00:00").toString()
            end_time = MyTimeUtils.string2Millis("$time 23:59:59").toString()
        }

        val args = mutableListOf<String>()
        // Every condition appended adds exactly as many args as it has ? marks, in the same order;
        // e.g. state "2", no date, no type and search "5" give five ? marks and args ["2",
        // restaurantID, "%5%", "%5%", "%5%"].
        val builder = StringBuffer("orderStatus = ? and restaurantID = ?")
        args.add(order_state)
        args.add(restaurantID)
        if (!StringUtils.isNullOrEmpty(invoiceTime)) {
            builder.append(" and invoiceTime >= ? and invoiceTime <= ?")
            args.add(start_time)
            args.add(end_time)
        }
        if (!StringUtils.isNullOrEmpty(order_type)) {
            builder.append(" and orderType = ?")
            args.add(order_type)
        }
        if (!StringUtils.isNullOrEmpty(search)) {
            // Wrapping the text in % matches it anywhere in the custom table number, table number
            // or user name; the same keyword is bound once per column.
            val keyword = "%$search%"
            builder.append(" and (customTableNo like ? or tableNo like ? or user_name like ?)")
            args.add(keyword)
            args.add(keyword)
            args.add(keyword)
        }

        // Results sort by invoiceTime, newest first.
        return LitePal.where(builder.toString(), *args.toTypedArray()).order("invoiceTime desc")
            .find(Tb_OrderList::class.java)
    }


    /**
     * 获取待付款订单
     *
     * @return
     */
    fun getPendingOrderList(): MutableList<Tb_OrderList> {

        // Pending means status code 1 or 6; the parentheses keep the or from swallowing the
        // restaurant condition.
        return LitePal.where("(orderStatus = ? or orderStatus = ? )and restaurantID =?", "1", "6", restaurantID)
            .order("orderTime desc")
            .find(Tb_OrderList::class.java)
    }

    /**
     * 获取桌边订单
     *
     * @return
     */
    fun getOnHoldOrderList(): MutableList<Tb_OrderList> {
        // Status code 0 marks orders left on hold at the table.
        return LitePal.where("orderStatus =? and restaurantID =?", "0", restaurantID)
            .order("orderTime desc")
            .find(Tb_OrderList::class.java)
    }

    /**
     * 获取该用户所有订单
     */
    fun getOrderListByMemberID(memberID: String): MutableList<Tb_OrderList> {
        // Only status codes 0 to 3 count, so rows soft-deleted with code 4 are left out; results
        // sort by status ascending, then newest first within each status.
        return LitePal.where("restaurantID = ? and members_id = ? and orderStatus in (0,1,2,3)", restaurantID, memberID)
            .order("orderStatus,orderTime desc")
            .find(Tb_OrderList::class.java)
    }

    /**
     * Unlike the other lookups this one is not limited to the current restaurantID; it returns
     * null when no row has the number.
     */
    fun getOrderByOrderNo(orderNo: String): Tb_OrderList? {
        return LitePal.where("orderNo = ?", orderNo)
            .findFirst(Tb_OrderList::class.java)
    }

    /**
     * 确定订单 |  已确定
     *
     * @param orderNo
     * @return
     */
    fun confirmOrderByOrderNo(orderNo: String): Boolean {
        return updateOrderStateByOrderNo("1", orderNo)
    }

    /**
     * 取消订单 |  已作废
     *
     * @param orderNo
     * @return
     */
    fun voidOrderByOrderNo(orderNo: String): Boolean {
        return updateOrderStateByOrderNo("3", orderNo)
    }

    /**
     * 关闭桌台 |  已关闭
     *
     * @param orderNo
     * @return
     */
    fun closeTableByOrderNo(orderNo: String): Boolean {
        return updateOrderStateByOrderNo("2", orderNo)
    }

    /**
     * 删除订单 |  已删除
     *
     * @param orderNo
     * @return
     */
    fun deleteByOrderNo(orderNo: String): Boolean {
        // Soft delete: the row stays, with status 4, and is queued for upload again, whereas
        // deleteOrderByOrderNo removes the row.
        return updateOrderStateByOrderNo("4", orderNo)
    }

    /**
     * 更新订单数据，并置待上传
     *
     * @param stateValue
     * @param orderNo
     * @return
     */
    private fun updateOrderStateByOrderNo(stateValue: String, orderNo: String): Boolean {
        val values = ContentValues()
        values.put("orderStatus", stateValue)
        // Resetting orderUpdate to "0" makes the changed order visible again to
        // getOneNeedUploadItem, getNeedUpLoadOrder and the paging queries.
        values.put("orderUpdate", "0")
        // True only when at least one row had this order number.
        return LitePal.updateAll(
            Tb_OrderList::class.java, values, "orderNo = ?", orderNo
        ) > 0
    }

    /**
     * 通过订单号删除订单
     *
     * @param orderNo
     * @return
     */
    fun deleteOrderByOrderNo(orderNo: String): Boolean {
        return LitePal.deleteAll(Tb_OrderList::class.java, "orderNo = ?", orderNo) > 0
    }

    /**
     *更新转台相关数据
     *
     * @param orderNo
     * @return
     */
    fun updateTransferOrderData(orderNo: String, values: ContentValues): Boolean {
        // Writes whatever columns the caller put in values; orderUpdate is not reset here unless
        // the caller includes it.
        return LitePal.updateAll(
            Tb_OrderList::class.java, values, "orderNo = ?", orderNo
        ) > 0
    }

    /**
     *  获取上传结单数据
     */
    fun getOneNeedUploadItem(): Tb_OrderList? {

        // Same upload filter as the other queue queries, meaning not yet uploaded and fewer than 5
        // failed attempts; returns the last match LitePal finds, or null when the queue is empty.
        return LitePal
            .where("restaurantID = ? and orderUpdate = '0' and updateFailureNum < 5", restaurantID)
            .findLast(Tb_OrderList::class.java)
    }


    /**
     * 分页获取未上传的订单
     */
    fun getNotLoadOrder(limit: Int, offset: Int): List<Tb_OrderList> {
        return LitePal.where("restaurantID = ? and orderUpdate = '0' and updateFailureNum < 5", restaurantID)
            .limit(offset)
            .offset(limit)
            .find(Tb_OrderList::class.java)
    }

    /**
     * 未上传订单的数量
     */
    fun getNotLoadOrderCount(): Int {
        // Counts the same rows that getNotLoadOrder pages through.
        return LitePal.where("restaurantID = ? and orderUpdate = '0' and updateFailureNum < 5", restaurantID)
            .count(Tb_OrderList::class.java)
    }

    /**
     *  获取上传结单数据
     */
    fun getNeedUpLoadOrder(): List<Tb_OrderList> {

        // Takes at most 10 queued rows per call, with no sort, so callers drain the queue in
        // batches.
        return LitePal
            .where("restaurantID = ? and orderUpdate = '0' and updateFailureNum < 5", restaurantID)
            .limit(10)
            .find(Tb_OrderList::class.java)
    }


    /**
     * 更新更新失败的次数
     */
    fun updateUpdateFailureCountByOrderNO(orderNo: String, orderState: String, failureCount: String): Boolean {
        // failureCount is stored as given; once it reaches 5 the row drops out of every upload
        // query.
        val values = ContentValues().apply {
            put("updateFailureNum", failureCount)
        }
        // Because orderStatus is matched as well, the update finds nothing, and returns false, if
        // the status changed after the row was read for upload.
        return LitePal.updateAll(
            Tb_OrderList::class.java,
            values,
            "orderNo = ? and orderStatus = ?",
            orderNo,
            orderState
        ) > 0
    }

    /**
     * 标记上传成功
     */
    fun markUpLoadSuccessByOrderNo(orderNo: String, orderState: String): Boolean {
        val values = ContentValues().apply {
            put("orderUpdate", "1")
        }
        // Also matched on orderStatus, so an order whose status changed in the meantime keeps
        // orderUpdate "0" and is uploaded again.
        return LitePal.updateAll(
            Tb_OrderList::class.java,
            values,
            "orderNo = ? and orderStatus = ?",
            orderNo,
            orderState
        ) > 0
    }

    /**
     * 模糊获取订单
     * 根据条件（订单状态，订单类型，订单日期）
     *
     */
    fun getOrderListByFuzzy(
        orderState: String,
        orderType: String,
        orderTime: String,
        word: String = "",
        limit: Int,
        offset: Int
    ): MutableList<Tb_OrderList> {
        // Status code 2 selects invoiceTime for both the date filter and the sort, and any other
        // status uses orderTime; e.g. state "2" with a date filters invoiceTime between the day's
        // bounds and sorts by invoiceTime desc.
        val isComplete = orderState == "2"
        var start_time = ""
        var end_time = ""
        if (!StringUtils.isNullOrEmpty(orderTime)) {
            start_time = MyTimeUtils.string2Millis("$orderTime 0:00:00").toString()
            end_time = MyTimeUtils.string2Millis("$orderTime 23:59:59").toString()
        }

        val builder = StringBuffer()
        val args = mutableListOf<String>()

        builder.append("orderStatus = ? and restaurantID = ?")
        args.add(orderState)
        // The restaurant id here comes from GlobalValueManager rather than from the inherited
        // restaurantID property.
        args.add(GlobalValueManager.getRestaurantID().toString())
        if (!StringUtils.isNullOrEmpty(orderTime)) {
            if (isComplete) {
                builder.append(" and invoiceTime >= ? and invoiceTime <= ?")
            } else {
                builder.append(" and orderTime >= ? and orderTime <= ?")
            }
            args.add(start_time)
            args.add(end_time)
        }

        if (!StringUtils.isNullOrEmpty(orderType)) {
            builder.append(" and orderType = ?")
            args.add(orderType)
        }

        // An empty word, which is the default, skips the text filter entirely.
        if (!StringUtils.isNullOrEmpty(word)) {
            val keyword = "%$word%"
            builder.append(" and (customTableNo like ? or tableNo like ? or user_name like ?)")
            args.add(keyword)
            args.add(keyword)
            args.add(keyword)
        }

        val order = if (isComplete) "invoiceTime desc" else "orderTime desc"

        return LitePal.where(builder.toString(), *args.toTypedArray())
            .order(order)
            .limit(offset)
            .offset(limit)
            .find(Tb_OrderList::class.java)

    }

    /**
     * 根据桌号获取挂单号
     */
    fun getHoldOrderListByTableNo(restaurantID: String, tableNo: String): MutableList<Tb_OrderList> {

        // tableNo is bound twice so that a match on either the table number or the custom table
        // number counts; the restaurant id comes from the parameter, which shadows the inherited
        // property.
        return LitePal.where(
            "restaurantID = ? and orderStatus = ? and (tableNo = ? or customTableNo = ?)",
            restaurantID,
            "0",
            tableNo,
            tableNo
        )
            .find(Tb_OrderList::class.java)
    }

    /**
     * 根据会员信息获取上一次的订单
     */
    fun getLastOrderByMemberID(memberID: String): Tb_OrderList? {
        // Uses the same status filter as getOrderListByMemberID but returns only the newest order,
        // or null when the member has none.
        return LitePal.where("restaurantID = ? and members_id = ? and orderStatus in (0,1,2,3)", restaurantID, memberID)
            .order("orderTime desc")
            .findFirst(Tb_OrderList::class.java)
    }


    /**
     * 获取指定时间之前已上传的订单
     */
    fun getOldData(time: String): MutableList<Tb_OrderList> {

        // Returns only rows already uploaded (orderUpdate "1") and older than time, which is the
        // same set deleteLogByTime removes.
        return LitePal.where("restaurantID = ? and orderUpdate = '1' and orderTime < ?", restaurantID, time)
            .find(Tb_OrderList::class.java)
    }

    /**
     * 删除指定时间之前已上传的订单
     */
    fun deleteLogByTime(time: String): Boolean {
        // Rows still waiting for upload are never removed here, whatever their age; returns false
        // when nothing was deleted.
        return LitePal.deleteAll(
            Tb_OrderList::class.java, "restaurantID = ? and orderUpdate = '1' and orderTime < ?", restaurantID, time
        ) > 0
    }


}
