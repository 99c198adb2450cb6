/*
 * Builds and stores operation records for orders and passes upload-queue queries through to
 * OperationDao. generateOperation and generateOperationByRefund each wrap the order in an
 * UpdateContentBean, serialize it with the customized Gson into contenJson, and save a
 * Tb_MenuOperationList keyed by the order number. Only generateOperation adds payments, taken from
 * the caller or looked up through a lazily created TransactionDBService. Both builders return the
 * saved record, or null when the save reports failure.
 */
package com.melterio.yugu.goretail.litepal.service

import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.Gson
import com.melterio.yugu.goretail.entity.UpdateContentBean
import com.melterio.yugu.goretail.litepal.dao.OperationDao
import com.melterio.yugu.goretail.litepal.model.Tb_MenuOperationList
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.service.BaseDBService
import com.melterio.yugu.goretail.ui.pay.TransactionDBService
import com.melterio.yugu.goretail.utils.MyLitepalGson

class OperationDBService : BaseDBService() {
    private val dao by lazy { OperationDao() }
    private val transactionDBService by lazy { TransactionDBService() }
    fun deleteByID(id: String): Boolean {
        return dao.deleteByID(id)
    }

    fun getOneNeedUploadItem(): Tb_MenuOperationList? {
        return dao.getOneNeedUploadItem()
    }

    fun getNeedUploadItem(): List<Tb_MenuOperationList> {
        return dao.getNeedUploadItem()
    }

    fun deleteLogByTime(time: String): Boolean {
        return dao.deleteLogByTime(time)
    }

    fun getPartOfNeedUpLoadItems(startTime: String, endTime: String): List<Tb_MenuOperationList> {
        return dao.getPartOfNeedUpLoadItems(startTime, endTime)
    }

    fun updateUploadStateByID(upLoadState: String, id: String): Boolean {
        return dao.updateUploadStateByID(upLoadState, id)
    }

    /**
     * The record type defaults to 0, while generateOperationByRefund uses 1. The two "0" strings,
     * the order status and the empty string are passed by position, so their meaning follows the
     * Tb_MenuOperationList constructor.
     */
    fun generateOperation(
        order: Tb_OrderList,
        transaction: List<Tb_Transaction> = emptyList(),
        type: Int = 0
    ): Tb_MenuOperationList? {
        val gson: Gson = MyLitepalGson.customizeGson()
        val updateContentBean = UpdateContentBean()
        updateContentBean.orderModelJson = order
        val operation = Tb_MenuOperationList(
            order.orderNo,
            type,
            "0",
            "0",
            order.orderStatus,
            ""
        )
        // Fall back to the stored transactions when none are given
        updateContentBean.payJson =
            if (CollectionUtils.isEmpty(transaction)) transactionDBService.getAllTransactionList(order.orderNo) else transaction
        // This serializes only after payJson is set, so the stored JSON carries both the order and
        // its payments.
        operation.contenJson = gson.toJson(updateContentBean)
        val result = dao.saveItem(operation)
        // When the save fails, the caller gets null rather than an unsaved record, so a non-null
        // result means the row was written.
        return if (result)
            operation
        else
            null
    }

    fun generateOperationByRefund(order: Tb_OrderList): Tb_MenuOperationList? {
        val operation = Tb_MenuOperationList(
            order.orderNo,
            1,
            "0",
            "0",
            order.orderStatus,
            ""
        )
        // Only orderModelJson is filled here. payJson stays unset, so refund records carry no
        // payment list, unlike those from generateOperation.
        operation.contenJson =
            MyLitepalGson.customizeGson().toJson(UpdateContentBean().apply {
                orderModelJson = order
            })
        val result = dao.saveItem(operation)
        return if (result)
            operation
        else
            null
    }
}
