/*
 * A lazily created singleton routes print requests by type. The receipt type serializes the whole
 * order bean to JSON and queues it under its order number. Any other type is only logged.
 */
package com.melterio.yugu.goretail.printer

import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean
import com.melterio.yugu.goretail.service.db.LogByDBUtil

/**
 * Prints an order's data by type: the job is queued on the receipt printers through
 * CreatePrintListHelper, which AutoPrintManager then prints.
 */
class POSPrinterManager private constructor() {

    fun printOrderByTypeAndData(type: String, data: OrderDetailsInfoBean) {
        // A missing order list gives an empty order number instead of null.
        val orderNo = data.tb_orderList?.orderNo ?: ""
        when (type) {
            PrinterDataType.TYPE_PRINT_RECEIPTS -> CreatePrintListHelper.startCreateReceipt(
                strContent = MyApplication.gson.toJson(data),
                orderNo = orderNo,
                printType = type
            )
            else -> LogByDBUtil.record("unknown print type $type, order $orderNo", TAG)
        }
    }

    companion object {
        private const val TAG = "POSPrinterManager"

        @Volatile
        private var instance: POSPrinterManager? = null

        @JvmStatic
        fun getInstance(): POSPrinterManager {
            // The volatile read skips the lock once the instance is set. The second check inside
            // the lock stops two threads that both saw null from each building an instance.
            return instance ?: synchronized(this) {
                instance ?: POSPrinterManager().also { instance = it }
            }
        }
    }
}
