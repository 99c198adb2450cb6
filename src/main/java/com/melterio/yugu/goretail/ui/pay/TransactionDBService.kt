/*
 * Gives callers access to stored transaction records (Tb_Transaction) by passing each call
 * straight to one TransactionDao. Query results are copied into new MutableLists, and single
 * lookups and write results come back unchanged. The only logic of its own is turning a page
 * number into an offset in getTransactionListByPage.
 */
package com.melterio.yugu.goretail.ui.pay

import android.content.ContentValues

import com.melterio.yugu.goretail.litepal.dao.TransactionDao
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.service.BaseDBService

class TransactionDBService : BaseDBService() {
    /**
     * Lazy, so the DAO is built on the first call of any method and then reused.
     */
    private val dao: TransactionDao by lazy {
        TransactionDao()
    }

    /**
     * toMutableList returns a fresh list, so callers can change it without touching what the DAO
     * returned.
     */
    fun getPayTransactionListByOrderNo(orderNo: String, isRefund: Boolean): MutableList<Tb_Transaction> {
        return dao.getPayTransactionList(orderNo, isRefund).toMutableList()
    }

    fun getTransactionList(orderPayType: String, pay_time: String, search: String): MutableList<Tb_Transaction> {
        return dao.getTransactionList(orderPayType,pay_time,search).toMutableList()
    }

    fun getTransactionByTranNo(tranNo: String): Tb_Transaction? {
        return dao.getTransactionByTranNo(tranNo)
    }


    fun getAllTransactionList(orderNo: String): MutableList<Tb_Transaction> {
        return dao.getAllTransactionList(orderNo).toMutableList()
    }

    fun getLastTransaction(): Tb_Transaction? {
        return dao.getLastTransaction()
    }

    /**
     * 获取订单流水列表
     */
    fun getTransactionListByOrderIDsFilterType(orderIDs: String, orderPayType: String): MutableList<Tb_Transaction> {
        return dao.getTransactionListByOrderIDsFilterType(orderIDs, orderPayType).toMutableList()
    }

    fun saveTransaction(item: Tb_Transaction): Boolean {
        return dao.saveTransaction(item)
    }

    /**
     * The list overload passes all items to the DAO in one call and returns the DAO's single
     * Boolean.
     */
    fun saveTransaction(item: List<Tb_Transaction>): Boolean {
        return dao.saveTransaction(item)
    }

    fun revocationTransactionByPayNo(payNo: String): Boolean {
        return dao.revocationTransactionByPayNo(payNo)
    }

    fun updateCustomerRechargeResult(tranID: String, orderNo: String, payNo: String, orderJson: String): Boolean {
        return dao.updateCustomerRechargeResult(tranID,orderNo,payNo,orderJson)
    }

    fun getTransactionListByPage(
        pageIndex: Int,
        pageSize: Int,
        orderPayType: String,
        pay_time: String,
        search: String
    ): MutableList<Tb_Transaction> {
        // pageIndex is 1-based: pageIndex 3 with pageSize 20 gives offset 40 and limit 20, and
        // pageIndex 1 gives offset 0. The DAO takes the filters first and then offset and limit, a
        // different order from this method's parameters.
        return dao.getTransactionListByPage(orderPayType,pay_time,search, (pageIndex - 1) * pageSize, pageSize).toMutableList()
    }

    /**
     * 获取流水列表，通过多个订单id
     */
    fun getTransactionListByOrderIDs(orderIDs: String): MutableList<Tb_Transaction> {
        return dao.getTransactionListByOrderIDs(orderIDs).toMutableList()
    }

    fun deleteTransactionByOrderIds(orderIDs: String): Boolean {
        return dao.deleteTransactionByOrderIds(orderIDs)
    }

    fun revocationTransactionByDISSUR(orderNo: String): Boolean {
        return dao.revocationTransactionByDISSUR(orderNo)
    }
    /**
     * 根据订单号获取所有附加费和折扣类流水列表
     */
    fun getDisOrSurTransactionByOrderNo(orderNo: String): MutableList<Tb_Transaction> {
        return dao.getDisOrSurTransactionByOrderNo(orderNo).toMutableList()
    }

    /**
     * The column values in values are handed to the DAO together with orderNo, which selects the
     * rows to update.
     */
    fun updateTransactionValues(values: ContentValues, orderNo: String): Boolean {
        return dao.updateTransactionValues(values, orderNo)
    }
}
