/*
 * Printer codes 1 to 13, each used once. Every code fixes both brand and connection (USB, Wi-Fi,
 * network or Bluetooth), so the connection is not stored separately.
 */
package com.melterio.yugu.goretail.constans;

public @interface PrinterBrand {
    int BIXOLON_LABEL_USB = 1;
    int BIXOLON_LABEL_WIFI = 2;

    int OTHER_WIFI = 3;
    int OTHER_USB = 4;

    int BIXOLON_POS_USB = 5;
    int BIXOLON_POS_WIFI = 6;

    int OTHER_LABEL_WIFI = 7;
    int OTHER_LABEL_USB = 8;


    int EPSON_NET = 9;
    int EPSON_USB = 10;
    int EPSON_BT = 11;

    int X_PRINTER_USB = 12;
    int X_PRINTER_NET = 13;
}
