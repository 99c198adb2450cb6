/*
 * Lists the supported printer models by connection type, each with a numeric brand id and a
 * display name.
 */
package com.melterio.yugu.goretail.constans

/**
 * Display names repeat across connection types, so only printerBrandID tells entries apart, and
 * declaration order is not id order.
 */
enum class PrinterEnum(val printerBrandID: Int, val printerBrandName: String) {
    BixolonLabelUSB(1, "Bixolon Label Printer"),
    BixolonLabelWifi(2, "Bixolon Label Printer"),
    BixolonPosUSB(5, "Bixolon Printer"),
    BixolonPosWifi(6, "Bixolon Printer"),
    OtherWifi(3, "Other Printer"),
    OtherLabelWifi(7, "Other Label Printer"),
    OtherUSB(4, "Other Printer"),
    OtherLabelUSB(8, "Other Label Printer"),
    EpsonNetPrinter(9, "Epson Printer"),
    EpsonUSBPrinter(10, "Epson Printer"),
    EpsonBTPrinter(11, "Epson Printer"),
    XprinterUSB(12, "Xprinter"),
    XprinterNet(13, "Xprinter"),
}
