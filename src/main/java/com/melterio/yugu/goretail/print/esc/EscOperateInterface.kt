/*
 * Operations the print code calls on an ESC printer: queueing jobs, direct bitmap printing,
 * connection control and timer shutdown.
 */
package com.melterio.yugu.goretail.print.esc

import android.graphics.Bitmap
import com.gprinter.bean.PrinterDevices
import com.melterio.yugu.goretail.print.bean.EscPrinterDataBean

interface EscOperateInterface {

    /**
     * 放入打印队列中
     */
    fun putTask(itemTask: EscPrinterDataBean)


    /**
     * 打印图片
     */
    fun printBitmap(bitmap: Bitmap, width: Int) : Boolean


    fun getConnectState(): Boolean

    /**
     * EscNetPrinter leaves this empty.
     */
    fun markRequestingPermissionFinish()

    fun connect(device: PrinterDevices)

    fun close()

    /**
     * 停止倒计时
     */
    fun stopTimer()
}
