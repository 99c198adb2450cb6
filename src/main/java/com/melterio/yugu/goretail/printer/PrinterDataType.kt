package com.melterio.yugu.goretail.printer

/**
 * What a print job is; the values are the print types of the print queue (CreatePrintListFactory).
 */
object PrinterDataType {
    /** 顾客小票 */
    const val TYPE_PRINT_RECEIPTS = "Receipt"
}
