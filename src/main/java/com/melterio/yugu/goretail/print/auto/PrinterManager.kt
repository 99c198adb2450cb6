/*
 * Hands print jobs to BixolonPrinterHelper, picking the network or USB queue by which function the
 * caller invokes. A lazily built singleton exists beside them, but both print functions sit on the
 * companion and never touch it. Each one passes its arguments through unchanged.
 */
package com.melterio.yugu.goretail.print.auto

import com.melterio.yugu.goretail.print.bixolon.BixolonPrinterHelper

class PrinterManager private constructor() {

    companion object {

        private const val TAG = "AutoPrint"

        @Volatile
        private var instance: PrinterManager? = null

        @JvmStatic
        fun getInstance(): PrinterManager {
            // Double-checked locking: once the volatile field is set, the lock is skipped, and the
            // second check inside synchronized stops two threads racing on first use from each
            // building a manager.
            return instance ?: synchronized(this) {
                instance ?: PrinterManager().also { instance = it }
            }
        }

        fun startPrintByNet(
            printID: String,
            bitmap: ByteArray,
            ip: String,
            adjustXPosition: Int,
            ratio: String,
            graphicQuality: Int
        ) {
            BixolonPrinterHelper.putTaskByNet(printID, bitmap, ip, adjustXPosition, ratio, graphicQuality)
        }

        fun startPrintByUSB(
            printID: String,
            bitmap: ByteArray,
            vID: Int,
            adjustXPosition: Int,
            ratio: String,
            graphicQuality: Int
        ) {
            BixolonPrinterHelper.putTaskByUSB(
                printID,
                bitmap,
                vID,
                adjustXPosition,
                ratio,
                graphicQuality
            )
        }

    }
}
