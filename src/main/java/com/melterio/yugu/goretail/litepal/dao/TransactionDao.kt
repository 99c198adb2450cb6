/*
 * Queries and updates Tb_Transaction rows by order number, pay number, transaction number and
 * comma-separated id lists, most of them limited to the current restaurantID. Revocation is a soft
 * delete that sets is_delete to 1, and the list queries keep only is_delete 0, so revoked rows
 * drop out of them. The is_DiscountOrCash column separates row kinds: '0' and '4' are the discount
 * and surcharge rows, and '2' is the refund kind. The filtered lists build their WHERE text and
 * their argument list side by side.
 */
package com.melterio.yugu.goretail.litepal.dao

import android.content.ContentValues
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringUtils
import org.litepal.LitePal
import org.litepal.extension.saveAll

class TransactionDao : Dao() {

    fun saveTransaction(item: Tb_Transaction): Boolean {
        return item.save()
    }

    fun saveTransaction(item: List<Tb_Transaction>): Boolean {
        return item.saveAll()
    }

    fun getPayTransactionList(orderNo: String, isRefund: Boolean): List<Tb_Transaction> {
        // When isRefund is true, only is_DiscountOrCash 2 rows are kept; when it is false, every
        // other kind is kept, and both cases cover only this order's undeleted rows.
        return LitePal
            .where(
                "restaurantID = ? and orderNo = ? and is_delete = '0'" + if (isRefund) " and is_DiscountOrCash = '2'" else " and is_DiscountOrCash <> 2",
                restaurantID, orderNo
            )
            .find(Tb_Transaction::class.java)
    }

    fun getAllTransactionList(orderNo: String): List<Tb_Transaction> {
        return LitePal
            .where("restaurantID = ? and orderNo = ? and is_delete = '0'", restaurantID, orderNo)
            .find(Tb_Transaction::class.java)
    }

    // 查询交易列表
    fun getTransactionList(
        orderPayType: String,
        pay_time: String,
        search: String
    ): List<Tb_Transaction> {
        // time1 and time2 bound the day named by pay_time, from 0:00:00 to 23:59:59, as converted
        // by MyTimeUtils.string2Millis and bound as text.
        var time1 = ""
        var time2 = ""
        if (!StringUtils.isNullOrEmpty(pay_time)) {
            time1 = MyTimeUtils.string2Millis("$pay_time 0:00:00").toString()
            time2 = MyTimeUtils.string2Millis("$pay_time 23:59:59").toString()

        }
        val searchArgs = if (!StringUtils.isNullOrEmpty(search)) arrayOf("%$search%", "%$search%") else emptyArray()
        // Arguments must be added in the same order as the ? placeholders appended below:
        // restaurantID, the two times, orderPayType, then the search pattern twice.
        val args = mutableListOf<String>(restaurantID)
        val buffer = StringBuffer()
        buffer.append("restaurantID = ?")
        if (!StringUtils.isNullOrEmpty(pay_time)) {
            buffer.append(" and payTime >= ? and payTime <= ?")
            args.add(time1)
            args.add(time2)
        }
        if (!StringUtils.isNullOrEmpty(orderPayType)) {
            buffer.append(" and orderPayType = ?")
            args.add(orderPayType)
        }
        // is_DiscountOrCash 3 rows are excluded whatever filters are set.
        buffer.append(" and is_delete = 0 and is_DiscountOrCash <> 3")
        if (!StringUtils.isNullOrEmpty(search)) {
            // search matches as a substring of either customTableNo or tableNo, so the same
            // pattern is bound twice.
            buffer.append(" and (customTableNo like ? or tableNo like ?)")
            args.addAll(searchArgs)
        }
        return LitePal
            .where(buffer.toString(), *args.toTypedArray())
            .order("payTime desc")
            .find(Tb_Transaction::class.java)
    }

    /**
     * 按照时间段分页查询数据
     */
    fun getTransactionListByPage(
        orderPayType: String,
        pay_time: String,
        search: String, limit: Int, offset: Int
    ): List<Tb_Transaction> {
        var time1 = ""
        var time2 = ""
        if (!StringUtils.isNullOrEmpty(pay_time)) {
            time1 = MyTimeUtils.string2Millis("$pay_time 0:00:00").toString()
            time2 = MyTimeUtils.string2Millis("$pay_time 23:59:59").toString()

        }
        val searchArgs = if (!StringUtils.isNullOrEmpty(search)) arrayOf("%$search%", "%$search%") else emptyArray()
        val args = mutableListOf<String>(restaurantID)
        val buffer = StringBuffer()
        buffer.append("restaurantID = ?")
        if (!StringUtils.isNullOrEmpty(pay_time)) {
            buffer.append(" and payTime >= ? and payTime <= ?")
            args.add(time1)
            args.add(time2)
        }
        if (!StringUtils.isNullOrEmpty(orderPayType)) {
            // -10 and -11 are filter codes rather than stored types: they select refund rows
            // (is_DiscountOrCash 2) of orderPayType 1 or 2, with the values written into the SQL,
            // so no argument is added.
            if (orderPayType == "-10") {
                // 支付方式1的退款记录
                buffer.append(String.format(" and orderPayType = %s and is_DiscountOrCash = %s", "1", "2"))
            } else if (orderPayType == "-11") {
                // 支付方式2的退款记录
                buffer.append(String.format(" and orderPayType = %s and is_DiscountOrCash = %s", "2", "2"))
            } else {
                // Any other type is bound as an argument and excludes kinds 3 and 2; with no type
                // filter, no is_DiscountOrCash condition applies in this query.
                buffer.append(String.format(" and orderPayType = ? and is_DiscountOrCash <> %s and is_DiscountOrCash <> 2", "3"))
                args.add(orderPayType)
            }
        }
        buffer.append(" and is_delete = 0")
        if (!StringUtils.isNullOrEmpty(search)) {
            buffer.append(" and (customTableNo like ? or tableNo like ?)")
            args.addAll(searchArgs)
        }
        return LitePal
            .where(buffer.toString(), *args.toTypedArray())
            .order("payTime desc")
            .limit(offset)
            .offset(limit)
            .find(Tb_Transaction::class.java)
    }


    fun getTransactionListByOrderIDsFilterType(orderIDs: String, orderPayType: String): List<Tb_Transaction> {
        // Matches orderPayType and the listed order numbers, with no restaurantID condition.
        val ids = splitIDs(orderIDs)
        return LitePal.where(
            "orderPayType = ? and orderNo in (${ids.joinToString(",") { "?" }})",
            orderPayType, *ids.toTypedArray()
        ).find(Tb_Transaction::class.java)
    }

    /**
     * Trims each comma-separated piece, strips surrounding quotes and drops empty pieces: 'A1',
     * B2, gives [A1, B2].
     */
    private fun splitIDs(ids: String): List<String> {
        return ids.split(",")
            .map { it.trim().removeSurrounding("'").removeSurrounding("\"") }
            .filter { it.isNotEmpty() }
    }

    /**
     * Soft-deletes every row with this payNo in any restaurant, and returns true when one or more
     * rows changed.
     */
    fun revocationTransactionByPayNo(payNo: String): Boolean {
        val values = ContentValues()
        values.put("is_delete", 1)
        return LitePal.updateAll(Tb_Transaction::class.java, values, "payNo = ?", payNo) > 0
    }

    /**
     * Soft-deletes only this order's discount ('0') and surcharge ('4') rows and leaves its other
     * rows in place.
     */
    fun revocationTransactionByDISSUR(orderNo: String): Boolean {
        val values = ContentValues()
        values.put("is_delete", 1)
        return LitePal.updateAll(Tb_Transaction::class.java, values, "restaurantID = ? and orderNo = ? and (is_DiscountOrCash = '0' or is_DiscountOrCash = '4')", restaurantID, orderNo) > 0
    }

    /**
     * Writes the new order number, transaction id and order JSON onto every row that shares payNo.
     */
    fun updateCustomerRechargeResult(tranID: String, orderNo: String, payNo: String, orderJson: String) : Boolean {
        val values = ContentValues()
        values.put("orderNo", orderNo)
        values.put("transactionNo", tranID)
        values.put("orderModelStr", orderJson)
        return LitePal.updateAll(Tb_Transaction::class.java, values, "payNo = ?", payNo) > 0
    }


    //查询最后一笔支付
    fun getLastTransaction(): Tb_Transaction? {
        // findLast returns the final matching row among the is_DiscountOrCash 1 or 2 rows of this
        // restaurant, or null when none exist.
        return LitePal
            .where("restaurantID = ? and (is_DiscountOrCash = '1' or is_DiscountOrCash = '2')", restaurantID)
            .findLast(Tb_Transaction::class.java)
    }

    fun deleteTransactionByOrderIds(
        orderIDs: String
    ): Boolean {
        val ids = splitIDs(orderIDs)
        // Deletes rows for good, matching on order number only, across every restaurant.
        return LitePal.deleteAll(
            Tb_Transaction::class.java,
            "orderNo in (${ids.joinToString(",") { "?" }})",
            *ids.toTypedArray()
        ) > 0
    }

    fun getTransactionListByOrderIDs(orderIDs: String): List<Tb_Transaction> {
        val ids = splitIDs(orderIDs)
        return LitePal
            .where(
                "restaurantID = ? and orderNo in (${ids.joinToString(",") { "?" }})",
                restaurantID,
                *ids.toTypedArray()
            )
            .find(Tb_Transaction::class.java)
    }


    /**
     * @param haveDiscount    是否有折扣
     * @param haveSurcharge   是否有附加费
     * @param haveCredit      是否是Credit支付，这里特指Credit支付，不传默认是true全部查询；
     */
    fun getDisOrSurTransactionByOrderNo(
        orderNo: String,
        haveDiscount: Boolean = true,
        haveSurcharge: Boolean = true,
        haveCredit: Boolean = true
    ): List<Tb_Transaction> {
        // Each chosen term is followed by " or ", and the trailing one is stripped once. With
        // discount and surcharge true and credit false, the query becomes restaurantID = ? and
        // orderNo = ? and (is_DiscountOrCash = '0' or is_DiscountOrCash = '4' ); with all three
        // false, only the first two conditions remain.
        val sb = StringBuilder("restaurantID = ? and orderNo = ?")
        val sbOrder = StringBuilder()
        if (haveDiscount) {
            sbOrder.append("is_DiscountOrCash = '0' or ")
        }
        if (haveSurcharge) {
            sbOrder.append("is_DiscountOrCash = '4' or ")
        }
        if (haveCredit) {
            sbOrder.append("orderPayType = '6' or orderPayType = '10'")
        }
        // 去掉末尾多余的 "or"
        val orCondition = sbOrder.toString().removeSuffix(" or ")
        val finalOrder = if (StringUtils.isNullOrEmpty(orCondition))sb.toString()else sb.append(" and (").append(orCondition).append(" )").toString()
        return LitePal
            .where(finalOrder, restaurantID, orderNo)
            .find(Tb_Transaction::class.java)
    }

    fun getTransactionByTranNo(tranNo: String): Tb_Transaction? {
        // Returns the first row with this transactionNo in the current restaurant, or null.
        return LitePal.where(
            "restaurantID = ? and transactionNo = ?", restaurantID, tranNo
        ).findFirst(Tb_Transaction::class.java)
    }

    fun updateTransactionValues(values: ContentValues, orderNo: String): Boolean {
        // Applies the caller's column values to every row of this order in the current restaurant.
        return LitePal.updateAll(Tb_Transaction::class.java, values, "restaurantID = ? and orderNo = ?", restaurantID, orderNo) > 0
    }


}
