/*
 * Operations a label printer offers to its callers: connecting and closing, checking connection
 * state, printing a bitmap, queueing print jobs, and stopping the polling timer.
 */
package com.melterio.yugu.goretail.print.label

import android.graphics.Bitmap
import com.gprinter.bean.PrinterDevices
import com.melterio.yugu.goretail.print.bean.LabelPrinterDataBean

interface LabelOperateInterface {

    fun markRequestingPermissionFinish()

    fun printBitmap(bitmap: Bitmap, width: Int): Boolean

    fun getConnectState(): Boolean

    fun connect(device: PrinterDevices)

    fun close()
    fun putTask(itemTask: LabelPrinterDataBean)
    fun stopTimer()


}
