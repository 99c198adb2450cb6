/*
 * Runs labelPrint on the IO dispatcher with the same arguments, so its rendering and queuing work
 * leaves the caller's thread.
 */
package com.melterio.yugu.goretail.print.auto

import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Printer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend inline fun labelPrintOnIo(
    foodItem: Bt_OrderFoods,
    limitedWidth: Int,
    order: Tb_OrderList,
    foodIndex: Ref.IntRef,
    foodCount: Ref.IntRef,
    printType: String,
    printer: Tb_Printer,
    usbKey: String,
    printID: String,
    orderNo: String
) {
    // withContext suspends the caller until labelPrint returns, and an exception thrown inside
    // propagates back to the caller.
    withContext(Dispatchers.IO) {
        labelPrint(
            foodItem, limitedWidth, order, foodIndex, foodCount, printType,
            printer, usbKey, printID, orderNo
        )
    }
}
